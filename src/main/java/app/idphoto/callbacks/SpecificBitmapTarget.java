/*
 * Glide target for SpecificFragment: it stores the loaded bitmap on the binding's IDPhotoView as
 * photoBitmap and passes it to that view's IDPhoto with an empty Rect, 0 and two nulls.
 * onLoadCleared does nothing, so the view keeps its last bitmap after Glide clears the request.
 */
package app.idphoto.callbacks;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import binding.FragmentViewBinding;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.fenvaro.photos.id.common.widgets.IDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.fenvaro.photos.id.fragment.SpecificFragment;

public final class SpecificBitmapTarget extends CustomTarget<Bitmap> {
    public final SpecificFragment fragment;

    public SpecificBitmapTarget(SpecificFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        FragmentViewBinding viewBinding = this.fragment.viewBinding;
        // Throws UninitializedPropertyAccessException when viewBinding is still null, before any
        // view state is touched.
        if (viewBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        Rect rect = new Rect();
        IDPhotoView idPhotoView = (IDPhotoView) viewBinding.idPhotoView;
        idPhotoView.photoBitmap = bitmap;
        IDPhoto idPhoto = idPhotoView.idPhoto;
        // photoBitmap is assigned before this check, so a missing IDPhoto still leaves the bitmap
        // stored on the view when the exception is thrown.
        if (idPhoto == null) {
            throw new IllegalStateException("Please setSpecificIdPhoto first!");
        }
        idPhoto.setPhoto(bitmap, rect, 0, null, null);
    }
}
