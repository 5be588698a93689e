/*
 * Draws a face-outline drawable centred in the view, and a second line drawable on top of it while
 * the view is selected. onLayout sizes the shared faceBounds rectangle from the contour drawable's
 * minimum size, and onDraw applies that same rectangle to both drawables, so the line drawable
 * always sits exactly over the contour. The two setters load a drawable by resource id and
 * schedule a redraw.
 */
package com.fenvaro.photos.id.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class CameraFaceView extends View {

    public Drawable faceContourDrawable;
    public Drawable faceLineDrawable;
    /**
     * Recomputed in onLayout only while a contour drawable is set; until then it is the all-zero
     * rectangle.
     */
    public final Rect faceBounds = new Rect();

    public CameraFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (faceContourDrawable != null) {
            faceContourDrawable.setBounds(faceBounds);
            faceContourDrawable.draw(canvas);
        }
        // The line drawable appears only in the selected state, read through View.isSelected.
        if (isSelected() && faceLineDrawable != null) {
            faceLineDrawable.setBounds(faceBounds);
            faceLineDrawable.draw(canvas);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (faceContourDrawable != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int centerX = width / 2;
            // Each half extent is the drawable's minimum size divided by 3.5; e.g. a contour 700
            // px wide gives a half width of 200 and a 400 px wide box around the centre.
            int halfFaceWidth = (int) (faceContourDrawable.getMinimumWidth() / 3.5f);
            int halfFaceHeight = (int) (faceContourDrawable.getMinimumHeight() / 3.5f);
            faceBounds.left = centerX - halfFaceWidth;
            faceBounds.right = centerX + halfFaceWidth;
            int centerY = height / 2;
            faceBounds.top = centerY - halfFaceHeight;
            float fHalfFaceWidth = halfFaceWidth * 1.0f;
            float fHalfFaceHeight = halfFaceHeight * 1.0f;
            // Algebraically this is top plus twice halfFaceHeight; e.g. halves 200 and 250 give
            // 400 / 0.8 = 500 px of height.
            faceBounds.bottom = faceBounds.top + (int) (fHalfFaceWidth * 2 / (fHalfFaceWidth / fHalfFaceHeight));
        }
    }

    public void setFaceContourResources(int resId) {
        Context context = getContext();
        if (context != null) {
            faceContourDrawable = context.getDrawable(resId);
            // Bounds are not recomputed here, only on the next layout pass, so a newly set contour
            // keeps the old faceBounds until then.
            postInvalidate();
        }
    }

    public void setFaceLineResources(int resId) {
        Context context = getContext();
        if (context != null) {
            faceLineDrawable = context.getDrawable(resId);
            postInvalidate();
        }
    }
}
