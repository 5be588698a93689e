/*
 * Handles pinch gestures for a TrimIDPhoto: scaling posts onto the photo's matrix about the center
 * of its trim rectangle and refreshes the outline, with activeHandle set to 3 for the length of
 * the pinch. When the pinch ends with the crop out of bounds, it sets the photo's dragging flag
 * and runs three concurrent 500 ms animators, updated by TrimAnimationUpdater, that move and scale
 * the photo toward imageRect. While dragging is set, new pinches are refused and scale events
 * ignored.
 */
package app.idphoto;

import listener.IndexedAnimatorListener;

import android.animation.ValueAnimator;
import android.view.ScaleGestureDetector;

import com.fenvaro.photos.id.common.widgets.TrimIDPhoto;

public final class TrimGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final TrimIDPhoto photo;

    public TrimGestureListener(TrimIDPhoto photo) {
        this.photo = photo;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Returning true even when the event is ignored marks it handled, so movement during a
        // snap-back is dropped rather than saved up.
        if (!photo.dragging) {
            float scaleFactor = detector.getScaleFactor();
            float centerX = photo.trimRect.centerX();
            float centerY = photo.trimRect.centerY();
            photo.matrix.postScale(scaleFactor, scaleFactor, centerX, centerY);
            photo.updateOutline();
        }

        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        if (photo.dragging) {
            return false;
        } else {
            photo.activeHandle = 3;
            return true;
        }
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // activeHandle goes back to -1 before the bounds check, whether or not a snap-back
        // follows.
        photo.activeHandle = -1;
        if (photo.isCropOutOfBounds()) {
            // Animate the photo back so that it covers the image rectangle again.
            photo.dragging = true;
            // Zeroed so translation steps start from the origin and the first scale frame only
            // records the starting width.
            photo.startX = 0.0F;
            photo.startY = 0.0F;
            photo.startScale = 0.0F;
            // Offsets and widths are all taken once, here; for example, an image center x of 400
            // and a photo center x of 360 animate from 0 to 40.
            ValueAnimator animTranslateX = ValueAnimator.ofFloat(0.0F, photo.imageRect.centerX() - photo.mappedRect.centerX());
            animTranslateX.addUpdateListener(new TrimAnimationUpdater(this, 0));
            animTranslateX.setDuration(500L);
            ValueAnimator animTranslateY = ValueAnimator.ofFloat(0.0F, photo.imageRect.centerY() - photo.mappedRect.centerY());
            animTranslateY.addUpdateListener(new TrimAnimationUpdater(this, 1));
            animTranslateY.setDuration(500L);
            ValueAnimator animScale = ValueAnimator.ofFloat(photo.mappedRect.width(), photo.imageRect.width());
            animScale.addUpdateListener(new TrimAnimationUpdater(this, 2));
            animScale.setDuration(500L);
            animTranslateX.start();
            animTranslateY.start();
            animScale.start();

            // Attached to the X animator only, after all three have started.
            animTranslateX.addListener(new IndexedAnimatorListener(5, this));
        }

    }
}
