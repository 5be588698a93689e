package app.idphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import kotlin.jvm.functions.Function4;

import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

import base.BaseElementView;

/**
 * Draw callback taking a canvas, rect, bitmap and matrix, for an AnnotationIDPhoto view. The other
 * type, a ChangeBgIDPhoto's, moved to ChangeBgLayerDrawer while that photo is not in the build.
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
            default:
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
                // Runs after the erasers: the portrait layer's hair mask is punched out on the
                // canvas captured at construction, which need not be the canvas passed in.
                if (annotationIDPhoto.cloth != null) {
                    PortraitLayer portraitLayer = annotationIDPhoto.renderer;
                    if (portraitLayer != null) {
                        portraitLayer.drawHairMask(this.canvas);
                    }
                }
                // Always returns null, so callers get no result.
                return null;
        }
    }
}
