/*
 * Abstract frame layout that loads the cutoutimage-procs native library when the class is
 * initialised and declares two native bitmap operations. It sizes itself to the largest rectangle
 * of ratio aspectRatio (width over height) inside the spec size, less padding on each side. When
 * maskBitmap is set at measure time, bounds is replaced with a rectangle covering the measured
 * size.
 */
package com.fenvaro.cutout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public abstract class DetailView extends FrameLayout {
    public float aspectRatio;
    public Bitmap maskBitmap;
    public RectF bounds;

    public int padding;
    public int measuredWidth = 0;
    public int measuredHeight;

    public native int nativeLasso(Bitmap bitmap, Bitmap maskBitmap, int x, int y);

    public native int nativeApplyAiMask(Bitmap originBitmap, Bitmap originMaskBitmap, int width, int height);

    static {
        System.loadLibrary("cutoutimage-procs");
    }

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        padding = 5;
        // view padding dimension resource
        padding = context.getResources().getDimensionPixelSize(2131165290);
        // A ratio of 1 starts the view square, with the smaller padded side setting both
        // dimensions.
        aspectRatio = 1f;
    }

    /**
     * Returns the distance between the first two pointers; the event must hold at least two
     * pointers or getX(1) throws.
     */
    public float pointerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        desiredWidth = desiredWidth - padding * 2;
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec) - padding * 2;
        // Example: a 600 by 0 spec with padding 5 becomes 590 by 590 after the fallback; a ratio
        // of 0.5 then yields 295 by 590.
        desiredHeight = desiredHeight > 0 ? desiredHeight : desiredWidth;
        if (aspectRatio != 0) {
            if (aspectRatio > 1) {
                measuredWidth = desiredWidth;
                measuredHeight = (int) (desiredWidth / aspectRatio);
                if (measuredHeight > desiredHeight) {
                    measuredHeight = desiredHeight;
                    measuredWidth = (int) (desiredHeight * aspectRatio);
                }
            } else if (aspectRatio == 1) {
                if (desiredWidth < desiredHeight) {
                    measuredWidth = desiredWidth;
                    measuredHeight = desiredWidth;
                } else {
                    measuredWidth = desiredHeight;
                    measuredHeight = desiredHeight;
                }
            } else {
                measuredWidth = (int) (desiredHeight * aspectRatio);
                measuredHeight = desiredHeight;
                if (measuredWidth > desiredWidth) {
                    measuredWidth = desiredWidth;
                    measuredHeight = (int) (desiredWidth / aspectRatio);
                }
            }
        } else {
            measuredWidth = desiredWidth;
            measuredHeight = desiredHeight;
        }
        if (null != maskBitmap) {
            // If maskBitmap is null, bounds keeps whatever value it had before.
            bounds = new RectF(0, 0, measuredWidth, measuredHeight);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
