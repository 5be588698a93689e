/*
 * Applies each frame of the snap-back animators that TrimGestureListener starts, editing the
 * TrimIDPhoto's matrix in place. Mode 0 translates horizontally, mode 1 vertically and any other
 * mode scales. Each branch converts the animator's absolute value into a step by comparing it with
 * the value stored on the photo in startX, startY or startScale, then refreshes the photo outline
 * and posts a redraw if a view is attached.
 */
package app.idphoto;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenvaro.photos.id.common.widgets.TrimIDPhoto;

public final class TrimAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final TrimGestureListener target;
    public TrimAnimationUpdater(TrimGestureListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                // Offsets arrive as running totals, so 0, 12 and 30 translate by 12 and then by
                // 18; startX holds the previous total.
                float value = (Float) animation.getAnimatedValue();
                TrimIDPhoto trimPhoto = target.photo;
                trimPhoto.matrix.postTranslate(value - trimPhoto.startX, 0.0F);
                trimPhoto.updateOutline();
                trimPhoto.startX = value;
                View view = trimPhoto.view;
                if (view != null) {
                    view.postInvalidate();
                }
                return;
            }
            case 1: {
                float value = (Float) animation.getAnimatedValue();
                TrimIDPhoto trimPhoto = target.photo;
                trimPhoto.matrix.postTranslate(0.0F, value - trimPhoto.startY);
                trimPhoto.updateOutline();
                trimPhoto.startY = value;
                View view = trimPhoto.view;
                if (view != null) {
                    view.postInvalidate();
                }
                return;
            }
            default: {
                float value = (Float) animation.getAnimatedValue();
                TrimIDPhoto trimPhoto = target.photo;
                // Values are widths, so 300 after 240 scales by 1.25 about the trim rectangle's
                // center. A stored 0 marks the first frame, which only records the width and
                // avoids dividing by zero.
                if (trimPhoto.startScale != 0.0F) {
                    float scaleFactor = value / trimPhoto.startScale;
                    trimPhoto.matrix.postScale(scaleFactor, scaleFactor, trimPhoto.trimRect.centerX(), trimPhoto.trimRect.centerY());
                    trimPhoto.updateOutline();
                    View view = trimPhoto.view;
                    if (view != null) {
                        view.postInvalidate();
                    }
                }
                trimPhoto.startScale = value;
                return;
            }
        }

    }
}
