/*
 * View that paints a bitmap tiled in both directions across its full area. The bitmap becomes a
 * repeating drawable when it is set, and that drawable is stretched to the view's current bounds
 * on every draw. bitmapRadio is only stored and returned here.
 */
package com.fenvaro.cutout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

public class CutoutBgView extends View {
    public final Context context;
    public float bitmapRadio = 1f;
    public BitmapDrawable backgroundDrawable;

    public CutoutBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Matrix();
        this.context = context;
        // view padding dimension resource
        getResources().getDimensionPixelSize(2131165290);
    }

    public void setBitmapRadio(float bitmapRadio) {
        this.bitmapRadio = bitmapRadio;
    }

    public float getBitmapRadio() {
        return bitmapRadio;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBitmap(Bitmap bitmap) {
        // Only triggers a new measure and layout pass.
        requestLayout();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Builds a new drawable on each call and does not invalidate, so the new tiles appear on the
     * next draw pass.
     */
    public void setCutoutBackgroundBitmap(Bitmap bitmap) {
        backgroundDrawable = new BitmapDrawable(context.getResources(), bitmap);
        backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        backgroundDrawable.setDither(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundDrawable != null) {
            // Bounds are reset on every draw so the tiling still covers the view after a resize.
            backgroundDrawable.setBounds(0,0, getWidth(), getHeight());
            backgroundDrawable.draw(canvas);
        }
    }
}
