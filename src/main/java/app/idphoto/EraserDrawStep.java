/*
 * Draw callback with four arguments that draws the active eraser layer's strokes, if there are
 * any. It then always cuts the hair mask out of the canvas given at construction. The receiver
 * canvas and the bounds are only null-checked.
 */
package app.idphoto;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.fenvaro.photos.id.common.widgets.IDPhoto;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

public final class EraserDrawStep implements Function4 {
    public final Canvas canvas;
    public final IDPhoto photo;
    public final PortraitLayer portraitLayer;

    public EraserDrawStep(IDPhoto photo, Canvas canvas, PortraitLayer portraitLayer) {
        this.photo = photo;
        this.canvas = canvas;
        this.portraitLayer = portraitLayer;

    }

    @Override
    public Object invoke(Object receiver, Object bounds, Object portrait, Object drawMatrix) {
        Canvas canvas = (Canvas) receiver;
        RectF rectF = (RectF) bounds;
        Bitmap bitmap = (Bitmap) portrait;
        Matrix matrix = (Matrix) drawMatrix;
        Intrinsics.checkNotNullParameter(canvas, "$this$drawBitmap");
        Intrinsics.checkNotNullParameter(rectF, "<unused var>");
        Intrinsics.checkNotNullParameter(bitmap, "portrait");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        EraserLayer activeEraserLayer = this.photo.getActiveEraserLayer();

        Canvas canvas2 = this.canvas;

        // Without an active eraser layer, only the hair mask is drawn.
        if (activeEraserLayer != null) {
            activeEraserLayer.drawErasers(canvas2, bitmap, matrix);
        }
        // This uses the layer's DST_OUT paint, which removes canvas pixels wherever the hair mask
        // has alpha. The portrait layer must not be null.
        this.portraitLayer.drawHairMask(canvas2);
        return Unit.INSTANCE;
    }
}
