/*
 * Rebuilds a saved ID photo from one of four protobuf save formats and draws it through the shared
 * AnnotationIDPhoto model held in idPhoto. Each load method parses the stream and decodes the
 * portrait bitmap on the calling thread, then posts the changes to idPhoto through mainHandler;
 * onDraw and onLayout read the same model on the main thread. In loadChangeBg, loadSpecific and
 * loadTrim, the model update is posted before a DecodedPbTask, and the main looper runs posts in
 * the order they were sent, so that task runs after the update. setPhotoItem queues items on a
 * background HandlerThread that is started lazily, and onDetachedFromWindow stops that thread.
 */
package com.fenvaro.photos.id.common.widgets;

import listeners.DecodePbFileListener;

import app.gallery.recycle.MessageDispatcher;

import media.util.BitmapPbDecoder;

import util.ListUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import app.idphoto.DecodedPbTask;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationSavePb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AutoClothesChangerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$EraserLayerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$TextElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$TrimSavePb;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;
import com.google.protobuf.InvalidProtocolBufferException;

import app.idphoto.PortraitLayer;
import app.idphoto.DeferredUpdate;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class IDPhotoAnnotationView extends View {

    public static final int DEFAULT_MODE;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Handles the messages sent to decodeHandler, because it is passed as the Handler callback
     * when the decode thread is created in setPhotoItem.
     */
    public final MessageDispatcher decodeCallback = new MessageDispatcher(2, this);

    public DecodePbFileListener decodePbFileListener;

    /**
     * Model that holds the portrait, background, border, label and elements. The constructor
     * creates it. The load methods change it only inside main-thread posts, so drawing never sees
     * a half-applied load.
     */
    public AnnotationIDPhoto idPhoto;

    // Runs on the "decode_pbfile" background thread, created lazily
    public Handler decodeHandler;

    public IDPhotoAnnotationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        idPhoto = new AnnotationIDPhoto(context);
    }

    /**
     * Parses an annotation save and does all protobuf and bitmap decoding off the main thread. The
     * built values are then handed in one DeferredUpdate posted to the main thread.
     */
    public final void loadAnnotation(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IxreTroPb$AnnotationSavePb annotationSave = IxreTroPb$AnnotationSavePb.parseFrom(inputStream);
        Bitmap portrait = BitmapPbDecoder.decodeBitmapFromPb(annotationSave.getBitmap());
        BackgroundColor background = new BackgroundColor(annotationSave.getBackgroundColor());
        List<IxreTroPb$TextElementPb> textElementsList = annotationSave.getTextElementsList();
        // Each saved text element becomes one TextElement, in the saved order, so their relative
        // order is kept.
        final List<TextElement> elements = new ArrayList<>();
        for (int i = 0; i < textElementsList.size(); i++) {
            IxreTroPb$TextElementPb textElementPb = textElementsList.get(i);
            elements.add(new TextElement(textElementPb));
        }
        float[] matrixValues = new float[9];
        List<Float> matrixList = annotationSave.getPositionAdjustMatrixList();
        // When no matrix was saved, the nine values of a new identity Matrix are used, which are
        // 1,0,0,0,1,0,0,0,1. Otherwise the saved floats are copied in order into the nine-slot
        // array.
        if (ListUtils.isEmpty(matrixList)) {
            Matrix matrix = new Matrix();
            matrix.getValues(matrixValues);
        } else {
            for (int i = 0; i < matrixList.size(); i++) {
                matrixValues[i] = matrixList.get(i);
            }
        }
        IxreTroPb$RectFPb positionRectF = annotationSave.getPositionRectF();
        RectF portraitRect = new RectF(positionRectF.getLeft(), positionRectF.getTop(), positionRectF.getRight(), positionRectF.getBottom());
        // An empty saved rectangle falls back to the bitmap's own bounds. For example, a 600x800
        // portrait gives (0,0,600,800). With no portrait the rectangle is left as saved.
        if (portrait != null && portraitRect.isEmpty()) {
            portraitRect.set(0.0f, 0.0f, portrait.getWidth(), portrait.getHeight());
        }
        mainHandler.post(new DeferredUpdate(this, annotationSave, portrait, background, elements, matrixValues, portraitRect, 0));
    }

    /**
     * Uses the same parsing as loadAnnotation, but also restores the border, annotation label,
     * cloth and eraser layer. These are applied inside a main-thread lambda, not a DeferredUpdate.
     */
    public final void loadChangeBg(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IxreTroPb$ChangeBgSavePb changeBgSave = IxreTroPb$ChangeBgSavePb.parseFrom(inputStream);
        Bitmap portrait = BitmapPbDecoder.decodeBitmapFromPb(changeBgSave.getBitmap());
        BackgroundColor background = new BackgroundColor(changeBgSave.getBackgroundColor());
        List<IxreTroPb$TextElementPb> textElementsList = changeBgSave.getTextElementsList();
        final List<TextElement> elements = new ArrayList<>();
        for (int i = 0; i < textElementsList.size(); i++) {
            IxreTroPb$TextElementPb textElementPb = textElementsList.get(i);
            elements.add(new TextElement(textElementPb));
        }
        float[] matrixValues = new float[9];
        List<Float> matrixList = changeBgSave.getPositionAdjustMatrixList();
        if (ListUtils.isEmpty(matrixList)) {
            Matrix matrix = new Matrix();
            matrix.getValues(matrixValues);
        } else {
            for (int i = 0; i < matrixList.size(); i++) {
                matrixValues[i] = matrixList.get(i);
            }
        }
        IxreTroPb$RectFPb positionRectF = changeBgSave.getPositionRectF();
        RectF portraitRect = new RectF(positionRectF.getLeft(), positionRectF.getTop(), positionRectF.getRight(), positionRectF.getBottom());
        if (portrait != null && portraitRect.isEmpty()) {
            portraitRect.set(0.0f, 0.0f, portrait.getWidth(), portrait.getHeight());
        }
        // As in loadAnnotation, idPhoto is changed on the main thread, where it is drawn, and the
        // follow-up is posted after it.
        AnnotationIDPhoto annotationIDPhoto = idPhoto;
        if (annotationIDPhoto != null) mainHandler.post(() -> {
            annotationIDPhoto.setPortrait(portrait, false);
            idPhoto.background = background;
            idPhoto.borderColor = changeBgSave.getBorderColor();
            idPhoto.borderWidth = changeBgSave.getBorderSize();
            idPhoto.elements.clear();
            idPhoto.elements.addAll(elements);
            idPhoto.matrixValues = matrixValues;
            idPhoto.bitmapRect.set(portraitRect);
            // fitLabel is given the saved annotation text first. When the save marks the
            // annotation as the default, the label is then replaced by the note text and drawn in
            // lightColor instead of darkColor.
            if (changeBgSave.getContainAnnotation()) {
                String annotationText = changeBgSave.getAnnotationText();
                idPhoto.textPaint.setColor(idPhoto.darkColor);
                idPhoto.fitLabel(annotationText);
                boolean annotationDefault = changeBgSave.getAnnotationDefault();
                if (annotationDefault) {
                    idPhoto.label = idPhoto.note;
                    idPhoto.textPaint.setColor(idPhoto.lightColor);
                } else {
                    idPhoto.textPaint.setColor(idPhoto.darkColor);
                }
            }
            // protobuf-java returns the shared default instance for an unset message field, so
            // this reference check means the save has no cloth. In that case any existing cloth is
            // kept.
            if (changeBgSave.getCloth() != IxreTroPb$ClothElementPb.getDefaultInstance()) {
                idPhoto.cloth = new ClothElement(changeBgSave.getCloth());
            }
            if (changeBgSave.getEraserLayer() != IxreTroPb$EraserLayerPb.getDefaultInstance()) {
                idPhoto.eraserLayer = new EraserLayer(changeBgSave.getEraserLayer());
            }
        });
        mainHandler.post(new DecodedPbTask(this, changeBgSave));
    }

    /**
     * Decodes a save made for a specific photo size. The matrix and rectangle work is done inside
     * the main-thread post. The update is skipped when idPhoto or the bitmap is null, but the
     * DecodedPbTask is posted either way.
     */
    public final void loadSpecific(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IxreTroPb$SpecificSavePb specificSave = IxreTroPb$SpecificSavePb.parseFrom(inputStream);
        BackgroundColor background = new BackgroundColor(specificSave.getBgColor());
        Bitmap portrait = BitmapPbDecoder.decodeBitmapFromPb(specificSave.getBitmap());
        List<IxreTroPb$TextElementPb> textElementsList = specificSave.getTextElementsList();
        final List<TextElement> elements = new ArrayList<>();
        for (int i = 0; i < textElementsList.size(); i++) {
            IxreTroPb$TextElementPb textElementPb = textElementsList.get(i);
            elements.add(new TextElement(textElementPb));
        }
        if (idPhoto != null && portrait != null) mainHandler.post(() -> {
            List<Float> matrixList = specificSave.getBitmapMatrixList();
            // The array is sized from the saved list, not fixed at nine, and Matrix.setValues
            // reads its first nine entries.
            float[] matrixValues = new float[matrixList.size()];
            for (int i = 0; i < matrixList.size(); i++) {
                matrixValues[i] = matrixList.get(i);
            }
            Matrix matrix = new Matrix();
            matrix.setValues(matrixValues);
            IxreTroPb$RectFPb positionRectF = specificSave.getPositionRectF();
            RectF portraitRect = new RectF(positionRectF.getLeft(), positionRectF.getTop(), positionRectF.getRight(), positionRectF.getBottom());
            // When a save size is known, map the bitmap matrix back out of the border inset
            if (specificSave.getSaveWidth() != 0 && specificSave.getSaveHeight() != 0) {
                // Example with portraitRect (0,0,500,600), a 1000x1200 save and borderSize 10: m
                // scales by 2, so mapRadius gives 2 and inset is 20. saveRect shrinks to
                // (20,20,980,1180), and matrix2 maps portraitRect onto that inner area.
                float borderSize = specificSave.getBorderSize();
                Matrix invert = new Matrix();
                RectF saveRect = new RectF(0.0f, 0.0f, specificSave.getSaveWidth(), specificSave.getSaveHeight());
                Matrix m = new Matrix();
                m.setRectToRect(portraitRect, saveRect, Matrix.ScaleToFit.FILL);
                float mapRadius = m.mapRadius(1.0f);
                float inset = mapRadius * borderSize;
                saveRect.inset(inset, inset);
                Matrix matrix2 = new Matrix();
                matrix2.setRectToRect(portraitRect, saveRect, Matrix.ScaleToFit.FILL);
                matrix2.invert(invert);
                // postConcat applies the inverse after the saved matrix. A point that the saved
                // matrix placed inside the inset save area is mapped back into portraitRect
                // coordinates. The result is then written over matrixValues.
                matrix.postConcat(invert);
                matrix.getValues(matrixValues);
            }
            IxreTroPb$SpecificIDPhotoPb specific = specificSave.getSpecific();
            idPhoto.specificPhoto = new SpecificIDPhoto(specific.getSpecific(), specific);
            idPhoto.setPortrait(portrait, false);
            idPhoto.bitmapRect.set(portraitRect);
            idPhoto.matrixValues = matrixValues;
            idPhoto.background = background;
            idPhoto.borderColor = specificSave.getBorderColor();
            idPhoto.borderWidth = specificSave.getBorderSize();
            idPhoto.elements.clear();
            idPhoto.elements.addAll(elements);
            // Unlike loadChangeBg, the label is set straight from the saved text and measured into
            // textBounds, with no call to fitLabel. It is always drawn in darkColor.
            if (specificSave.hasAnnotation()) {
                IxreTroPb$AnnotationPb annotation = specificSave.getAnnotation();
                idPhoto.label = annotation.getText();
                idPhoto.textPaint.setColor(idPhoto.darkColor);
                idPhoto.textPaint.getTextBounds(idPhoto.label, 0, idPhoto.label.length(), idPhoto.textBounds);
            }
            // Uses the same default-instance check as for the cloth. A PortraitLayer is created
            // only when an auto clothes changer was saved, and any existing renderer is kept
            // otherwise.
            if (specificSave.getAutoClothesChanger() != IxreTroPb$AutoClothesChangerPb.getDefaultInstance()) {
                idPhoto.renderer = new PortraitLayer(specificSave.getAutoClothesChanger());
            }
            if (specificSave.getCloth() != IxreTroPb$ClothElementPb.getDefaultInstance()) {
                idPhoto.cloth = new ClothElement(specificSave.getCloth());
            }
            if (specificSave.getEraserLayer() != IxreTroPb$EraserLayerPb.getDefaultInstance()) {
                idPhoto.eraserLayer = new EraserLayer(specificSave.getEraserLayer());
            }
        });
        mainHandler.post(new DecodedPbTask(this, specificSave));
    }

    /**
     * Restores only the portrait, its matrix and its rectangle. Background, border and elements
     * already in idPhoto stay untouched.
     */
    public final void loadTrim(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IxreTroPb$TrimSavePb trimSave = IxreTroPb$TrimSavePb.parseFrom(inputStream);
        if (trimSave != null) {
            float[] matrixValues = new float[9];
            List<Float> matrixList = trimSave.getBitmapMatrixList();
            for (int i = 0; i < matrixList.size(); i++) {
                matrixValues[i] = matrixList.get(i);
            }
            IxreTroPb$BitmapPb result = trimSave.getResult();
            // The rectangle takes the size of the stored result bitmap, not the source bitmap
            // decoded on the next line.
            RectF portraitRect = new RectF(0.0f, 0.0f, result.getWidth(), result.getHeight());
            Bitmap portrait = BitmapPbDecoder.decodeBitmapFromPb(trimSave.getBitmap());
            if (idPhoto != null && portrait != null) mainHandler.post(() -> {
                idPhoto.setPortrait(portrait, false);
                idPhoto.matrixValues = matrixValues;
                idPhoto.bitmapRect.set(portraitRect);
            });
            mainHandler.post(new DecodedPbTask(this, trimSave));
        }
    }

    public AnnotationIDPhoto getIDPhoto() {
        return idPhoto;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a portrait has been set. The background and label are drawn
        // before the content, so the content is painted on top of them.
        if (idPhoto != null && idPhoto.portrait != null) {
            idPhoto.drawBackgroundAndLabel(canvas);
            idPhoto.drawContent(canvas);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (idPhoto != null) {
            // The view's bounds, given in parent coordinates, are passed so the model can place
            // the portrait within them.
            idPhoto.layoutPortrait(left, top, right, bottom);
        }
    }

    public void setDecodePbFileListener(DecodePbFileListener decodePbFileListener) {
        this.decodePbFileListener = decodePbFileListener;
    }

    /**
     * Sets both the note and the label, so a later load that marks its annotation as the default
     * shows this text. The text is drawn in the light color and fitted again.
     */
    public void setDefaultText(String defaultText) {
        if (idPhoto != null) {
            idPhoto.note = defaultText;
            idPhoto.label = defaultText;
            idPhoto.textPaint.setColor(idPhoto.lightColor);
            idPhoto.fitLabel(idPhoto.label);
        }
        // postInvalidate is used because it asks for a redraw from any thread, unlike invalidate.
        postInvalidate();
    }

    public void setPhotoItem(IDPhotoItem photoItem) {
        // The decode thread is started on first use and reused until the view is detached, so
        // queued photo items are decoded one at a time, in the order they were sent.
        if (decodeHandler == null) {
            HandlerThread handlerThread = new HandlerThread("decode_pbfile");
            handlerThread.start();
            decodeHandler = new Handler(handlerThread.getLooper(), decodeCallback);
        }
        // what=1 with the photo item as obj is the message that decodeCallback receives on the
        // decode thread.
        Message message = new Message();
        message.what = 1;
        message.obj = photoItem;
        decodeHandler.sendMessage(message);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (decodeHandler != null) {
            // quitSafely lets messages that are already due finish and drops later ones. Clearing
            // the handler makes the next setPhotoItem start a new thread.
            decodeHandler.getLooper().quitSafely();
            decodeHandler = null;
        }
    }

    static {
        // Assigned once when the class is initialised.
        DEFAULT_MODE = 0;
    }

}
