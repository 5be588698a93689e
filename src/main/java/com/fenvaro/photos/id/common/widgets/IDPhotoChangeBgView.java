/*
 * Shows an ID photo with a changeable background, border, caption and movable text elements, all
 * kept in one ChangeBgIDPhoto object that the setters change before asking for a redraw or a
 * layout pass. Items passed to setPhotoItem are decoded one by one on a background HandlerThread
 * that is created on first use. Each of the three load methods parses a protobuf save file and
 * builds text elements on the calling thread. It then posts to the main thread a lambda that
 * copies the parsed state into the photo, followed by a DecodedPbTask that runs after that lambda.
 * Touch events drag, scale, rotate or select text elements and push the selection into the
 * fragment's EditorViewModel.
 */
package com.fenvaro.photos.id.common.widgets;

import listeners.DecodePbFileListener;

import app.gallery.recycle.MessageDispatcher;

import media.util.BitmapPbDecoder;

import util.ListUtils;

import app.backgrounds.tasks.EditorViewModel;
import tasks.TextHandleReleaseJob;
import tasks.TextSelectionJob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import app.idphoto.DecodedPbTask;
import androidx.lifecycle.ViewModelKt;

import changebg.TextEditHandler;

import kotlinx.coroutines.BuildersKt;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.*;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;
import com.fenvaro.photos.id.common.ui.fragment.ChangeBackgroundFragment;
import com.google.protobuf.InvalidProtocolBufferException;

import app.idphoto.PortraitLayer;
import app.idphoto.TextEditCallback;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;

public class IDPhotoChangeBgView extends View {

    /**
     * Zero here means a saved width or height is absent; loadSpecificSave skips the border
     * correction in that case.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created once in the constructor and shared by the setters, touch handling, layout, drawing
     * and the three loaders.
     */
    public final ChangeBgIDPhoto idPhoto;


    /**
     * Loaders post their results through this handler, so the photo's fields are written on the
     * main thread, which is also the thread that draws them.
     */
    public final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
    /**
     * Copied into the initialText of every text element that a loader builds, so it must be set
     * before loading.
     */
    public String defaultString = "";
    /**
     * Stays null until the first setPhotoItem call and is set back to null on detach, which is how
     * setPhotoItem knows to start a new thread.
     */
    public Handler decodeHandler;
    /**
     * Passed as the callback of the decode Handler, so messages sent by setPhotoItem are handled
     * on the decode thread.
     */
    public final MessageDispatcher decodeCallback = new MessageDispatcher(3, this);

    public DecodePbFileListener decodeListener;

    /**
     * Loaded from the context when the first text element is built and then shared as the start
     * and end handle drawables of every later element.
     */
    public Drawable defaultDrawable, secondaryDrawable;

    /**
     * Becomes the style of each loaded text element and, in loadChangeBgSave, the photo's
     * layoutHelper. Touch handling casts both to TextEditHandler to reach the owning fragment.
     */
    public TextEditCallback textEditCallback;

