package app.detail;

import android.graphics.drawable.Drawable;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import engine.LoadException;

import request.LoadCallback;

/**
 * Starts the viewer's enter transition once the load settles. Success and failure do the same
 * thing, so a failed load never holds the transition back.
 */
public final class DetailLoadCallback implements LoadCallback {

    public final DetailItemFragment fragment;

    public final MediaItem mediaItem;

    public DetailLoadCallback(DetailItemFragment detailItemFragment, MediaItem mediaItem) {
        this.fragment = detailItemFragment;
        this.mediaItem = mediaItem;
    }

    @Override
    public final void onLoaded(Object obj) {
        Drawable drawable = (Drawable) obj;
        TaggedHolder taggedHolder = this.fragment.viewer;
        if (taggedHolder != null) {
            taggedHolder.startEnterTransition(this.mediaItem);
        }
    }

    @Override
    public final void onLoadFailed(LoadException loadException) {
        // Same step as onLoaded, because the transition must run even without an image.
        TaggedHolder taggedHolder = this.fragment.viewer;
        if (taggedHolder != null) {
            taggedHolder.startEnterTransition(this.mediaItem);
        }
    }
}
