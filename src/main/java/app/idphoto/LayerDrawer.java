package app.idphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import kotlin.jvm.functions.Function4;

import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto;
import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

import element.BaseElementView;

/**
 * Draw callback taking a canvas, rect, bitmap and matrix. Type 0 expects an AnnotationIDPhoto view
 * and any other value a ChangeBgIDPhoto; a mismatched view fails on the cast.
 */
public final class LayerDrawer implements Function4 {
    public final int type;
    public final BaseElementView view;
    public final Canvas canvas;

    public LayerDrawer(BaseElementView baseElementView, Canvas canvas, int i) {
        this.type = i;
        this.view = baseElementView;
        this.canvas = canvas;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.type) {
            case 0:
                Canvas canvas = (Canvas) obj;
                RectF rectF = (RectF) obj2;
                Bitmap bitmap = (Bitmap) obj3;
                Matrix matrix = (Matrix) obj4;
                AnnotationIDPhoto annotationIDPhoto = (AnnotationIDPhoto) this.view;
                // Erasers are drawn onto the canvas passed in, and only when a cloth is set and an
                // eraser layer exists.
                if (annotationIDPhoto.cloth != null) {
                    EraserLayer eraserLayer = annotationIDPhoto.eraserLayer;
                    if (eraserLayer != null) {
                        eraserLayer.drawErasers(canvas, bitmap, matrix);
                    }
                }
                // Runs after the erasers, so the portrait layer lands on top. It is drawn on the
                // canvas captured at construction, which need not be the canvas passed in.
                if (annotationIDPhoto.cloth != null) {
                    PortraitLayer portraitLayer = annotationIDPhoto.renderer;
                    if (portraitLayer != null) {
                        this.canvas.drawBitmap(portraitLayer.bitmap, portraitLayer.matrix, portraitLayer.paint);
                    }
                }
                // Always returns null, so callers get no result.
                return null;
            default:
                Canvas canvas2 = (Canvas) obj;
                RectF rectF2 = (RectF) obj2;
                Bitmap bitmap2 = (Bitmap) obj3;
                Matrix matrix2 = (Matrix) obj4;
                ChangeBgIDPhoto changeBgIDPhoto = (ChangeBgIDPhoto) this.view;
                // Same order as type 0: erasers on the passed canvas first, then the overlay layer
                // on the captured canvas.
                if (changeBgIDPhoto.clothElement != null) {
                    EraserLayer eraserLayer2 = changeBgIDPhoto.eraserLayer;
                    if (eraserLayer2 != null) {
                        eraserLayer2.drawErasers(canvas2, bitmap2, matrix2);
                    }
                }
                if (changeBgIDPhoto.clothElement != null) {
                    PortraitLayer portraitLayer2 = changeBgIDPhoto.overlayLayer;
                    if (portraitLayer2 != null) {
                        this.canvas.drawBitmap(portraitLayer2.bitmap, portraitLayer2.matrix, portraitLayer2.paint);
                    }
                }
                return null;
        }
    }
}
