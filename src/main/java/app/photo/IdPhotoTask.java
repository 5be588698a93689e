package app.photo;

import app.idphoto.data.SpecificPhotoDao;

import app.idphoto.callbacks.PhotoResultPoster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import app.util.FileNameUtil;

import app.pb.BitmapPbBuilder;
import app.pb.RectFPbBuilder;

import media.gl.GlThread;

import app.ui.Context2;

import app.widget.BaseElementView;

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
import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;
import com.fenvaro.photos.id.common.widgets.TextElement;
import com.google.protobuf.U_2;
import com.google.protobuf.m_2;
import com.google.protobuf.n_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Renders and saves an ID photo in one of two modes: 0 for an AnnotationIDPhoto, 1 for a
 * ChangeBgIDPhoto. Every mode switch treats any value other than 0 as 1.
 */
public final class IdPhotoTask extends StorageSaveRunnable {
    public final SpecificIDPhoto specificPhoto;
    public final BaseElementView photoView;
    public final GlThread pipeline;
    public final int mode;
    /**
     * Written by PhotoCallback and read by renderBitmap once its wait returns; in mode 1 it is
     * also returned as-is when nothing can be rendered.
     */
    public Bitmap result;

    public IdPhotoTask(
            Context2 context, AnnotationIDPhoto photoView, SpecificIDPhoto specificPhoto, PhotoResultPoster callback,
            GlThread pipeline) {
        super(context, callback);
        this.mode = 0;
        this.specificPhoto = specificPhoto;
        // Keeps a new AnnotationIDPhoto built from the given view rather than the given instance,
        // so rendering and saving use this object.
        this.photoView = new AnnotationIDPhoto(photoView);
        this.pipeline = pipeline;
    }

    public IdPhotoTask(Context context, ChangeBgIDPhoto photoView, SpecificIDPhoto specificPhoto, PhotoResultPoster callback,
                       GlThread pipeline) {
        super(context, callback);
        this.mode = 1;
        this.specificPhoto = specificPhoto;
        this.photoView = new ChangeBgIDPhoto(photoView);
        this.pipeline = pipeline;
    }

    @Override
    public final IDPhotoItem createItem(SpecificPhotoDao dao, Uri uri, String name) {
        IDPhotoItem item;
        switch (mode) {
            case 0:
                item = com.bumptech.glide.f_2.P(uri, FileNameUtil.parse(name), name, specificPhoto, protoPath);
                item.sourceType = 0;
                item.thumbnailPath = jpegPath;
                dao.insertItem(item);
                return item;
            default:
                item = com.bumptech.glide.f_2.P(uri, FileNameUtil.parse(name), name, specificPhoto, protoPath);
                item.sourceType = 0;
                item.thumbnailPath = jpegPath;
                dao.insertItem(item);
                return item;
        }
    }

    @Override
    public final Bitmap renderBitmap() {
        switch (mode) {
            case 0:
                Bitmap result = null;
                AnnotationIDPhoto photoView = (AnnotationIDPhoto) this.photoView;
                int w = specificPhoto.pixelWidth;
                int h = specificPhoto.pixelHeight;
                // Layout runs before the size check, so it happens even when the result is null.
                RectF destRect = photoView.layoutPortrait(0, 0, w, h);
                if (w > 0 && h > 0) {
                    // Two layers of the same size: the base gets background and label, the overlay
                    // gets the portrait content; both are handed to the pipeline at destRect's
                    // truncated size.
                    Bitmap tmpBase = Bitmap.createBitmap((int) destRect.width(), (int) destRect.height(), Bitmap.Config.ARGB_8888);
                    Bitmap tmpOverlay = Bitmap.createBitmap((int) destRect.width(), (int) destRect.height(), Bitmap.Config.ARGB_8888);
                    Canvas tmpBaseCanvas = new Canvas(tmpBase);
                    Canvas tmpOverlayCanvas = new Canvas(tmpOverlay);
                    photoView.drawBackgroundAndLabel(tmpBaseCanvas);
                    photoView.drawContent(tmpOverlayCanvas);
                    Rect rect = new Rect(0, 0, (int) destRect.width(), (int) destRect.height());
                    // Overlay goes first and base second; swapping them changes which layer the
                    // pipeline treats as which.
                    pipeline.setFrames(tmpOverlay, rect, tmpBase, rect);
                    Object obj = new Object();
                    // Kind 0 makes the callback build a bitmap of destRect's size and notify obj.
                    pipeline.submitFrame(new PhotoCallback(this, destRect, obj, 0));
                    // Wait until the callback has stored the rendered bitmap and notified.
                    try {
                        synchronized (obj) {
                            obj.wait();
                        }
                    } catch (InterruptedException e) {
                        // Throwing InterruptedException clears the thread's interrupt flag, and no
                        // result is returned.
                        return null;
                    }
                    result = this.result;
                    return result;
                }
                return result;
            default:
                w = specificPhoto.pixelWidth;
                h = specificPhoto.pixelHeight;
                ChangeBgIDPhoto photoView2 = (ChangeBgIDPhoto) this.photoView;
                if (photoView2.portrait == null || w <= 0 || h <= 0) {
                    // Nothing to render: hand back whatever an earlier render stored, which is
                    // null if none ran.
                    return this.result;
                }
                RectF aRectF = photoView2.computeLayout(0, 0, w, h);
                Bitmap aBitmap = Bitmap.createBitmap((int) aRectF.width(), (int) aRectF.height(), Bitmap.Config.ARGB_8888);
                Bitmap aBitmap2 = Bitmap.createBitmap((int) aRectF.width(), (int) aRectF.height(), Bitmap.Config.ARGB_8888);
                Canvas aCanvas = new Canvas(aBitmap);
                Canvas aCanvas2 = new Canvas(aBitmap2);
                photoView2.drawBackground(aCanvas);
                photoView2.drawContent(aCanvas2);
                Rect aRect = new Rect(0, 0, (int) aRectF.width(), (int) aRectF.height());
                pipeline.setFrames(aBitmap2, aRect, aBitmap, aRect);
                Object obj2 = new Object();
                pipeline.submitFrame(new PhotoCallback(this, aRectF, obj2, 1));
                try {
                    synchronized (obj2) {
                        obj2.wait();
                    }
                } catch (InterruptedException e) {
                    return null;
                }
                return this.result;
        }
    }

