/*
 * Fills its whole area with a repeating bitmap pattern. The constructor tiles a drawable resource,
 * setCutoutBackgroundBitmap swaps in a caller's bitmap with the same tiling and asks for a redraw,
 * and onDraw fits the drawable to the current size before painting it.
 */
package com.fenvaro.aicutoutlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

public class SolsaRexBgView extends View {
    public BitmapDrawable cutoutBackground;
    public final Context context;

    public SolsaRexBgView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        // Default tiled background pattern
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), 2131231642);
        cutoutBackground = new BitmapDrawable(context.getResources(), bmp);
        // REPEAT on both axes tiles the bitmap instead of scaling it, so a 32 by 32 tile fills a
        // 320 by 64 view as 10 copies across and 2 down.
        cutoutBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        cutoutBackground.setDither(true);
    }

    public void setCutoutBackgroundBitmap(Bitmap bmp) {
        cutoutBackground = new BitmapDrawable(context.getResources(), bmp);
        cutoutBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        cutoutBackground.setDither(true);
        // invalidate schedules onDraw so the new pattern shows at once.
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cutoutBackground != null) {
            // Bounds are reset on every draw, so the tiles always cover the current width and
            // height even after a resize.
            cutoutBackground.setBounds(0, 0, getWidth(), getHeight());
            cutoutBackground.draw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCutoutBackgroundListener(Object listener) {
    }
}
