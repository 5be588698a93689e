package app.photo;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Log;

import app.idphoto.callbacks.PhotoResultPoster;
import app.idphoto.data.SpecificPhotoDao;
import app.idphoto2.PhotoLayoutRenderer;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$TrimSavePb;
import com.fenvaro.photos.id.common.widgets.TrimIDPhoto;
import com.google.protobuf.U_2;
import com.google.protobuf.a_2;
import com.google.protobuf.n_2;

import base.Context2;
import files.FileNameUtil;
import proto.BitmapPbBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Saves either a rendered print layout or a trimmed ID photo; mode picks the branch in every
 * override.
 */
public final class PrintStorageTask extends StorageSaveRunnable {
    /** 0: print layout ({@link PhotoLayoutRenderer}), 1: trimmed ID photo ({@link TrimIDPhoto}). */
    public final int mode;
    /**
     * A PhotoLayoutRenderer when mode is 0, otherwise a TrimIDPhoto; every cast below depends on
     * mode.
     */
    public final Object payload;

    public PrintStorageTask(
            Context2 context,
            PhotoResultPoster callback,
            PhotoLayoutRenderer layout) {
        super(context, callback);
        mode = 0;
        payload = layout;
    }

    public PrintStorageTask(
            Context2 context,
            TrimIDPhoto trim,
            PhotoResultPoster callback) {
        super(context, callback);
        mode = 1;
        // Stores a new TrimIDPhoto built from trim rather than the caller's instance.
        payload = new TrimIDPhoto(trim);
    }

    @Override
    public final Bitmap renderBitmap() {
        switch (mode) {
            case 0: {
                PhotoLayoutRenderer layout = (PhotoLayoutRenderer) payload;
                Bitmap bitmap = null;
                if (layout != null) {
                    // Layout and drawing act on a new renderer built from the stored one, so
                    // layout() here does not set the stored renderer's bounds.
                    PhotoLayoutRenderer copy = new PhotoLayoutRenderer(layout);

                    SpecificPaper paper = copy.specificPaper;
                    // Both dimensions use dpiX. createItem repeats the same calculation, so the
                    // stored item size matches this bitmap.
                    int widthPixels = paper.widthInPixels(copy.photoItem.dpiX);
                    int heightPixels = paper.heightInPixels(copy.photoItem.dpiX);

                    bitmap = Bitmap.createBitmap(widthPixels, heightPixels, copy.bitmap.getConfig());
                    Canvas canvas = new Canvas(bitmap);
                    copy.layout(0, 0, widthPixels, heightPixels);
                    copy.draw(canvas);
                }

                return bitmap;
            }
            // Any mode other than 0 is handled as a trimmed ID photo.
            default:
                TrimIDPhoto trim = (TrimIDPhoto) payload;

                SpecificIDPhoto photo = trim.photo;
                Bitmap photoBmp = Bitmap.createBitmap(photo.pixelWidth, photo.pixelHeight, Bitmap.Config.ARGB_8888);

                // Without a trimmed bitmap, the blank, transparent output is returned at the
                // photo's pixel size.
                Bitmap trimmedBitmap = trim.bitmap;
                if (trimmedBitmap != null) {
                    RectF outRect = new RectF(0, 0, photo.pixelWidth, photo.pixelHeight);

                    // Center the trimmed bounds in the output and scale them to its width
                    Rect boundsRect = trim.boundsRect;
                    // Example: a 413x531 output and bounds centred at (300, 400) with width 200
                    // give a shift of (-93.5, -134.5) and a scale of 413 / 200 = 2.065.
                    float left = outRect.centerX() - boundsRect.centerX();
                    float top = outRect.centerY() - boundsRect.centerY();
                    // A zero-width boundsRect makes this scale infinite.
                    float bmpScale = photo.pixelWidth * 1.0f / boundsRect.width();
                    Matrix matrix = trim.matrix;
                    // postTranslate and postScale change trim.matrix itself, which buildProto also
                    // reads. The stored matrix therefore includes this placement, and a second
                    // render would apply it again.
                    matrix.postTranslate(left, top);
                    // Scaling after the shift, about the output centre, keeps the centred bounds
                    // in the middle.
                    matrix.postScale(bmpScale, bmpScale, outRect.centerX(), outRect.centerY());

                    Canvas canvas = new Canvas(photoBmp);
                    canvas.drawBitmap(trimmedBitmap, matrix, null);
                }

                return photoBmp;
        }
    }

