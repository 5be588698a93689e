/*
 * Runnable that carries seven untyped arguments and a kind code, and in run casts the arguments
 * according to that code. Only kind 0 has work: it hands a decoded annotation save to the view's
 * listener. It then copies the save's portrait, background, border, elements, matrix values,
 * bitmap rect, label, cloth and eraser layer into the view's photo, and asks the view to lay out
 * and redraw. Callers must pass arguments in the order the constructor documents, since each one
 * is cast to a fixed type.
 */
package app.idphoto;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import listeners.DecodePbFileListener;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationSavePb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$EraserLayerPb;
import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

import java.util.ArrayList;


/**
 * Runnable shared by two call sites; {@code kind} selects which work it does.
 */
public final class DeferredUpdate implements Runnable {
    /**
     * Only 0 has a branch in run; any other value makes run return without doing anything.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Argument order fixes each field's role: kind 0 expects view, save, portrait bitmap,
     * background, element list, matrix values and bitmap rect. (The other kind, CameraX's image
     * analysis, is the library's and not the app's.)
     */
    public DeferredUpdate(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                // Restores a decoded annotation save into the view's photo.
                IDPhotoAnnotationView idPhotoAnnotationView = (IDPhotoAnnotationView) this.first;

                DecodePbFileListener decodePbFileListener = idPhotoAnnotationView.decodePbFileListener;
                IxreTroPb$AnnotationSavePb savePb = (IxreTroPb$AnnotationSavePb) this.second;

                // The listener hears about the save even when the view has no photo to restore
                // into.
                if (decodePbFileListener != null) {
                    decodePbFileListener.onPbMessage(savePb);
                }
                AnnotationIDPhoto annotationIDPhoto = idPhotoAnnotationView.idPhoto;

                if (annotationIDPhoto != null) {
                    annotationIDPhoto.setPortrait((Bitmap) this.third, false);
                    AnnotationIDPhoto annotationIDPhoto2 = idPhotoAnnotationView.idPhoto;

                    BackgroundColor backgroundColor = (BackgroundColor) this.fourth;

                    annotationIDPhoto2.background = backgroundColor;
                    annotationIDPhoto2.borderColor = savePb.getBorderColor();
                    idPhotoAnnotationView.idPhoto.borderWidth = savePb.getBorderSize();
                    AnnotationIDPhoto annotationIDPhoto3 = idPhotoAnnotationView.idPhoto;
                    // The contents are replaced in place, so the photo keeps the same list object.
                    ArrayList arrayList = (ArrayList) this.fifth;
                    ArrayList arrayList2 = annotationIDPhoto3.elements;
                    arrayList2.clear();
                    arrayList2.addAll(arrayList);
                    AnnotationIDPhoto annotationIDPhoto4 = idPhotoAnnotationView.idPhoto;

                    float[] values = (float[]) this.sixth;

                    // The array itself is stored, not copied, so later writes by the caller show
                    // up in the photo; the rect below is copied with set instead.
                    annotationIDPhoto4.matrixValues = values;
                    RectF rectF = (RectF) this.seventh;
                    annotationIDPhoto4.bitmapRect.set(rectF);
                    // A non-default save carries its own label: the text is set, painted in the
                    // photo's dark color, and measured into textBounds.
                    if (!savePb.getIsDefault()) {
                        AnnotationIDPhoto annotationIDPhoto5 = idPhotoAnnotationView.idPhoto;
                        annotationIDPhoto5.label = savePb.getText();
                        Paint paint = annotationIDPhoto5.textPaint;
                        paint.setColor(annotationIDPhoto5.darkColor);
                        String str = annotationIDPhoto5.label;
                        paint.getTextBounds(str, 0, str.length(), annotationIDPhoto5.textBounds);
                    }
                    // This compares by identity with the shared default instance. When the save
                    // holds no cloth, any cloth already on the photo is kept.
                    if (savePb.getCloth() != IxreTroPb$ClothElementPb.getDefaultInstance()) {
                        ClothElement clothElement = new ClothElement(savePb.getCloth());
                        idPhotoAnnotationView.idPhoto.cloth = clothElement;
                    }
                    // Same identity test for the eraser layer; an absent one leaves the current
                    // layer in place.
                    if (savePb.getEraserLayer() != IxreTroPb$EraserLayerPb.getDefaultInstance()) {
                        EraserLayer eraserLayer = new EraserLayer(savePb.getEraserLayer());
                        idPhotoAnnotationView.idPhoto.eraserLayer = eraserLayer;
                    }
                    // requestLayout and postInvalidate schedule a new layout pass and a redraw
                    // from whatever thread runs this.
                    idPhotoAnnotationView.requestLayout();
                    idPhotoAnnotationView.postInvalidate();
                }
                return;
            }
        }
    }
}
