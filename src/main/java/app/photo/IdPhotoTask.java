/*
 * Turns an edited ID photo view into a composited bitmap, a protobuf save record and a stored
 * database item, through the three overrides of StorageSaveRunnable. A constructor fixes mode, 0
 * for an AnnotationIDPhoto or 1 for a ChangeBgIDPhoto, and keeps a new view built from the one
 * passed in; renderBitmap and buildProto cast that view back according to mode. renderBitmap draws
 * the view onto two bitmaps, hands them to the GlThread and blocks on a private lock until a pixel
 * callback writes result. buildProto packs the same view's state into a SpecificSavePb, and
 * createItem inserts an item that points at the inherited protoPath and jpegPath.
 */
package app.photo;

import app.idphoto.data.SpecificPhotoDao;

import app.idphoto.callbacks.PhotoResultPoster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import util.FileNameUtil;

import builders.AnnotationPbBuilder;
import builders.BitmapPbBuilder;
import builders.RectFPbBuilder;
import idphotospb.SpecificSaveBuilder;

import media.gl.GlThread;

import base.BaseElementView;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BackgroundColorPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$EraserLayerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto;
import com.fenvaro.photos.id.common.widgets.TextElement;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;

/**
 * Renders and saves an ID photo: mode 0 with its caption (an AnnotationIDPhoto), mode 1 the
 * background screen's ChangeBgIDPhoto.
 */
public final class IdPhotoTask extends StorageSaveRunnable {
    /**
     * Supplies pixelWidth and pixelHeight, the target size both render branches lay the view out
     * at, and the metadata createItem copies into the item.
     */
    public final SpecificIDPhoto specificPhoto;
    /**
     * Declared as the base type, but its runtime class always matches mode, since each constructor
     * sets both, so the casts in renderBitmap and buildProto hold.
     */
    public final BaseElementView photoView;
    /**
     * Takes the two frames through setFrames and then a callback through submitFrame, which
     * receives the rendered pixels as a ByteBuffer.
     */
    public final GlThread pipeline;
    /**
     * Set only by the constructors; renderBitmap and buildProto test for 1 and send any other
     * value to the mode 0 branch, while createItem handles both modes the same way.
     */
    public final int mode;
    /**
     * Written by RenderedPixelsCallback and read by renderBitmap once its wait returns.
     */
    public Bitmap result;

    /**
     * Mode 0: the view is an AnnotationIDPhoto, and its label is rendered on the background layer.
     */
    public IdPhotoTask(
            Context context, AnnotationIDPhoto photoView, SpecificIDPhoto specificPhoto, PhotoResultPoster callback,
            GlThread pipeline) {
        super(context, callback);
        this.mode = 0;
        this.specificPhoto = specificPhoto;
        this.photoView = new AnnotationIDPhoto(photoView);
        this.pipeline = pipeline;
    }

    /**
     * Mode 1: the view is a ChangeBgIDPhoto, and rendering is skipped while its portrait is null.
     */
    public IdPhotoTask(Context context, ChangeBgIDPhoto photoView, SpecificIDPhoto specificPhoto, PhotoResultPoster callback,
                       GlThread pipeline) {
        super(context, callback);
        this.mode = 1;
        this.specificPhoto = specificPhoto;
        this.photoView = new ChangeBgIDPhoto(photoView);
        this.pipeline = pipeline;
    }

    /**
     * Both modes take the single default branch: the item is built from the scanned uri, the file
     * name taken from name, the full name, specificPhoto and protoPath, marked sourceType 0 with
     * jpegPath as thumbnail, and inserted through dao before it is returned, so the caller gets an
     * item that is already stored.
     */
    @Override
    public final IDPhotoItem createItem(SpecificPhotoDao dao, Uri uri, String name) {
        IDPhotoItem item;
        switch (mode) {
            default:
                item = PhotoItems.fromSpecific(uri, FileNameUtil.getFileName(name), name, specificPhoto, protoPath);
                item.sourceType = 0;
                item.thumbnailPath = jpegPath;
                dao.insertItem(item);
                return item;
        }
    }

