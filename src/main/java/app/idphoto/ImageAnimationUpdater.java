/*
 * Applies each frame of one of the three snap-back animators that PhotoGestureController starts,
 * editing its imageMatrix in place. The mode chosen at construction selects horizontal translation
 * (0), vertical translation (1) or, for any other value, scaling. Each branch turns the animator's
 * absolute value into a per-frame change by comparing it with the controller's last recorded
 * value, then rebuilds the clip path and requests a redraw.
 */
package app.idphoto;

import android.animation.ValueAnimator;
import android.view.View;

public final class ImageAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final PhotoGestureController target;

    public ImageAnimationUpdater(PhotoGestureController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                // The cast needs a float animator. Values are cumulative offsets, so only the step
                // since the last frame is posted: values 0, 10 and 25 move the image by 10 and
                // then by 15.
                float value = (Float) animation.getAnimatedValue();
                target.imageMatrix.postTranslate(value - target.lastTranslateX, 0.0F);
                target.updateMatrixPath();
                target.lastTranslateX = value;
                View view = target.view;
                if (view != null) {
                    view.postInvalidate();
                    return;
                }
                return;
            }
            case 1: {
                float value = (Float) animation.getAnimatedValue();
                target.imageMatrix.postTranslate(0.0F, value - target.lastTranslateY);
                target.updateMatrixPath();
                target.lastTranslateY = value;
                View view = target.view;
                if (view != null) {
                    view.postInvalidate();
                    return;
                }
                return;
            }
            default: {
                float value = (Float) animation.getAnimatedValue();
                // The value is an image width and its ratio to the last width is the step, so 200
                // followed by 250 scales by 1.25 about the current image center. A lastScale of 0
                // marks the first frame, which only records the width.
                if (target.lastScale != 0.0F) {
                    float scaleFactor = value / target.lastScale;
                    target.imageMatrix.postScale(scaleFactor, scaleFactor, target.mappedRectF.centerX(), target.mappedRectF.centerY());
                    target.updateMatrixPath();
                    View view = target.view;
                    if (view != null) {
                        view.postInvalidate();
                    }
                }
                target.lastScale = value;
                return;
            }
        }

    }
}
