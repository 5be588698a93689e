/*
 * Runs one of four follow-up steps on a DetailItemFragment, chosen by type, and is meant to be
 * posted once the views exist. Each case switches between the zoomable image view, the static
 * image view and the video view, and some also start playback or tell the viewer the media is
 * shown. The last case reads playbackStarted and sets dismissing, the same flags the drag
 * callbacks in DetailCallbackAdapter use, so a drag in progress shapes what happens here.
 */
package app.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

import android.graphics.drawable.Animatable;

import kotlin.jvm.internal.Intrinsics;

public final class DetailRunnable implements Runnable {

    public final int type;

    public final DetailItemFragment fragment;

    public DetailRunnable(DetailItemFragment detailItemFragment, int type) {
        this.type = type;
        this.fragment = detailItemFragment;
    }

    @Override
    public final void run() {
        int type = this.type;
        DetailItemFragment detailItemFragment = this.fragment;
        switch (type) {
            // Type 0: an item not marked wasVisible only shows the zoomable view; otherwise the
            // static image view replaces it.
            case 0:
                Intrinsics.checkNotNullParameter(detailItemFragment, "this$0");
                if (!detailItemFragment.wasVisible) {
                    View view = detailItemFragment.scaleImageView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                View view2 = detailItemFragment.scaleImageView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                ImageView imageView = detailItemFragment.imageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                }
                imageView.setVisibility(View.VISIBLE);
                ImageView imageView2 = detailItemFragment.imageView;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                }
                Drawable drawable = imageView2.getDrawable();
                // An animated drawable starts here and the view is laid out again so that it
                // resizes; a still drawable needs neither step.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                    View view3 = detailItemFragment.imageView;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                        throw null;
                    }
                    view3.requestLayout();
                    DetailCallback taggedHolder = detailItemFragment.viewer;
                    if (taggedHolder == null) {
                        return;
                    }
                    drawable.getIntrinsicWidth();
                    drawable.getIntrinsicHeight();
                    return;
                }
                return;
            // Type 1 only hides the static image view, leaving the other views as they are.
            case 1:
                Intrinsics.checkNotNullParameter(detailItemFragment, "this$0");
                View view4 = detailItemFragment.imageView;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                }
            // Type 2: starts video and shows it in place of the static image, then tells the
            // viewer the media is shown; onCancel runs the same steps after an interrupted drag.
            case 2:
                Intrinsics.checkNotNullParameter(detailItemFragment, "this$0");
                GalleryVideoView galleryVideoView = detailItemFragment.videoView;
                if (galleryVideoView != null) {
                    galleryVideoView.startPlayback();
                }
                detailItemFragment.setVideoVisible(true);
                View view5 = detailItemFragment.imageView;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                }
                view5.setVisibility(View.GONE);
                DetailCallback taggedHolder2 = detailItemFragment.viewer;
                if (taggedHolder2 == null) {
                    return;
                }
                taggedHolder2.onMediaShown();
                return;
            // Any other type does work only when the fragment's E() returns true, and tells the
            // viewer the media is shown in both branches.
            default:
                if (detailItemFragment.E()) {
                    // When onRelease has set playbackStarted, a drag is under way, so playback is
                    // not started; dismissing is set so onCancel starts it if the drag is
                    // cancelled.
                    if (detailItemFragment.playbackStarted) {
                        detailItemFragment.dismissing = true;
                    } else {
                        GalleryVideoView galleryVideoView2 = detailItemFragment.videoView;
                        if (galleryVideoView2 != null) {
                            galleryVideoView2.startPlayback();
                        }
                        detailItemFragment.setVideoVisible(true);
                    }
                    DetailCallback taggedHolder3 = detailItemFragment.viewer;
                    if (taggedHolder3 == null) {
                        return;
                    }
                    taggedHolder3.onMediaShown();
                }
                return;
        }
    }
}
