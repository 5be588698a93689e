package app.adapter2;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.shape.ShapeModelBuilder;

import com.fenvaro.photos.id.common.widgets.IDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;

/**
 * The editor's compare button (IDPhotoEditorFragment gives kind 2 and its ShapeModelBuilder):
 * while it is held, the photo view shows the photo as it came, before the beauty and tune
 * adjustments. Kinds 0 (the gallery's video detail) and 1 (a Material text field) moved to
 * DetailTouchHandler.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int discriminator;
    public final Object target;

    public TouchHandler(final int discriminator, final Object target) {
        this.discriminator = discriminator;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Down shows the photo as it came, and up or cancel the adjusted one again. Returning true
        // consumes the gesture, so the view's own click handling does not run.
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        final int actionMasked = motionEvent.getActionMasked();
        final ShapeModelBuilder holder = (ShapeModelBuilder)this.target;
        switch (actionMasked) {
            case 0: {
                final IDPhotoView photoView = (IDPhotoView)holder.bottomLeftEdge;
                final IDPhoto photo = photoView.getIdPhoto();
                photo.bitmap = photoView.photoBitmap;
                photo.invalidateView();
                break;
            }
            case 1:
            case 3: {
                final IDPhotoView photoView = (IDPhotoView)holder.bottomLeftEdge;
                final IDPhoto photo = photoView.getIdPhoto();
                photo.bitmap = photoView.filteredBitmap != null ? photoView.filteredBitmap : photoView.photoBitmap;
                photo.invalidateView();
                break;
            }
        }
        return true;
    }
}
