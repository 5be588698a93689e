package app.photoview;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

/**
 * The full-screen viewer's photo load (kind 0 of the merged PhotoLoadCallback): the postponed
 * enter transition goes on whether or not the photo loads; a loaded photo also goes to the
 * zoomable view.
 */
final public class ViewerLoadCallback implements RequestListener<Bitmap> {
    public final IDPhotoViewActivity target;

    public ViewerLoadCallback(final IDPhotoViewActivity target) {
        this.target = target;
    }

    @Override
    public boolean onResourceReady(Bitmap result, Object model, Target<Bitmap> glideTarget, DataSource dataSource, boolean isFirstResource) {
        final Bitmap bitmap = (Bitmap)result;
        final IDPhotoViewActivity buddyHost = target;
        // The postponed enter transition is released before the image is set. onLoadFailed
        // releases it too, so the transition starts whether or not the load succeeds.
        buddyHost.supportStartPostponedEnterTransition();
        buddyHost.subsamplingImageView.setImage(ImageSource.bitmap(bitmap));
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, @Nullable Object model, Target<Bitmap> glideTarget, boolean isFirstResource) {
        ((IDPhotoViewActivity)target).supportStartPostponedEnterTransition();
        return false;
    }
}
