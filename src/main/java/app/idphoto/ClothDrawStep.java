/*
 * Draw callback taking a receiver canvas, bounds, portrait bitmap and matrix. While cloth is
 * hidden, it lays eraser strokes and the face mask over the portrait on the canvas captured at
 * construction. The receiver canvas and the bounds are only null-checked, and every draw goes to
 * the captured canvas.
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
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

public final class ClothDrawStep implements Function4 {
    public final Canvas canvas;
    public final IDPhoto photo;
    /**
     * When true, both draw steps in invoke are skipped.
     */
    public final boolean showCloth;

    public ClothDrawStep(IDPhoto photo, boolean showCloth, Canvas canvas) {
        this.photo = photo;
        this.showCloth = showCloth;
        this.canvas = canvas;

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
        IDPhoto iDPhoto = this.photo;
        ClothElement clothElement = iDPhoto.clothElement;
        boolean showCloth = this.showCloth;
        Canvas canvas2 = this.canvas;
        // Erasers are drawn only when the photo has a cloth element, an eraser layer is active and
        // cloth is hidden. The layer gets the portrait and matrix so the strokes line up with it.
        if (clothElement != null && iDPhoto.getActiveEraserLayer() != null && !showCloth) {
            EraserLayer activeEraserLayer = iDPhoto.getActiveEraserLayer();
            Intrinsics.checkNotNull(activeEraserLayer);
            activeEraserLayer.drawErasers(canvas2, bitmap, matrix);
        }
        PortraitLayer portraitLayer = iDPhoto.portraitLayer;
        if (portraitLayer != null) {
            // Needs layer mode, a cloth element and hidden cloth. The face mask is then drawn
            // through maskMatrix with the layer's DST_IN paint, which keeps canvas pixels only
            // where the mask has alpha.
            PortraitLayer fullPortrait = ((iDPhoto.isLayerMode && iDPhoto.clothElement != null) && !showCloth) ? portraitLayer : null;
            if (fullPortrait != null) {
                Intrinsics.checkNotNullParameter(canvas2, "canvas");
                canvas2.drawBitmap(fullPortrait.faceInMask, fullPortrait.maskMatrix, fullPortrait.maskPaint);
            }
        }
        return Unit.INSTANCE;
    }
}
