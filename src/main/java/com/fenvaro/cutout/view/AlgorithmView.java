/*
 * Abstract view that loads the cutoutimage-procs native library when the class is initialised. It
 * sizes itself to the largest box of ratio aspectRatio (width over height) that fits inside the
 * measure spec size, less padding on each side. Callers or subclasses set aspectRatio and padding
 * before layout, and onMeasure stores the result in measuredWidth and measuredHeight.
 */
package com.fenvaro.cutout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

public abstract class AlgorithmView extends View {
    public float aspectRatio;
    public int padding;
    public int measuredWidth;
    public int measuredHeight;

    public native int nativeCutoutShape(Bitmap bitmap, Bitmap bitmap2, int offsetX, int offsetY);

    static {
        System.loadLibrary("cutoutimage-procs");
    }

    public AlgorithmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        desiredWidth = desiredWidth - padding * 2;
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec) - padding * 2;
        // A non-positive height, such as a spec of size 0, falls back to the width so the box
        // stays bounded.
        desiredHeight = desiredHeight > 0 ? desiredHeight : desiredWidth;
        if (aspectRatio != 0) {
            if (aspectRatio > 1) {
                measuredWidth = desiredWidth;
                // Example: a 1000 by 800 spec with padding 10 gives 980 by 780; a ratio of 1.1
                // then yields height 890, which is too tall, so the box becomes 858 by 780.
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
            // A zero ratio means no constraint, so the whole padded area is used.
            measuredWidth = desiredWidth;
            measuredHeight = desiredHeight;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
