/*
 * Starts the viewer's enter transition once Glide finishes loading an item, whether the load
 * succeeded or failed, so a failed image does not hold the transition back.
 */
package app.detail;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

public final class DetailLoadCallback implements RequestListener<Drawable> {

    public final DetailItemFragment fragment;

    public final MediaItem mediaItem;

    public DetailLoadCallback(DetailItemFragment detailItemFragment, MediaItem mediaItem) {
        this.fragment = detailItemFragment;
        this.mediaItem = mediaItem;
    }

    /**
     * Returning false in both callbacks lets Glide go on with its usual handling of the target.
     */
    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        DetailCallback taggedHolder = this.fragment.viewer;
        if (taggedHolder != null) {
            taggedHolder.startEnterTransition(this.mediaItem);
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException loadException, Object model, Target<Drawable> target, boolean isFirstResource) {
        DetailCallback taggedHolder = this.fragment.viewer;
        if (taggedHolder != null) {
            taggedHolder.startEnterTransition(this.mediaItem);
        }
        return false;
    }
}