    @Override
    public final a_2 buildProto(Bitmap resultBmp) {
        switch (mode) {
            // Print layouts produce no proto.
            case 0:
                return null;
        }

        TrimIDPhoto trim = (TrimIDPhoto) payload;

        Bitmap trimmerBmp = trim.bitmap;
        // Four bytes per pixel fits ARGB_8888, so a 600x800 bitmap needs 1,920,000 bytes.
        // copyPixelsToBuffer throws if the buffer is smaller than the pixel data.
        ByteBuffer buffer = ByteBuffer.allocate(trimmerBmp.getWidth()* trimmerBmp.getHeight() * 4);
        trimmerBmp.copyPixelsToBuffer(buffer);
        byte[] trimmerBytes = buffer.array();
        ((Buffer) buffer).clear();

        ByteBuffer resultBuffer = ByteBuffer.allocate(resultBmp.getWidth() * resultBmp.getHeight() * 4);
        resultBmp.copyPixelsToBuffer(resultBuffer);
        byte[] resultByes = resultBuffer.array();
        ((Buffer) resultBuffer).clear();

        BitmapPbBuilder resultPbBuilder = IxreTroPb$BitmapPb.newBuilder();
        // Only the raw pixel bytes, width and height are stored; the pixel config is not.
        resultPbBuilder.setData(n_2.l(resultByes, 0, resultByes.length));
        resultPbBuilder.setWidth(resultBmp.getWidth());
        resultPbBuilder.setHeight(resultBmp.getHeight());
        IxreTroPb$BitmapPb resultPb = (IxreTroPb$BitmapPb) resultPbBuilder.a();

        BitmapPbBuilder trimmerPbBuilder = IxreTroPb$BitmapPb.newBuilder();
        trimmerPbBuilder.setData(n_2.l(trimmerBytes, 0, trimmerBytes.length));
        trimmerPbBuilder.setWidth(trim.bitmap.getWidth());
        trimmerPbBuilder.setHeight(trim.bitmap.getHeight());
        IxreTroPb$BitmapPb trimmerPb = (IxreTroPb$BitmapPb) trimmerPbBuilder.a();

        float[] matrix = new float[9];
        // Nine values in the row-major order of Matrix.getValues.
        trim.matrix.getValues(matrix);
        ArrayList<Float> matrixArrayList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            matrixArrayList.add(matrix[i]);
        }

        U_2 trimSaveBuilder = IxreTroPb$TrimSavePb.newBuilder();
        trimSaveBuilder.e();
        IxreTroPb$TrimSavePb.setTrimmerBitmap((IxreTroPb$TrimSavePb) trimSaveBuilder.Y, trimmerPb);
        trimSaveBuilder.e();
        IxreTroPb$TrimSavePb.setResultBitmap((IxreTroPb$TrimSavePb) trimSaveBuilder.Y, resultPb);

        IxreTroPb$SpecificIDPhotoPb photoPb = trim.photo.toProto();
        trimSaveBuilder.e();
        IxreTroPb$TrimSavePb.setSpecificIDPhoto((IxreTroPb$TrimSavePb) trimSaveBuilder.Y, photoPb);
        trimSaveBuilder.e();
        IxreTroPb$TrimSavePb.addAllMatrix((IxreTroPb$TrimSavePb) trimSaveBuilder.Y, matrixArrayList);
        return (IxreTroPb$TrimSavePb) trimSaveBuilder.a();
    }

    @Override
    public boolean saveBitmap(String path, Bitmap bitmap) {
        switch (mode) {
            case 0: {
                boolean saved = true;
                // With picturesDir null, nothing is written and true is returned. jpegPath is set
                // only after compress finishes without an IOException.
                if (picturesDir != null) {
                    File file = new File(picturesDir, path);
                    boolean exists = file.exists();
                    if (!exists) {
                        try {
                            exists = file.createNewFile();
                        } catch (IOException e) {
                            Log.e("PrintStorageRunnable", "IOException " + e.getMessage());
                            saved = false;
                        }
                    }
                    if (exists) {
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            bitmap.compress(format, 100, stream);
                            stream.flush();
                            jpegPath = file.getPath();
                        } catch (IOException e) {
                            Log.e("PrintStorageRunnable", "IOException " + e.getMessage());
                            saved = false;
                        }
                    }
                }
                return saved;
            }
            default:
                return super.saveBitmap(path, bitmap);
        }
    }

    @Override
    public final IDPhotoItem createItem(SpecificPhotoDao dao, Uri uri, String addName) {
        switch (mode) {
            case 0: {
                // The uri must end in a numeric id; parseId throws on a non-numeric last segment.
                long id = ContentUris.parseId(uri);
                String path = FileNameUtil.getFileName(addName);
                IDPhotoItem item = new IDPhotoItem(id);
                item.path = path;
                item.thumbnailPath = jpegPath;
                item.widthPx = ((PhotoLayoutRenderer) payload).specificPaper.widthInPixels(((PhotoLayoutRenderer) payload).photoItem.dpiX);
                item.heightPx = ((PhotoLayoutRenderer) payload).specificPaper.heightInPixels(((PhotoLayoutRenderer) payload).photoItem.dpiX);
                item.dpiX = ((PhotoLayoutRenderer) payload).photoItem.dpiX;
                item.name = FileNameUtil.getNameWithoutExtension(path);
                item.dateAdded = System.currentTimeMillis();
                SpecificPaper paper = ((PhotoLayoutRenderer) payload).specificPaper;
                item.widthInch = paper.inchWidth;
                item.heightInch = paper.inchHeight;
                item.widthMm = paper.mmWidth;
                item.heightMm = paper.mmHeight;
                // Layout items get sourceType 4 and trimmed photos get 3.
                item.sourceType = 4;
                item.bitDepth = paper.titleRes;
                item.specificName = paper.key;
                dao.insertItem(item);
                return item;
            }
            default: {
                IDPhotoItem item = com.bumptech.glide.f_2.P(uri, FileNameUtil.getFileName(addName),
                        addName, ((TrimIDPhoto) payload).photo, protoPath);
                item.sourceType = 3;
                item.thumbnailPath = jpegPath;
                dao.insertItem(item);
                return item;
            }
        }
    }
}
