/*
 * Renders and stores a trimmed ID photo. renderBitmap draws the trim's bitmap, centred and scaled,
 * onto a blank canvas with the spec's pixel size. buildProto packs the trimmed bitmap, that
 * rendered result, the spec and the trim matrix into one TrimSavePb. createItem records the saved
 * file as a library row. The base StorageSaveRunnable supplies the context, the callback and the
 * protoPath and jpegPath fields.
 */
package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import app.idphoto.callbacks.PhotoResultPoster;
import app.idphoto.data.SpecificPhotoDao;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$TrimSavePb;
import com.fenvaro.photos.id.common.widgets.TrimIDPhoto;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import builders.BitmapPbBuilder;
import builders.TrimSavePbBuilder;
import util.FileNameUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Saves a trimmed ID photo (PhotoTrimFragment): the trimmed-photo role (mode 1) of PrintStorageTask,
 * in a class of its own.
 */
public final class TrimStorageTask extends StorageSaveRunnable {
    public final Object payload;

    public TrimStorageTask(
            Context context,
            TrimIDPhoto trim,
            PhotoResultPoster callback) {
        super(context, callback);
        // Holds its own TrimIDPhoto built from the one passed in, and both overrides read it back
        // through payload.
        payload = new TrimIDPhoto(trim);
    }

    @Override
    public final Bitmap renderBitmap() {
        switch (1) {
            default:
                TrimIDPhoto trim = (TrimIDPhoto) payload;

                SpecificIDPhoto photo = trim.photo;
                // With no trimmed bitmap, this blank, transparent canvas is returned as the
                // result.
                Bitmap photoBmp = Bitmap.createBitmap(photo.pixelWidth, photo.pixelHeight, Bitmap.Config.ARGB_8888);

                Bitmap trimmedBitmap = trim.bitmap;
                if (trimmedBitmap != null) {
                    RectF outRect = new RectF(0, 0, photo.pixelWidth, photo.pixelHeight);

                    // Center the trimmed bounds in the output and scale them to its width
                    Rect boundsRect = trim.boundsRect;
                    // These offsets move the bounds' centre onto the output's centre. For example,
                    // an output of 600×800 (centre 300,400) and bounds centred at 250,300 give a
                    // shift of 50,100.
                    float left = outRect.centerX() - boundsRect.centerX();
                    float top = outRect.centerY() - boundsRect.centerY();
                    // Scales by output width over bounds width, so 300 px wide bounds in a 600 px
                    // output give 2. Scaling about the output centre keeps the centring done
                    // above.
                    float bmpScale = photo.pixelWidth * 1.0f / boundsRect.width();
                    // postTranslate and postScale change trim.matrix itself. buildProto later
                    // serialises that same matrix, so the saved values include this shift and
                    // scale whenever rendering ran first.
                    Matrix matrix = trim.matrix;
                    matrix.postTranslate(left, top);
                    matrix.postScale(bmpScale, bmpScale, outRect.centerX(), outRect.centerY());

                    Canvas canvas = new Canvas(photoBmp);
                    canvas.drawBitmap(trimmedBitmap, matrix, null);
                }

                return photoBmp;
        }
    }

    @Override
    public final MessageLite buildProto(Bitmap resultBmp) {

        TrimIDPhoto trim = (TrimIDPhoto) payload;

        Bitmap trimmerBmp = trim.bitmap;
        // The size assumes 4 bytes per pixel. A smaller buffer makes copyPixelsToBuffer throw.
        ByteBuffer buffer = ByteBuffer.allocate(trimmerBmp.getWidth()* trimmerBmp.getHeight() * 4);
        trimmerBmp.copyPixelsToBuffer(buffer);
        // array() returns the backing array, and clear() only resets the position, so the copied
        // bytes stay intact.
        byte[] trimmerBytes = buffer.array();
        ((Buffer) buffer).clear();

        ByteBuffer resultBuffer = ByteBuffer.allocate(resultBmp.getWidth() * resultBmp.getHeight() * 4);
        resultBmp.copyPixelsToBuffer(resultBuffer);
        byte[] resultByes = resultBuffer.array();
        ((Buffer) resultBuffer).clear();

        // Each bitmap is stored as raw pixel bytes together with its width and height, which a
        // reader needs to rebuild it.
        BitmapPbBuilder resultPbBuilder = IxreTroPb$BitmapPb.newBuilder();
        resultPbBuilder.setPixels(ByteString.copyFrom(resultByes, 0, resultByes.length));
        resultPbBuilder.setWidth(resultBmp.getWidth());
        resultPbBuilder.setHeight(resultBmp.getHeight());
        IxreTroPb$BitmapPb resultPb = (IxreTroPb$BitmapPb) resultPbBuilder.build();

        BitmapPbBuilder trimmerPbBuilder = IxreTroPb$BitmapPb.newBuilder();
        trimmerPbBuilder.setPixels(ByteString.copyFrom(trimmerBytes, 0, trimmerBytes.length));
        trimmerPbBuilder.setWidth(trim.bitmap.getWidth());
        trimmerPbBuilder.setHeight(trim.bitmap.getHeight());
        IxreTroPb$BitmapPb trimmerPb = (IxreTroPb$BitmapPb) trimmerPbBuilder.build();

        float[] matrix = new float[9];
        // Matrix.getValues fills the nine entries of the 3×3 matrix in row-major order.
        trim.matrix.getValues(matrix);
        ArrayList<Float> matrixArrayList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            matrixArrayList.add(matrix[i]);
        }

        TrimSavePbBuilder trimSaveBuilder = IxreTroPb$TrimSavePb.newBuilder();
        trimSaveBuilder.accessSetBitmap(trimmerPb);
        trimSaveBuilder.accessSetResult(resultPb);

        IxreTroPb$SpecificIDPhotoPb photoPb = trim.photo.toProto();
        trimSaveBuilder.accessSetSpecific(photoPb);
        trimSaveBuilder.accessAddAllBitmapMatrix(matrixArrayList);
        return (IxreTroPb$TrimSavePb) trimSaveBuilder.build();
    }

    @Override
    public final IDPhotoItem createItem(SpecificPhotoDao dao, Uri uri, String addName) {
        switch (1) {
            default: {
                // The row's file name is the last part of addName, its path is addName itself, and
                // its fields come from the trim's spec. The item is inserted through the dao
                // before it is returned.
                IDPhotoItem item = PhotoItems.fromSpecific(uri, FileNameUtil.getFileName(addName),
                        addName, ((TrimIDPhoto) payload).photo, protoPath);
                item.sourceType = 3;
                item.thumbnailPath = jpegPath;
                dao.insertItem(item);
                return item;
            }
        }
    }
}