    /**
     * Both branches follow one path: target size from specificPhoto, a layout rect from the view,
     * two ARGB_8888 bitmaps of that rect's truncated size (background layer and content layer),
     * setFrames, then submitFrame and a wait on a fresh lock until the callback stores result. For
     * example, if the layout returns 295×413, each bitmap takes 295 × 413 × 4 = 487,340 bytes. An
     * interrupt returns null; a skipped render returns whatever result holds in mode 1 and null in
     * mode 0.
     */
    @Override
    public final Bitmap renderBitmap() {
        switch (mode) {
            case 1: {
                int w, h;
                w = specificPhoto.pixelWidth;
                h = specificPhoto.pixelHeight;
                ChangeBgIDPhoto photoView2 = (ChangeBgIDPhoto) this.photoView;
                // A missing portrait or a non-positive size skips the GL work; the returned field
                // is null unless an earlier render on this task already stored a bitmap.
                if (photoView2.portrait == null || w <= 0 || h <= 0) {
                    return this.result;
                }
                // The float layout is truncated by the int casts below, so a width of 295.8
                // becomes 295 in both bitmaps, the Rect and the callback's bitmap, which keeps
                // every size equal.
                RectF aRectF = photoView2.computeLayout(0, 0, w, h);
                Bitmap aBitmap = Bitmap.createBitmap((int) aRectF.width(), (int) aRectF.height(), Bitmap.Config.ARGB_8888);
                Bitmap aBitmap2 = Bitmap.createBitmap((int) aRectF.width(), (int) aRectF.height(), Bitmap.Config.ARGB_8888);
                Canvas aCanvas = new Canvas(aBitmap);
                Canvas aCanvas2 = new Canvas(aBitmap2);
                photoView2.drawBackground(aCanvas);
                photoView2.drawContent(aCanvas2);
                Rect aRect = new Rect(0, 0, (int) aRectF.width(), (int) aRectF.height());
                // The content bitmap and its rect come first and the background second; both use
                // the same full-size rect.
                pipeline.setFrames(aBitmap2, aRect, aBitmap, aRect);
                // A new lock for each call, so only this render's callback can wake this thread.
                Object obj2 = new Object();
                try {
                    synchronized (obj2) {
                        // Submitted under the lock, so the pixels' notify cannot come before the
                        // wait.
                        pipeline.submitFrame(pixels -> {
                            // Runs in the callback: the bitmap has the same truncated size as the
                            // frames, and copyPixelsFromBuffer fails if the buffer holds fewer
                            // than width × height × 4 bytes.
                            result = Bitmap.createBitmap((int) aRectF.width(), (int) aRectF.height(), Bitmap.Config.ARGB_8888);
                            result.copyPixelsFromBuffer((ByteBuffer) pixels);
                            // result is written before the notify, so the woken thread reads the
                            // finished bitmap; the callback can take this lock only after wait has
                            // released it.
                            synchronized (obj2) {
                                obj2.notify();
                            }
                            return null;
                        });
                        obj2.wait();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
                // Reached after the notify, when result holds the callback's bitmap.
                return this.result;
            }
            default:
                // This local shadows the field and stays null unless the render below runs.
                Bitmap result = null;
                AnnotationIDPhoto photoView = (AnnotationIDPhoto) this.photoView;
                int w = specificPhoto.pixelWidth;
                int h = specificPhoto.pixelHeight;
                // Layout runs before the size check, so the view is laid out even when the photo
                // has no size.
                RectF destRect = photoView.layoutPortrait(0, 0, w, h);
                if (w > 0 && h > 0) {
                    Bitmap tmpBase = Bitmap.createBitmap((int) destRect.width(), (int) destRect.height(), Bitmap.Config.ARGB_8888);
                    Bitmap tmpOverlay = Bitmap.createBitmap((int) destRect.width(), (int) destRect.height(), Bitmap.Config.ARGB_8888);
                    Canvas tmpBaseCanvas = new Canvas(tmpBase);
                    Canvas tmpOverlayCanvas = new Canvas(tmpOverlay);
                    // The label is drawn with the background on the base layer, not with the
                    // content.
                    photoView.drawBackgroundAndLabel(tmpBaseCanvas);
                    photoView.drawContent(tmpOverlayCanvas);
                    Rect rect = new Rect(0, 0, (int) destRect.width(), (int) destRect.height());
                    // Same argument order as mode 1: the content layer first, the base layer
                    // second.
                    pipeline.setFrames(tmpOverlay, rect, tmpBase, rect);
                    Object obj = new Object();
                    // Kind 0 makes the callback build a bitmap of destRect's size and notify obj.
                    // Wait until the callback has stored the rendered bitmap and notified; the
                    // frame is submitted under the lock, so its notify cannot come before the wait.
                    try {
                        synchronized (obj) {
                            pipeline.submitFrame(new RenderedPixelsCallback(this, destRect, obj));
                            obj.wait();
                        }
                    } catch (InterruptedException e) {
                        // Throwing InterruptedException clears the thread's interrupt flag, so it is
                        // set again here, and no result is returned.
                        Thread.currentThread().interrupt();
                        return null;
                    }
                    // Read from the field the callback wrote before it notified.
                    result = this.result;
                    return result;
                }
                return result;
        }
    }

    /**
     * Both branches build the record from the view's state: portrait pixels, layout size,
     * background colour, text elements, border, caption, and the optional specific photo, position
     * rect, matrix, cloth, eraser and auto clothes-changer layers, all packed into one
     * SpecificSavePb.
     */
    @Override
    public final MessageLite buildProto(Bitmap bitmap) {
        BaseElementView photoView = this.photoView;
        switch (mode) {
            case 1: {
                ChangeBgIDPhoto changeBgView = (ChangeBgIDPhoto) photoView;
                IxreTroPb$BackgroundColorPb bgPb = changeBgView.backgroundColor.toProto();
                // Allows four bytes per pixel, so a 600×800 portrait needs 600 × 800 × 4 =
                // 1,920,000 bytes; copyPixelsToBuffer throws if the pixels do not fit.
                ByteBuffer buffer = ByteBuffer.allocate(changeBgView.portrait.getWidth() * changeBgView.portrait.getHeight() * 4);
                changeBgView.portrait.copyPixelsToBuffer(buffer);
                byte[] bytes = buffer.array();
                buffer.clear();
                BitmapPbBuilder bitmapBuilder = IxreTroPb$BitmapPb.newBuilder();
                // copyFrom copies the bytes, so the message does not share the buffer's array.
                bitmapBuilder.setPixels(ByteString.copyFrom(bytes, 0, bytes.length));
                bitmapBuilder.setWidth(changeBgView.portrait.getWidth());
                bitmapBuilder.setHeight(changeBgView.portrait.getHeight());
                IxreTroPb$BitmapPb bitmapPb = (IxreTroPb$BitmapPb) bitmapBuilder.build();

                // A second BitmapPb with a width and height but no pixels records the layout size,
                // truncated to int.
                BitmapPbBuilder sizeBuilder = IxreTroPb$BitmapPb.newBuilder();
                sizeBuilder.setWidth((int) changeBgView.outBounds.width());
                sizeBuilder.setHeight((int) changeBgView.outBounds.height());
                IxreTroPb$BitmapPb sizeOfLayout = (IxreTroPb$BitmapPb) sizeBuilder.build();

                ArrayList eList = new ArrayList();
                int i = 0;
                // Text elements are added in list order; an element that is not a TextElement
                // makes the cast throw.
                while (i < changeBgView.elements.size()) {
                    eList.add(((TextElement) changeBgView.elements.get(i)).toPb());
                    ++i;
                }

                SpecificSaveBuilder final0 = IxreTroPb$SpecificSavePb.newBuilder();
                if (changeBgView.specificPhoto != null) {
                    final0.setSpecificTo((IxreTroPb$SpecificIDPhotoPb) changeBgView.specificPhoto.toProto());
                }

                // RectF.isEmpty is true when left >= right or top >= bottom, so a zero-size base
                // rect writes no position field.
                if (!changeBgView.baseRect.isEmpty()) {
                    RectFPbBuilder pb = IxreTroPb$RectFPb.newBuilder();
                    RectF clipRect = changeBgView.baseRect;
                    pb.setLeft(clipRect.left);
                    pb.setTop(clipRect.top);
                    pb.setRight(clipRect.right);
                    pb.setBottom(clipRect.bottom);
                    final0.setPositionRectFTo((IxreTroPb$RectFPb) pb.build());
                }

                ArrayList floats = new ArrayList();
                // Each float is boxed and appended in array order; a null array adds nothing to
                // the matrix field.
                if (changeBgView.matrixValues != null) {
                    float[] mImg = changeBgView.matrixValues;
                    int k = mImg.length;
                    i = 0;
                    while (i < k) {
                        float f = mImg[i];
                        floats.add((float) f);
                        ++i;
                    }
                    final0.addAllBitmapMatrix(floats);
                }

                final0.setBitmapTo(bitmapPb);

                // The fill colour goes into the border colour field.
                final0.setBorderColorTo(changeBgView.fillColor);
                // edgeInset fills the border size field in this mode.
                final0.setBorderSizeTo(changeBgView.edgeInset);
                final0.addAllTextElements(eList);
                final0.setBgColorTo(bgPb);
                final0.setResultTo(sizeOfLayout);
                // The annotation is written only while the label is shown, whereas mode 0 always
                // writes one.
                if (changeBgView.showLabel) {
                    AnnotationPbBuilder poee = IxreTroPb$AnnotationPb.newBuilder();
                    poee.applyText(changeBgView.captionText);
                    poee.applyIsDefaultTextColor(changeBgView.lightTheme);
                    IxreTroPb$AnnotationPb annotation = (IxreTroPb$AnnotationPb) poee.build();
                    final0.setAnnotationTo(annotation);
                }

                // The cloth, eraser and portrait layers are each optional and written only when
                // present.
                if (changeBgView.clothElement != null) {
                    final0.setClothTo((IxreTroPb$ClothElementPb) changeBgView.clothElement.toProto());
                }

                if (changeBgView.eraserLayer != null) {
                    final0.setEraserLayerTo((IxreTroPb$EraserLayerPb) changeBgView.eraserLayer.toProto());
                }

                if (changeBgView.portraitLayer != null) {
                    final0.setAutoClothesChangerTo(changeBgView.portraitLayer.toProto());
                }

                return (IxreTroPb$SpecificSavePb) final0.build();
            }
            default: {
                AnnotationIDPhoto annotationView = (AnnotationIDPhoto) photoView;
                ByteBuffer buffer = ByteBuffer.allocate(annotationView.portrait.getWidth() * annotationView.portrait.getHeight() * 4);
                annotationView.portrait.copyPixelsToBuffer(buffer);
                byte[] bytes = buffer.array();
                buffer.clear();
                BitmapPbBuilder bitmapBuilder = IxreTroPb$BitmapPb.newBuilder();
                bitmapBuilder.setPixels(ByteString.copyFrom(bytes, 0, bytes.length));
                bitmapBuilder.setWidth(annotationView.portrait.getWidth());
                bitmapBuilder.setHeight(annotationView.portrait.getHeight());
                IxreTroPb$BitmapPb bitmapPb = (IxreTroPb$BitmapPb) bitmapBuilder.build();

                BitmapPbBuilder sizeBuilder = IxreTroPb$BitmapPb.newBuilder();
                // In this mode the layout size is read from layoutBounds rather than outBounds.
                sizeBuilder.setWidth((int) annotationView.layoutBounds.width());
                sizeBuilder.setHeight((int) annotationView.layoutBounds.height());
                IxreTroPb$BitmapPb sizeOfLayout = (IxreTroPb$BitmapPb) sizeBuilder.build();
                IxreTroPb$BackgroundColorPb bgPb = annotationView.background.toProto();
                ArrayList eList = new ArrayList();
                // Walks elements in order and casts each one to TextElement.
                for (Object obj : annotationView.elements) {
                    TextElement textElement = (TextElement) obj;
                    eList.add(textElement.toPb());
                }
                SpecificSaveBuilder final0 = IxreTroPb$SpecificSavePb.newBuilder();
                if (annotationView.specificPhoto != null) {
                    final0.setSpecificTo((IxreTroPb$SpecificIDPhotoPb) annotationView.specificPhoto.toProto());
                }

                if (!annotationView.bitmapRect.isEmpty()) {
                    RectFPbBuilder pb = IxreTroPb$RectFPb.newBuilder();
                    RectF clipRect = annotationView.bitmapRect;
                    pb.setLeft(clipRect.left);
                    pb.setTop(clipRect.top);
                    pb.setRight(clipRect.right);
                    pb.setBottom(clipRect.bottom);
                    final0.setPositionRectFTo((IxreTroPb$RectFPb) pb.build());
                }

                ArrayList floats = new ArrayList();
                // test stays true only when the caption paint's colour equals lightColor; any
                // other colour writes false as the default-text-colour flag.
                boolean test = true;
                if (annotationView.matrixValues != null) {
                    float[] mImg = annotationView.matrixValues;
                    int k = mImg.length;
                    int j = 0;
                    while (j < k) {
                        float i = mImg[j];
                        floats.add((float) i);
                        ++j;
                    }
                    final0.addAllBitmapMatrix(floats);
                }

                final0.setBitmapTo(bitmapPb);
                final0.setResultTo(sizeOfLayout);
                final0.setBgColorTo(bgPb);
                final0.setBorderColorTo(annotationView.borderColor);
                final0.setBorderSizeTo(annotationView.borderWidth);
                final0.addAllTextElements(eList);

                // Unlike mode 1, the annotation is built and set unconditionally, whatever label
                // holds.
                AnnotationPbBuilder annotationPb2 = IxreTroPb$AnnotationPb.newBuilder();
                annotationPb2.applyText(annotationView.label);
                if (annotationView.textPaint.getColor() != annotationView.lightColor) {
                    test = false;
                }

                annotationPb2.applyIsDefaultTextColor(test);
                IxreTroPb$AnnotationPb annotation = (IxreTroPb$AnnotationPb) annotationPb2.build();
                final0.setAnnotationTo(annotation);

                // The cloth, eraser and renderer layers are optional; renderer fills the auto
                // clothes-changer field.
                if (annotationView.cloth != null) {
                    final0.setClothTo((IxreTroPb$ClothElementPb) annotationView.cloth.toProto());
                }

                if (annotationView.eraserLayer != null) {
                    final0.setEraserLayerTo((IxreTroPb$EraserLayerPb) annotationView.eraserLayer.toProto());
                }

                if (annotationView.renderer != null) {
                    final0.setAutoClothesChangerTo(annotationView.renderer.toProto());
                }

                return (IxreTroPb$SpecificSavePb) final0.build();
            }
        }
    }
}
