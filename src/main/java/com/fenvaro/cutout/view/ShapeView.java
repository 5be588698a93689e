/*
 * Draws a path as a 3-pixel opaque white outline, scaled to fit the view with its aspect ratio
 * kept; setShapePath swaps the path and asks for a redraw.
 */
package com.fenvaro.cutout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Shows the AI cutout's chosen shape, its outline fitted to the view. */
public class ShapeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path drawn = new Path();
    private Path shapePath;

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(0xFFFFFFFF);
    }

    public void setShapePath(Path path) {
        this.shapePath = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a path is set or while the view has no size.
        if (shapePath == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF bounds = new RectF();
        shapePath.computeBounds(bounds, true);
        Matrix matrix = new Matrix();
        // Fits the path's exact bounds into the view, inset 4 px on each side and centred: bounds
        // 0,0 to 100,50 in a 208 by 108 view map to 4,4 to 204,104 at scale 2.
        matrix.setRectToRect(bounds, new RectF(4, 4, getWidth() - 4, getHeight() - 4), Matrix.ScaleToFit.CENTER);
        // drawn is overwritten on each draw, and shapePath itself stays unscaled.
        shapePath.transform(matrix, drawn);
        canvas.drawPath(drawn, paint);
    }
}