    public IDPhotoChangeBgView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        idPhoto = new ChangeBgIDPhoto(context);
    }

    public void setDefaultString(String defaultString) {
        this.defaultString = defaultString;
    }

    public void setDecodePbFileListener(DecodePbFileListener decodePbFileListener) {
        this.decodeListener = decodePbFileListener;
    }

    public void setTextEditCallback(TextEditCallback callback) {
        this.textEditCallback = callback;
    }

    public ChangeBgIDPhoto getIDPhoto() {
        return idPhoto;
    }

    /**
     * Changes only the currently selected text element; with nothing selected, only a redraw is
     * requested. postInvalidate makes this callable from any thread.
     */
    public void setTextColor(int color) {
        if (idPhoto == null) {
            throw new IllegalStateException("IDPhoto is null");
        }
        TextElement textElement = idPhoto.textElement;
        if (textElement != null) {
            textElement.textColor = color;
        }
        postInvalidate();
    }

    /**
     * Returns -1 when no text element is selected.
     */
    public int getTextColor() {
        return idPhoto != null && idPhoto.textElement != null ? idPhoto.textElement.textColor : -1;
    }

    /**
     * Passing null resets the photo to ChangeBgIDPhoto.DEFAULT_BACKGROUND instead of leaving the
     * old background in place.
     */
    public void setBackgroundColor(BackgroundColor background) {
        if (idPhoto == null) {
            throw new IllegalStateException("IDPhoto is null");
        }
        if (background != null) {
            idPhoto.backgroundColor = background;
        } else {
            idPhoto.backgroundColor = new BackgroundColor(ChangeBgIDPhoto.DEFAULT_BACKGROUND);
        }
        postInvalidate();
    }

    public void setBorderColor(int color) {
        if (idPhoto == null) {
            throw new IllegalStateException("IDPhoto is null");
        }
        idPhoto.fillColor = color;
        postInvalidate();
    }

    public int getBorderColor() {
        if (idPhoto == null) {
            throw new IllegalStateException("IDPhoto is null");
        }
        return idPhoto.fillColor;
    }

    /**
     * The border size sets the photo's edgeInset and requests a layout pass, which reaches
     * computeLayout through onLayout, rather than only a redraw.
     */
    public void setBorderSize(int size) {
        if (idPhoto == null) {
            throw new IllegalStateException("IDPhoto is null");
        }
        idPhoto.edgeInset = size;
        requestLayout();
    }

    public int getBorderSize() {
        if (idPhoto == null) {
            throw new IllegalStateException("IDPhoto is null");
        }
        return idPhoto.edgeInset;
    }

    public BackgroundColor getBackgroundColor() {
        if (idPhoto == null) {
            throw new IllegalStateException("IDPhoto is null");
        }
        return idPhoto.backgroundColor;
    }

    public void setPhotoItem(IDPhotoItem idPhotoItem) {
        // The decode thread is created on first use and reused until the view is detached. Items
        // are decoded one at a time, in the order they were sent.
        if (decodeHandler == null) {
            HandlerThread thread = new HandlerThread("decode_pbfile");
            thread.start();
            decodeHandler = new Handler(thread.getLooper(), decodeCallback);
        }

        // The message carries what 1 and the item; decodeCallback receives it on the decode
        // thread.
        Message message = new Message();
        message.what = 1;
        message.obj = idPhotoItem;
        decodeHandler.sendMessage(message);
    }

    /**
     * quitSafely delivers messages that are already due and drops later ones. Clearing the field
     * means a setPhotoItem call after reattaching starts a new thread.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (decodeHandler != null) {
            decodeHandler.getLooper().quitSafely();
            decodeHandler = null;
        }
    }

    /**
     * Only stores the bitmap; no redraw is requested, so the caller has to trigger one.
     */
    public void setOriginBitmap(Bitmap bitmap) {
        if (idPhoto != null) {
            idPhoto.portrait = bitmap;
        }
    }

    /**
     * Copies the rect's coordinates into baseRect rather than keeping the caller's object.
     */
    public void setPositionRectF(RectF rectF) {
        if (idPhoto != null) {
            idPhoto.baseRect.set(rectF);
        }
    }

    /**
     * The array is kept as matrixValues and also loaded into positionMatrix. Matrix.setValues
     * reads nine entries, so values must hold at least nine.
     */
    public void setPositionMatrix(MatrixValues values) {
        if (idPhoto != null) {
            idPhoto.matrixValues = values.values;
            idPhoto.positionMatrix.setValues(values.values);
        }
    }


    /**
     * Returns true while a text element owns the gesture, so the view keeps getting that gesture's
     * later events. Otherwise it falls back to picking the text element under the finger. With no
     * photo, the default View handling is used.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (idPhoto != null) {
            boolean handled = true;
            TextElement textElement = idPhoto.textElement;
            if (textElement != null) {
                // Float view coordinates are cut to int before testing against the element's
                // integer bounds.
                float touchX = event.getX();
                float touchY = event.getY();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Handle modes: 0 moves the text, 1 scales and rotates it, 2 is the action handle
                        if (textElement.hitRegion.contains((int) touchX, (int) touchY)) {
                            textElement.activeHandle = 0;
                        } else if (textElement.startHandleBounds.contains((int) touchX, (int) touchY)) {
                            textElement.activeHandle = 2;
                        } else if (textElement.endHandleBounds.contains((int) touchX, (int) touchY)) {
                            textElement.activeHandle = 1;
                        } else {
                            handled = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (textElement.activeHandle == 0) {
                            // Moves by the distance from the previous event's point, which is
                            // stored at the end of every event.
                            textElement.matrix.postTranslate(touchX - textElement.lastTouchX, touchY - textElement.lastTouchY);
                            textElement.updateOutline();
                            textElement.updateHandleBounds();
                            handled = true;
                        } else if (textElement.activeHandle == 1) {
                            RectF bounds = textElement.bounds;
                            // Scale is the ratio of the finger's distances from the bounds centre;
                            // rotation is the change in its angle around that centre. Example:
                            // centre (100,100), last point (150,100) at distance 50 and new point
                            // (100,200) at distance 100 give scale 2. The angle is atan2(-100,0) -
                            // atan2(0,-50) = -90 - 180 = -270 degrees, the same turn as +90.
                            float prevDistance = (float) Math.sqrt(Math.pow(bounds.centerX() - textElement.lastTouchX, 2) + Math.pow(bounds.centerY() - textElement.lastTouchY, 2));
                            float currentDistance = (float) Math.sqrt(Math.pow(bounds.centerX() - touchX, 2) + Math.pow(bounds.centerY() - touchY, 2));
                            float angle = (float) Math.toDegrees(Math.atan2(bounds.centerY() - touchY, bounds.centerX() - touchX))
                                    - (float) Math.toDegrees(Math.atan2(bounds.centerY() - textElement.lastTouchY, bounds.centerX() - textElement.lastTouchX));
                            float scale = currentDistance / prevDistance;
                            // The scale is applied and the outline and handles are refreshed
                            // before the rotation is applied around the centre, read again from
                            // bounds.
                            textElement.matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
                            textElement.updateOutline();
                            textElement.updateHandleBounds();
                            textElement.matrix.postRotate(angle, bounds.centerX(), bounds.centerY());
                            textElement.updateOutline();
                            textElement.updateHandleBounds();
                            handled = true;
                        } else if (textElement.activeHandle != 2) {
                            handled = false;
                        }
                        break;
                    // Covers up, cancel and pointer events; any of them ends the gesture by
                    // setting activeHandle back to -1.
                    default:
                        if (textElement.activeHandle == -1) {
                            handled = false;
                        } else {
                            // Releasing on handle 2 starts a TextHandleReleaseJob in the view
                            // model's scope and clears the text selection. The style must be a
                            // TextEditHandler whose owner is a ChangeBackgroundFragment.
                            if (textElement.activeHandle == 2) {
                                TextEditCallback callback = textElement.style;
                                if (callback != null) {
                                    ChangeBackgroundFragment fragment = (ChangeBackgroundFragment) ((TextEditHandler) callback).owner;
                                    EditorViewModel viewModel = fragment.getEditorViewModel();
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TextHandleReleaseJob(viewModel, null));
                                    fragment.getEditorViewModel().clearTextSelection();
                                }
                            }
                            textElement.activeHandle = -1;
                            handled = true;
                        }
                        break;
                }

                // These are stored on every event, including down, so the first move is measured
                // from the touch-down point.
                textElement.lastTouchX = touchX;
                textElement.lastTouchY = touchY;
            } else {
                handled = false;
            }
            // Fallback hit test: the first element in list order whose hitRegion holds the point
            // becomes selected. The old selection's handles are hidden and the new one's handle
            // bounds are refreshed.
            if (!handled) {
                ArrayList<TextElement> elements = idPhoto.elements;
                for (TextElement element : elements) {
                    float x = event.getX();
                    float y = event.getY();
                    if (!element.hitRegion.contains((int) x, (int) y)) continue;
                    TextElement first = idPhoto.textElement;
                    if (first != null) {
                        first.showHandles = false;
                    }
                    idPhoto.textElement = element;
                    element.showHandles = true;
                    idPhoto.textElement.updateHandleBounds();
                    handled = true;
                    break;
                }
                // Moves the selected element to the end of the list, even when the selection did
                // not change. Example: [A,B,C] with A selected becomes [B,C,A].
                TextElement first = idPhoto.textElement;
                if (first != null) {
                    elements.remove(first);
                    elements.add(idPhoto.textElement);
                }
                // The selection is cleared or published to the view model only on touch-down. Both
                // branches need layoutHelper, which among these loaders only loadChangeBgSave
                // sets.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Touching an empty spot clears the selection here and in the view model. It
                    // counts as handled, so a redraw follows.
                    if (!handled && idPhoto.textElement != null && idPhoto.layoutHelper != null) {
                        idPhoto.textElement.showHandles = false;
                        idPhoto.textElement = null;
                        ChangeBackgroundFragment fragment = (ChangeBackgroundFragment) ((TextEditHandler) idPhoto.layoutHelper).owner;
                        fragment.getEditorViewModel().clearTextSelection();
                        handled = true;
                    }
                    // Publishes the selected element's text and color to the view model, then
                    // starts a TextSelectionJob in its scope.
                    if (handled && idPhoto.textElement != null && idPhoto.layoutHelper != null) {
                        int textColor = idPhoto.textElement.textColor;
                        String text = idPhoto.textElement.text;
                        ChangeBackgroundFragment fragment = (ChangeBackgroundFragment) ((TextEditHandler) idPhoto.layoutHelper).owner;
                        // Publish the selected text and color, retrying until each state update succeeds
                        EditorViewModel textViewModel = fragment.getEditorViewModel();
                        // Each compareAndSet loop replaces whatever value the flow holds, in the
                        // same way as MutableStateFlow.update.
                        MutableStateFlow selectedText;
                        Object currentText;
                        do {
                            selectedText = textViewModel.selectedText;
                            currentText = selectedText.getValue();
                        } while (!selectedText.compareAndSet(currentText, text));
                        EditorViewModel colorViewModel = fragment.getEditorViewModel();
                        MutableStateFlow selectedColor;
                        Object currentColor;
                        do {
                            selectedColor = colorViewModel.selectedTextColor;
                            currentColor = selectedColor.getValue();
                        } while (!selectedColor.compareAndSet(currentColor, textColor));
                        EditorViewModel jobViewModel = fragment.getEditorViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(jobViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TextSelectionJob(jobViewModel, null));
                    }
                }
            }
            // A redraw is requested only when this view handled the event.
            if (handled) {
                postInvalidate();
            }
            return handled;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Passes the view's frame, in parent coordinates, to computeLayout on every layout pass, even
     * when changed is false.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (idPhoto != null) {
            idPhoto.computeLayout(left, top, right, bottom);
        }
    }

    /**
     * Nothing beyond the default View drawing appears until a portrait is set. The background is
     * drawn first, so the content sits on top of it.
     */
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (idPhoto != null && idPhoto.portrait != null) {
            idPhoto.drawBackground(canvas);
            idPhoto.drawContent(canvas);
        }
    }

    /**
     * Parsing and bitmap decoding happen on the calling thread. A stream that fails to parse
     * throws before anything is posted. The state lambda is posted only when a portrait was
     * decoded, while the DecodedPbTask is always posted.
     */
    public final void loadSpecificSave(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IxreTroPb$SpecificSavePb savePb = IxreTroPb$SpecificSavePb.parseFrom(inputStream);
        BackgroundColor backgroundColor = new BackgroundColor(savePb.getBgColor());
        Bitmap portrait = BitmapPbDecoder.decodeBitmapFromPb(savePb.getBitmap());

        ArrayList<TextElement> textElements = new ArrayList<>();
        for (int i = 0; i < savePb.getTextElementsCount(); i++) {
            IxreTroPb$TextElementPb textElementPb = savePb.getTextElements(i);
            TextElement element = new TextElement(textElementPb);
            // The two drawables are fetched only once, for the first element. If the context is
            // null at that point, the elements get null handle drawables.
            if (defaultDrawable == null) {
                Context context = getContext();
                if (context != null) {
                    defaultDrawable = context.getDrawable(2131231586);
                    secondaryDrawable = context.getDrawable(2131231587);
                }
            }
            element.startHandle = defaultDrawable;
            element.endHandle = secondaryDrawable;
            element.initialText = defaultString;
            element.style = textEditCallback;
            textElements.add(element);
        }

        if (idPhoto != null && portrait != null) mainHandler.post(() -> {
            List<Float> bitmapMatrixList = savePb.getBitmapMatrixList();
            // Matrix.setValues needs at least 9 entries, so a shorter saved list leaves the
            // identity matrix.
            float[] valueValues = new float[Math.max(9, bitmapMatrixList.size())];
            if (bitmapMatrixList.size() < 9) {
                new Matrix().getValues(valueValues);
            } else {
                // Copies all saved values; when more than nine are saved, setValues reads only the
                // first nine.
                for (int i = 0; i < bitmapMatrixList.size(); i++) {
                    valueValues[i] = bitmapMatrixList.get(i);
                }
            }
            Matrix valueMatrix = new Matrix();
            valueMatrix.setValues(valueValues);
            IxreTroPb$RectFPb rectPb = savePb.getPositionRectF();
            RectF rectF = new RectF(rectPb.getLeft(), rectPb.getTop(), rectPb.getRight(), rectPb.getBottom());
            if (savePb.getSaveWidth() != DEFAULT_VALUE &&
                    savePb.getSaveHeight() != DEFAULT_VALUE) {
                // Remove the border inset from the saved matrix
                RectF dst = new RectF(0, 0, savePb.getSaveWidth(), savePb.getSaveHeight());

                Matrix m1 = new Matrix();
                m1.setRectToRect(rectF, dst, Matrix.ScaleToFit.FILL);
                float value = m1.mapRadius(1);
                float dx = value * savePb.getBorderSize();
                float dy = value * savePb.getBorderSize();
                dst.inset(dx, dy);
                Matrix m2 = new Matrix();
                m2.setRectToRect(rectF, dst, Matrix.ScaleToFit.FILL);
                Matrix invert = new Matrix();
                m2.invert(invert);
                // postConcat applies the inverse after the saved transform. The result is written
                // back into valueValues, which the photo stores below.
                valueMatrix.postConcat(invert);
                valueMatrix.getValues(valueValues);
            }
            IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb = savePb.getSpecific();
            idPhoto.specificPhoto = new SpecificIDPhoto(specificIDPhotoPb.getSpecific(), specificIDPhotoPb);
            idPhoto.portrait = portrait;
            idPhoto.baseRect.set(rectF);
            idPhoto.matrixValues = valueValues;
            idPhoto.positionMatrix.setValues(valueValues);
            idPhoto.backgroundColor = backgroundColor;
            idPhoto.fillColor = savePb.getBorderColor();
            idPhoto.edgeInset = savePb.getBorderSize();
            idPhoto.elements.addAll(textElements);
            // With an annotation, the caption is shown and its text bounds are measured. The
            // reserved height is taken from the saved result's height.
            if (savePb.hasAnnotation()) {
                IxreTroPb$AnnotationPb annotation = savePb.getAnnotation();
                idPhoto.showLabel = true;
                idPhoto.lightTheme = annotation.getIsDefaultTextColor();
                idPhoto.captionPaint.setColor(idPhoto.lightTheme ? idPhoto.lightTextColor : idPhoto.darkTextColor);
                idPhoto.captionText = annotation.getText();
                idPhoto.captionPaint.getTextBounds(idPhoto.captionText, 0, idPhoto.captionText.length(), idPhoto.textBounds);
                idPhoto.reserved = savePb.getResult().getHeight();
            }
            // Compared by reference with the default instance, which protobuf-java returns for an
            // unset message field, so each layer is built only when the save carries that field.
            if (savePb.getAutoClothesChanger() != IxreTroPb$AutoClothesChangerPb.getDefaultInstance()) {
                idPhoto.portraitLayer = new PortraitLayer(savePb.getAutoClothesChanger());
            }
            if (savePb.getCloth() != IxreTroPb$ClothElementPb.getDefaultInstance()) {
                idPhoto.clothElement = new ClothElement(savePb.getCloth());
            }
            if (savePb.getEraserLayer() != IxreTroPb$EraserLayerPb.getDefaultInstance()) {
                EraserLayer eraser = new EraserLayer(savePb.getEraserLayer());
                idPhoto.eraserLayer = eraser;
            }
        });

        // Both runnables go to the same main-thread handler, so this task runs after the state
        // lambda whenever that lambda was posted.
        mainHandler.post(new DecodedPbTask(this, savePb));
    }

    /**
     * Replaces the photo's state with a change-background save. Unlike the other loaders, it also
     * makes textEditCallback the photo's layoutHelper, which touch handling needs to publish or
     * clear a selection.
     */
    public final void loadChangeBgSave(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IxreTroPb$ChangeBgSavePb changeBgSavePb = IxreTroPb$ChangeBgSavePb.parseFrom(inputStream);
        Bitmap portrait = BitmapPbDecoder.decodeBitmapFromPb(changeBgSavePb.getBitmap());
        BackgroundColor backgroundColor = new BackgroundColor(changeBgSavePb.getBackgroundColor());
        ArrayList<TextElement> textElements = new ArrayList<>();
        List<IxreTroPb$TextElementPb> textElementPbList = changeBgSavePb.getTextElementsList();
        for (int i = 0; i < textElementPbList.size(); i++) {
            IxreTroPb$TextElementPb textElementPb = textElementPbList.get(i);
            TextElement element = new TextElement(textElementPb);
            if (defaultDrawable == null) {
                Context context = getContext();
                if (context != null) {
                    defaultDrawable = context.getDrawable(2131231586);
                    secondaryDrawable = context.getDrawable(2131231587);
                }
            }
            element.startHandle = defaultDrawable;
            element.endHandle = secondaryDrawable;
            element.initialText = defaultString;
            element.style = textEditCallback;
            textElements.add(element);
        }
        float[] values = new float[9];
        List<Float> matrixList = changeBgSavePb.getPositionAdjustMatrixList();
        // The loop expects at most nine saved values; an empty list falls back to the identity
        // matrix.
        if (!ListUtils.isEmpty(matrixList)) {
            for (int i = 0; i < matrixList.size(); i++) {
                values[i] = (matrixList.get(i));
            }
        } else {
            Matrix matrix = new Matrix();
            matrix.getValues(values);
        }
        IxreTroPb$RectFPb positionPb = changeBgSavePb.getPositionRectF();
        RectF rectF = new RectF(positionPb.getLeft(),
                positionPb.getTop(),
                positionPb.getRight(),
                positionPb.getBottom()
        );
        // RectF.isEmpty is also true when left is not less than right or top is not less than
        // bottom, so reversed rects are replaced too. Example: (0,0,0,0) with a 600x800 bitmap
        // becomes (0,0,600,800).
        if (portrait != null && rectF.isEmpty()) {
            // An empty rect means the whole bitmap
            rectF.set(0, 0,
                    portrait.getWidth(),
                    portrait.getHeight());
        }

        if (idPhoto != null) mainHandler.post(() -> {
            idPhoto.layoutHelper = textEditCallback;
            idPhoto.backgroundColor = backgroundColor;
            idPhoto.portrait = portrait;
            idPhoto.matrixValues = values;
            idPhoto.positionMatrix.setValues(values);
            idPhoto.baseRect.set(rectF);
            idPhoto.fillColor = changeBgSavePb.getBorderColor();
            idPhoto.edgeInset = changeBgSavePb.getBorderSize();

            // The caption text and color are set from the save even when containAnnotation is
            // false. In that case they are kept but not shown.
            idPhoto.showLabel = changeBgSavePb.getContainAnnotation();
            idPhoto.reserved = changeBgSavePb.getResult().getHeight();
            idPhoto.captionText = changeBgSavePb.getAnnotationText();
            idPhoto.captionPaint.getTextBounds(idPhoto.captionText, 0, idPhoto.captionText.length(), idPhoto.textBounds);
            idPhoto.lightTheme = changeBgSavePb.getAnnotationDefault();
            idPhoto.captionPaint.setColor(idPhoto.lightTheme ? idPhoto.lightTextColor : idPhoto.darkTextColor);

            idPhoto.elements.addAll(textElements);
            if (changeBgSavePb.getCloth() != IxreTroPb$ClothElementPb.getDefaultInstance()) {
                idPhoto.clothElement = new ClothElement(changeBgSavePb.getCloth());
            }
            if (changeBgSavePb.getEraserLayer() != IxreTroPb$EraserLayerPb.getDefaultInstance()) {
                EraserLayer eraser = new EraserLayer(changeBgSavePb.getEraserLayer());
                idPhoto.eraserLayer = eraser;
            }
        });
        mainHandler.post(new DecodedPbTask(this, changeBgSavePb));
    }

    /**
     * Merges an annotation save into the current photo instead of replacing it. The portrait,
     * background, border and reserved height are taken only when the save has a usable value. The
     * matrix, rect and caption are always overwritten.
     */
    public final void loadAnnotationSave(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IxreTroPb$AnnotationSavePb annotationSavePb = IxreTroPb$AnnotationSavePb.parseFrom(inputStream);
        Bitmap portrait = BitmapPbDecoder.decodeBitmapFromPb(annotationSavePb.getBitmap());
        BackgroundColor backgroundColor = new BackgroundColor(annotationSavePb.getBackgroundColor());
        ArrayList<TextElement> textElements = new ArrayList<>();
        List<IxreTroPb$TextElementPb> textElementPbList = annotationSavePb.getTextElementsList();
        for (int i = 0; i < textElementPbList.size(); i++) {
            IxreTroPb$TextElementPb textElementPb = textElementPbList.get(i);
            TextElement element = new TextElement(textElementPb);
            if (defaultDrawable == null) {
                Context context = getContext();
                if (context != null) {
                    defaultDrawable = context.getDrawable(2131231586);
                    secondaryDrawable = context.getDrawable(2131231587);
                }
            }
            element.startHandle = defaultDrawable;
            element.endHandle = secondaryDrawable;
            element.initialText = defaultString;
            element.style = textEditCallback;
            textElements.add(element);
        }
        int reserved = annotationSavePb.getResult().getHeight();
        float[] values = new float[9];
        List<Float> matrixList = annotationSavePb.getPositionAdjustMatrixList();

        if (!ListUtils.isEmpty(matrixList)) {
            for (int i = 0; i < matrixList.size(); i++) {
                values[i] = (matrixList.get(i));
            }
        } else {
            Matrix matrix = new Matrix();
            matrix.getValues(values);
        }

        IxreTroPb$RectFPb positionPb = annotationSavePb.getPositionRectF();
        RectF rectF = new RectF(positionPb.getLeft(),
                positionPb.getTop(),
                positionPb.getRight(),
                positionPb.getBottom()
        );
        if (portrait != null && rectF.isEmpty()) {
            // An empty rect means the whole bitmap
            rectF.set(0, 0,
                    portrait.getWidth(),
                    portrait.getHeight());
        }

        if (idPhoto != null) mainHandler.post(() -> {
            // An existing portrait is kept; the saved one is used only when none is set.
            if (idPhoto.portrait == null) {
                idPhoto.portrait = portrait;
            }
            idPhoto.showLabel = true;
            idPhoto.lightTheme = annotationSavePb.getIsDefault();
            idPhoto.captionPaint.setColor(idPhoto.lightTheme ? idPhoto.lightTextColor : idPhoto.darkTextColor);
            idPhoto.captionText = annotationSavePb.getText();
            idPhoto.captionPaint.getTextBounds(idPhoto.captionText, 0, idPhoto.captionText.length(), idPhoto.textBounds);

            // Reduces to isGradient or a non-zero color. For example, a solid save with color 0
            // keeps the current background.
            boolean hasColor = backgroundColor.isGradient || !backgroundColor.isGradient && backgroundColor.color != 0;
            if (hasColor) {
                idPhoto.backgroundColor = backgroundColor;
            }
            idPhoto.elements.addAll(textElements);
            // The border size is applied only together with a non-zero border color; a zero color
            // leaves both the color and the size as they were.
            if (annotationSavePb.getBorderColor() != 0) {
                idPhoto.fillColor = annotationSavePb.getBorderColor();
                idPhoto.edgeInset = annotationSavePb.getBorderSize();
            }
            // A zero result height keeps the current reserved value.
            if (reserved != 0) {
                idPhoto.reserved = reserved;
            }
            idPhoto.matrixValues = values;
            idPhoto.positionMatrix.setValues(values);
            idPhoto.baseRect.set(rectF);
            if (annotationSavePb.getCloth() != IxreTroPb$ClothElementPb.getDefaultInstance()) {
                idPhoto.clothElement = new ClothElement(annotationSavePb.getCloth());
            }
            if (annotationSavePb.getEraserLayer() != IxreTroPb$EraserLayerPb.getDefaultInstance()) {
                EraserLayer eraser = new EraserLayer(annotationSavePb.getEraserLayer());
                idPhoto.eraserLayer = eraser;
            }
        });
        // Runs after the merge lambda above, because both are posted to the same main-thread
        // handler.
        mainHandler.post(new DecodedPbTask(this, annotationSavePb));
    }
}
