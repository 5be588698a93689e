/*
 * Callback that finishes a ChangeBgIDPhoto's layered drawing once a cloth element is set: its
 * eraser strokes first, then its hair mask.
 */
package app.idphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import kotlin.jvm.functions.Function4;

import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

/**
 * Draw callback taking a canvas, rect, bitmap and matrix, for a ChangeBgIDPhoto (the other type of
 * LayerDrawer, moved out of it).
 */
public final class ChangeBgLayerDrawer implements Function4 {
    public final ChangeBgIDPhoto view;
    public final Canvas canvas;

    public ChangeBgLayerDrawer(ChangeBgIDPhoto view, Canvas canvas) {
        this.view = view;
        this.canvas = canvas;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (1) {
            default:
                // Arguments arrive untyped, in the order canvas, bounds, bitmap, matrix.
                Canvas canvas2 = (Canvas) obj;
                RectF rectF2 = (RectF) obj2;
                Bitmap bitmap2 = (Bitmap) obj3;
                Matrix matrix2 = (Matrix) obj4;
                ChangeBgIDPhoto changeBgIDPhoto = (ChangeBgIDPhoto) this.view;
                if (changeBgIDPhoto.clothElement != null) {
                    EraserLayer eraserLayer2 = changeBgIDPhoto.eraserLayer;
                    if (eraserLayer2 != null) {
                        // Erasers are drawn on the canvas passed in, with the bitmap and matrix
                        // passed in.
                        eraserLayer2.drawErasers(canvas2, bitmap2, matrix2);
                    }
                }
                if (changeBgIDPhoto.clothElement != null) {
                    PortraitLayer portraitLayer2 = changeBgIDPhoto.portraitLayer;
                    if (portraitLayer2 != null) {
                        // The hair mask goes to the canvas given at construction, not the one
                        // passed in, and always after the erasers.
                        portraitLayer2.drawHairMask(this.canvas);
                    }
                }
                // Null is the only value returned; the work is the drawing done above.
                return null;
        }
    }
}
