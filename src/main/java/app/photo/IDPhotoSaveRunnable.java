/*
 * Saves an ID photo by drawing it off-screen at its specified pixel size, having the GL renderer
 * thread compose the frames, and storing its editable state as a protobuf. renderBitmap draws the
 * background and the portrait into two bitmaps of equal size and submits them to the renderer. It
 * then blocks until PixelBufferCallback stores the composed pixels in resultBitmap and notifies
 * the shared lock. buildProto captures the source pixels, photo matrix, viewport, output size,
 * border, clothing, eraser and layer state. onPrepare marks the stored database record as history.
 * createItem records the saved image together with the thumbnail and proto paths that the base
 * class wrote.
 */
package app.photo;

import app.idphoto.PortraitLayer;
import app.idphoto.callbacks.PhotoResultPoster;
import app.idphoto.data.DatabaseTask;
import app.idphoto.data.SpecificPhotoDao;
import androidx.room.util.DBUtil;
import builders.BitmapPbBuilder;
import builders.RectFPbBuilder;
import idphotospb.SpecificSaveBuilder;
import media.gl.GlThread;
import util.FileNameUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AutoClothesChangerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BackgroundColorPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$EraserLayerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.IDPhoto;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class IDPhotoSaveRunnable extends StorageSaveRunnable {

    /**
     * Built from the caller's photo; renderBitmap resizes its bounds to the output size before
     * drawing, and buildProto reads its state afterwards.
     */
    public final IDPhoto photo;
    public final GlThread renderer;
    /**
     * Written on the renderer thread by PixelBufferCallback before it notifies. The lock handoff
     * makes the value visible to renderBitmap once wait returns.
     */
    public Bitmap resultBitmap;

    public IDPhotoSaveRunnable(Context context, PhotoResultPoster callback, IDPhoto photo, GlThread renderer) {
        super(context, callback);
        this.photo = new IDPhoto(photo);
        this.renderer = renderer;
    }

    @Override
    public final IDPhotoItem createItem(SpecificPhotoDao dao, Uri uri, String savedPath) {
        // run calls this after saveBitmap, so protoPath and jpegPath hold the copies written
        // there. protoPath stays null if no proto file was written.
        IDPhotoItem item = PhotoItems.fromSpecific(uri, FileNameUtil.getFileName(savedPath), savedPath, photo.specificPhoto, protoPath);
        item.sourceType = 0;
        item.thumbnailPath = jpegPath;
        dao.insertItem(item);
        return item;
    }

    @Override
    public final Bitmap renderBitmap() {
        final IDPhoto idPhoto = photo;
        SpecificIDPhoto specificIDPhoto = idPhoto.specificPhoto;
        // Without a specification there is nothing to size the output by. Returning null makes run
        // clean up and post a refresh.
        if (specificIDPhoto == null) {
            return null;
        }
        int width = specificIDPhoto.pixelWidth;
        int height = specificIDPhoto.pixelHeight;
        // A zero or negative dimension also yields null, before any bitmap is allocated.
        if (width > 0 && height > 0) {
            // Lays the photo out over the full output size, so the drawing below fills both
            // bitmaps.
            idPhoto.updateBounds(new RectF(0.0f, 0.0f, (float) width, (float) height));
            // Each frame takes width*height*4 bytes. For example, a 295x413 photo needs 487,340
            // bytes per bitmap.
            Bitmap backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Bitmap photoBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(backgroundBitmap);
            Canvas canvas2 = new Canvas(photoBitmap);
            photo.drawBackground(canvas);
            IDPhoto idPhoto2 = photo;
            idPhoto2.drawPhoto(canvas2, false);
            Rect rect = new Rect(0, 0, width, height);
            // Both frames cover the same full rectangle, so the renderer combines them pixel for
            // pixel.
            renderer.setFrames(photoBitmap, rect, backgroundBitmap, rect);
            // Local to this call and shared only with the callback, so separate saves never wake
            // each other.
            final Object lock = new Object();
            // Block until the renderer hands back the composed pixels; the frame is submitted
            // under the lock, so its notify cannot come before the wait.
            try {
                synchronized (lock) {
                    renderer.submitFrame(new PixelBufferCallback(this, width, height, lock));
                    lock.wait();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller. The null result makes run treat the
                // save as failed.
                Thread.currentThread().interrupt();
                return null;
            }
            return resultBitmap;
        }
        return null;
    }

    @Override
    public final MessageLite buildProto(Bitmap bitmap) {
        final IDPhoto current = this.photo;
        SpecificSaveBuilder saveBuilder = IxreTroPb$SpecificSavePb.newBuilder();
        BackgroundColor value = current.backgroundColor;
        IxreTroPb$BackgroundColorPb backgroundColorPb = value.toProto();
        // When there are no source pixels, the proto simply has no bitmap field.
        Bitmap sourceBitmap = current.bitmap;
        if (sourceBitmap != null) {
            int width = sourceBitmap.getWidth();
            sourceBitmap = current.bitmap;
            // Sized at 4 bytes per pixel. For example, a 600x800 source needs 1,920,000 bytes.
            final ByteBuffer buffer = ByteBuffer.allocate(sourceBitmap.getHeight() * width * 4);
            sourceBitmap = current.bitmap;
            sourceBitmap.copyPixelsToBuffer(buffer);
            ((Buffer) buffer).rewind();
            final BitmapPbBuilder bitmapPbBuilder = IxreTroPb$BitmapPb.newBuilder();
            bitmapPbBuilder.setPixels(ByteString.copyFrom(buffer));
            sourceBitmap = current.bitmap;
            bitmapPbBuilder.setWidth(sourceBitmap.getWidth());
            sourceBitmap = current.bitmap;
            bitmapPbBuilder.setHeight(sourceBitmap.getHeight());
            final IxreTroPb$BitmapPb pb = (IxreTroPb$BitmapPb) bitmapPbBuilder.build();
            saveBuilder.setBitmapTo(pb);
        }
        // getValues flattens the 3x3 photo matrix (the portrait's pixels onto the saved size, as
        // renderBitmap drew it) row-major into 9 floats. The same values go into both lists.
        final float[] transform = new float[9];
        final Matrix displayMatrix = current.getPhotoMatrix();
        displayMatrix.getValues(transform);
        // Boxed Float values, since the builder's addAll methods take collections.
        final ArrayList mValue = new ArrayList();
        final ArrayList fill = new ArrayList();
        for (int i = 0; i < 9; i++) {
            final float n = transform[i];
            mValue.add(n);
            fill.add(n);
        }
        final RectFPbBuilder rectBuilder = IxreTroPb$RectFPb.newBuilder();
        final RectF viewport = current.getViewport();
        rectBuilder.setLeft(viewport.left);
        rectBuilder.setTop(viewport.top);
        rectBuilder.setRight(viewport.right);
        rectBuilder.setBottom(viewport.bottom);
        final IxreTroPb$RectFPb pb2 = (IxreTroPb$RectFPb) rectBuilder.build();
        final SpecificIDPhoto specificPhoto = current.specificPhoto;
        // specificPhoto is non-null here, because saveBitmap only runs after renderBitmap returned
        // a bitmap, which requires it.
        final IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb = specificPhoto.toProto();
        saveBuilder.setBgColorTo(backgroundColorPb);
        saveBuilder.addAllBitmapMatrix(mValue);
        saveBuilder.addAllPositionAdjustMatrix(fill);
        saveBuilder.setPositionRectFTo(pb2);
        final RectF viewBounds = current.getViewBounds();
        // The int cast truncates toward zero, so a bounds width of 295.9 is saved as 295.
        int n2 = (int) viewBounds.width();
        saveBuilder.setSaveWidthTo(n2);
        n2 = (int) viewBounds.height();
        saveBuilder.setSaveHeightTo(n2);
        saveBuilder.setBorderColorTo(current.fillColor);
        saveBuilder.setBorderSizeTo(current.borderWidth);
        saveBuilder.setSpecificTo(specificIDPhotoPb);
        final ClothElement clothElement = current.clothElement;
        if (clothElement != null) {
            final IxreTroPb$ClothElementPb pb3 = clothElement.toProto();
            saveBuilder.setClothTo(pb3);
        }
        final EraserLayer eraserLayer = current.getActiveEraserLayer();
        if (eraserLayer != null) {
            final IxreTroPb$EraserLayerPb pb4 = eraserLayer.toProto();
            saveBuilder.setEraserLayerTo(pb4);
        }
        // Clothes-changer state is stored only in layer mode and only when a portrait layer
        // exists.
        if (current.isLayerMode) {
            final PortraitLayer photoLayer = current.portraitLayer;
            if (photoLayer != null) {
                final IxreTroPb$AutoClothesChangerPb autoClothesChangerPb = photoLayer.toProto();
                saveBuilder.setAutoClothesChangerTo(autoClothesChangerPb);
            }
        }
        return (IxreTroPb$SpecificSavePb) saveBuilder.build();
    }

    @Override
    public final void onPrepare(SpecificPhotoDao dao) {
        // One timestamp, taken before the lookup, marks when this save happened.
        long time = System.currentTimeMillis();
        // Looks up the stored row by the photo's key. When no row matches, nothing is updated.
        SpecificIDPhoto photo = dao.getSpecificPhoto(this.photo.specificPhoto.key);
        if (photo != null) {
            photo.historyTime = time;
            photo.history = true;
            SpecificIDPhoto[] items = new SpecificIDPhoto[]{photo};
            DatabaseTask runnable = new DatabaseTask(dao, 4, items);
            // The update is run through DBUtil with the dao's database, so the row is marked
            // before run goes on to saveBitmap.
            DBUtil.performBlocking(dao.database, false, true, runnable);
        }
    }
}