    @Override
    public final com.google.protobuf.a_2 buildProto(Bitmap bitmap) {
        BaseElementView photoView = this.photoView;
        switch (mode) {
            case 0: {
                AnnotationIDPhoto annotationView = (AnnotationIDPhoto) photoView;
                // Four bytes per pixel as for ARGB_8888, e.g. 413 x 531 gives 877,212 bytes;
                // copyPixelsToBuffer throws if the buffer is smaller than the bitmap's byte count.
                ByteBuffer buffer = ByteBuffer.allocate(annotationView.portrait.getWidth() * annotationView.portrait.getHeight() * 4);
                annotationView.portrait.copyPixelsToBuffer(buffer);
                byte[] bytes = buffer.array();
                // clear() only resets position and limit; bytes still refers to the filled backing
                // array.
                buffer.clear();
                BitmapPbBuilder bitmapBuilder = IxreTroPb$BitmapPb.newBuilder();
                m_2 byteStringRef = n_2.Y;
                bitmapBuilder.setPixels(n_2.l(bytes, 0, bytes.length));
                bitmapBuilder.setWidth(annotationView.portrait.getWidth());
                bitmapBuilder.setHeight(annotationView.portrait.getHeight());
                IxreTroPb$BitmapPb bitmapPb = (IxreTroPb$BitmapPb) bitmapBuilder.a();

                BitmapPbBuilder sizeBuilder = IxreTroPb$BitmapPb.newBuilder();
                // Layout size is the on-screen bounds truncated to int, stored apart from the
                // pixel dimensions above.
                sizeBuilder.setWidth((int) annotationView.layoutBounds.width());
                sizeBuilder.setHeight((int) annotationView.layoutBounds.height());
                IxreTroPb$BitmapPb sizeOfLayout = (IxreTroPb$BitmapPb) sizeBuilder.a();
                IxreTroPb$BackgroundColorPb bgPb = annotationView.background.toProto();
                ArrayList eList = new ArrayList();
                // Text elements keep their list order in the saved message.
                for (Object obj : annotationView.elements) {
                    TextElement textElement = (TextElement) obj;
                    eList.add(textElement.toPb());
                }
                U_2 final0 = IxreTroPb$SpecificSavePb.newBuilder();
                if (annotationView.specificPhoto != null) {
                    // Every write to final0.Y is preceded by final0.e(); keep that pairing for any
                    // new field.
                    final0.e();
                    IxreTroPb$SpecificSavePb.setSpecificIdPhoto((IxreTroPb$SpecificSavePb) final0.Y, (IxreTroPb$SpecificIDPhotoPb) annotationView.specificPhoto.toProto());
                }

                // An empty rect (zero or negative width or height) is left unset.
                if (!annotationView.bitmapRect.isEmpty()) {
                    RectFPbBuilder pb = IxreTroPb$RectFPb.newBuilder();
                    RectF clipRect = annotationView.bitmapRect;
                    pb.setLeft(clipRect.left);
                    pb.setTop(clipRect.top);
                    pb.setRight(clipRect.right);
                    pb.setBottom(clipRect.bottom);
                    final0.e();
                    IxreTroPb$SpecificSavePb.setRect((IxreTroPb$SpecificSavePb) final0.Y, (IxreTroPb$RectFPb) pb.a());
                }

                ArrayList floats = new ArrayList();
                boolean test = true;
                // A non-null but empty array still sets an empty matrix list; null leaves it
                // unset.
                if (annotationView.matrixValues != null) {
                    float[] mImg = annotationView.matrixValues;
                    int k = mImg.length;
                    int j = 0;
                    while (j < k) {
                        float i = mImg[j];
                        floats.add((float) i);
                        ++j;
                    }
                    final0.e();
                    IxreTroPb$SpecificSavePb.setMatrixValues((IxreTroPb$SpecificSavePb) final0.Y, floats);
                }

                final0.e();
                IxreTroPb$SpecificSavePb.setBitmap((IxreTroPb$SpecificSavePb) final0.Y, bitmapPb);
                final0.e();
                IxreTroPb$SpecificSavePb.setLayoutSize((IxreTroPb$SpecificSavePb) final0.Y, sizeOfLayout);
                final0.e();
                IxreTroPb$SpecificSavePb.setBackgroundColor((IxreTroPb$SpecificSavePb) final0.Y, bgPb);
                final0.e();
                IxreTroPb$SpecificSavePb.setFillColor((IxreTroPb$SpecificSavePb) final0.Y, annotationView.backgroundColor);
                final0.e();
                IxreTroPb$SpecificSavePb.setBorderWidth((IxreTroPb$SpecificSavePb) final0.Y, annotationView.borderWidth);
                final0.e();
                IxreTroPb$SpecificSavePb.addAllTextElements((IxreTroPb$SpecificSavePb) final0.Y, eList);

                U_2 annotationPb2 = IxreTroPb$AnnotationPb.newBuilder();
                annotationPb2.e();
                IxreTroPb$AnnotationPb.applyText((IxreTroPb$AnnotationPb) annotationPb2.Y, annotationView.label);
                // isDefaultTextColor is true only when the text paint's color equals lightColor
                // exactly.
                if (annotationView.textPaint.getColor() != annotationView.lightColor) {
                    test = false;
                }

                annotationPb2.e();
                IxreTroPb$AnnotationPb.applyIsDefaultTextColor((IxreTroPb$AnnotationPb) annotationPb2.Y, test);
                IxreTroPb$AnnotationPb annotation = (IxreTroPb$AnnotationPb) annotationPb2.a();
                final0.e();
                IxreTroPb$SpecificSavePb.setAnnotation((IxreTroPb$SpecificSavePb) final0.Y, annotation);

                // Cloth, eraser and renderer state are each written only when present.
                if (annotationView.cloth != null) {
                    final0.e();
                    IxreTroPb$SpecificSavePb.setClothElement((IxreTroPb$SpecificSavePb) final0.Y, (IxreTroPb$ClothElementPb) annotationView.cloth.toProto());
                }

                if (annotationView.eraserLayer != null) {
                    final0.e();
                    IxreTroPb$SpecificSavePb.setEraserLayer((IxreTroPb$SpecificSavePb) final0.Y, (IxreTroPb$EraserLayerPb) annotationView.eraserLayer.toProto());
                }

                if (annotationView.renderer != null) {
                    final0.e();
                    IxreTroPb$SpecificSavePb.setAutoClothesChanger((IxreTroPb$SpecificSavePb) final0.Y, annotationView.renderer.toProto());
                }

                return (IxreTroPb$SpecificSavePb) final0.a();
            }
            default: {
                ChangeBgIDPhoto changeBgView = (ChangeBgIDPhoto) photoView;
                IxreTroPb$BackgroundColorPb bgPb = changeBgView.background.toProto();
                // Same sizing rule as mode 0: width * height * 4 bytes.
                ByteBuffer buffer = ByteBuffer.allocate(changeBgView.portrait.getWidth() * changeBgView.portrait.getHeight() * 4);
                changeBgView.portrait.copyPixelsToBuffer(buffer);
                byte[] bytes = buffer.array();
                buffer.clear();
                BitmapPbBuilder bitmapBuilder = IxreTroPb$BitmapPb.newBuilder();
                m_2 byteStringRef = n_2.Y;
                bitmapBuilder.setPixels(n_2.l(bytes, 0, bytes.length));
                bitmapBuilder.setWidth(changeBgView.portrait.getWidth());
                bitmapBuilder.setHeight(changeBgView.portrait.getHeight());
                IxreTroPb$BitmapPb bitmapPb = (IxreTroPb$BitmapPb) bitmapBuilder.a();

                BitmapPbBuilder sizeBuilder = IxreTroPb$BitmapPb.newBuilder();
                // Mode 1 takes layout size from resultRect instead of layoutBounds.
                sizeBuilder.setWidth((int) changeBgView.resultRect.width());
                sizeBuilder.setHeight((int) changeBgView.resultRect.height());
                IxreTroPb$BitmapPb sizeOfLayout = (IxreTroPb$BitmapPb) sizeBuilder.a();

                ArrayList eList = new ArrayList();
                int i = 0;
                while (i < changeBgView.elements.size()) {
                    eList.add(((TextElement) changeBgView.elements.get(i)).toPb());
                    ++i;
                }

                U_2 final0 = IxreTroPb$SpecificSavePb.newBuilder();
                if (changeBgView.specificPhoto != null) {
                    final0.e();
                    IxreTroPb$SpecificSavePb.setSpecificIdPhoto((IxreTroPb$SpecificSavePb) final0.Y, (IxreTroPb$SpecificIDPhotoPb) changeBgView.specificPhoto.toProto());
                }

                if (!changeBgView.baseRect.isEmpty()) {
                    RectFPbBuilder pb = IxreTroPb$RectFPb.newBuilder();
                    RectF clipRect = changeBgView.baseRect;
                    pb.setLeft(clipRect.left);
                    pb.setTop(clipRect.top);
                    pb.setRight(clipRect.right);
                    pb.setBottom(clipRect.bottom);
                    final0.e();
                    IxreTroPb$SpecificSavePb.setRect((IxreTroPb$SpecificSavePb) final0.Y, (IxreTroPb$RectFPb) pb.a());
                }

                ArrayList floats = new ArrayList();
                if (changeBgView.matrixValues != null) {
                    float[] mImg = changeBgView.matrixValues;
                    int k = mImg.length;
                    i = 0;
                    while (i < k) {
                        float f = mImg[i];
                        floats.add((float) f);
                        ++i;
                    }
                    final0.e();
                    IxreTroPb$SpecificSavePb.setMatrixValues((IxreTroPb$SpecificSavePb) final0.Y, floats);
                }

                final0.e();
                IxreTroPb$SpecificSavePb.setBitmap((IxreTroPb$SpecificSavePb) final0.Y, bitmapPb);

                final0.e();
                IxreTroPb$SpecificSavePb.setFillColor((IxreTroPb$SpecificSavePb) final0.Y, changeBgView.fillColor);
                final0.e();
                // edgeInset fills the borderWidth field in this mode.
                IxreTroPb$SpecificSavePb.setBorderWidth((IxreTroPb$SpecificSavePb) final0.Y, changeBgView.edgeInset);
                final0.e();
                IxreTroPb$SpecificSavePb.addAllTextElements((IxreTroPb$SpecificSavePb) final0.Y, eList);
                final0.e();
                IxreTroPb$SpecificSavePb.setBackgroundColor((IxreTroPb$SpecificSavePb) final0.Y, bgPb);
                final0.e();
                IxreTroPb$SpecificSavePb.setLayoutSize((IxreTroPb$SpecificSavePb) final0.Y, sizeOfLayout);
                // Without a caption no annotation is written at all, unlike mode 0, which always
                // writes one; here the default-color flag comes from lightTheme.
                if (changeBgView.hasCaption) {
                    U_2 poee = IxreTroPb$AnnotationPb.newBuilder();
                    poee.e();
                    IxreTroPb$AnnotationPb.applyText((IxreTroPb$AnnotationPb) poee.Y, changeBgView.captionText);
                    poee.e();
                    IxreTroPb$AnnotationPb.applyIsDefaultTextColor((IxreTroPb$AnnotationPb) poee.Y, changeBgView.lightTheme);
                    IxreTroPb$AnnotationPb annotation = (IxreTroPb$AnnotationPb) poee.a();
                    final0.e();
                    IxreTroPb$SpecificSavePb.setAnnotation((IxreTroPb$SpecificSavePb) final0.Y, annotation);
                }

                if (changeBgView.clothElement != null) {
                    final0.e();
                    IxreTroPb$SpecificSavePb.setClothElement((IxreTroPb$SpecificSavePb) final0.Y, (IxreTroPb$ClothElementPb) changeBgView.clothElement.toProto());
                }

                if (changeBgView.eraserLayer != null) {
                    final0.e();
                    IxreTroPb$SpecificSavePb.setEraserLayer((IxreTroPb$SpecificSavePb) final0.Y, (IxreTroPb$EraserLayerPb) changeBgView.eraserLayer.toProto());
                }

                if (changeBgView.overlayLayer != null) {
                    final0.e();
                    // overlayLayer fills the same auto-clothes-changer field that mode 0 fills
                    // from renderer.
                    IxreTroPb$SpecificSavePb.setAutoClothesChanger((IxreTroPb$SpecificSavePb) final0.Y, changeBgView.overlayLayer.toProto());
                }

                return (IxreTroPb$SpecificSavePb) final0.a();
            }
        }
    }
}
