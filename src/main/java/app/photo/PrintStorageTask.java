/*
 * Renders a print layout onto a bitmap sized to its paper, writes it into the pictures folder, and
 * records it as a new photo item through the DAO. It fills the render, proto, save and
 * item-creation hooks of StorageSaveRunnable, which decides when each hook is called. The single
 * constructor fixes mode at 0, so the mode-0 branch of each hook is the one that runs. createItem
 * reads the jpegPath that saveBitmap sets, so saving has to happen before the item is created.
 */
package app.photo;

import android.content.ContentUris;
import android.content.Context;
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
import com.google.protobuf.MessageLite;

import util.FileNameUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Saves a rendered print layout (mode 0); the trimmed ID photo's save (mode 1) moved to
 * TrimStorageTask while PhotoTrimFragment does not compile.
 */
public final class PrintStorageTask extends StorageSaveRunnable {
    /** 0: print layout ({@link PhotoLayoutRenderer}). */
    public final int mode;
    /**
     * Holds the PhotoLayoutRenderer. renderBitmap and createItem cast it back, so it must be of
     * that type while mode is 0.
     */
    public final Object payload;

    public PrintStorageTask(
            Context context,
            PhotoResultPoster callback,
            PhotoLayoutRenderer layout) {
        super(context, callback);
        mode = 0;
        payload = layout;
    }

    @Override
    public final Bitmap renderBitmap() {
        switch (mode) {
            case 0: {
                PhotoLayoutRenderer layout = (PhotoLayoutRenderer) payload;
                Bitmap bitmap = null;
                if (layout != null) {
                    PhotoLayoutRenderer copy = new PhotoLayoutRenderer(layout);

                    SpecificPaper paper = copy.specificPaper;
                    int widthPixels = paper.widthInPixels(copy.photoItem.dpiX);
                    int heightPixels = paper.heightInPixels(copy.photoItem.dpiX);

                    bitmap = Bitmap.createBitmap(widthPixels, heightPixels, copy.bitmap.getConfig());
                    Canvas canvas = new Canvas(bitmap);
                    copy.layout(0, 0, widthPixels, heightPixels);
                    copy.draw(canvas);
                }

                return bitmap;
            }
        }
        // The trimmed ID photo (mode 1) moved to TrimStorageTask.
        return null;
    }

    @Override
    public final MessageLite buildProto(Bitmap resultBmp) {
        switch (mode) {
            case 0:
                return null;
        }
        // The trimmed ID photo's state (mode 1) moved to TrimStorageTask.
        return null;
    }

    @Override
    public boolean saveBitmap(String path, Bitmap bitmap) {
        switch (mode) {
            case 0: {
                boolean saved = true;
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
                        // try-with-resources closes the stream even if compress or flush throws.
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            bitmap.compress(format, 100, stream);
                            stream.flush();
                            // Set only after the write and flush have completed without an
                            // exception.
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
                // ContentUris.parseId throws NumberFormatException when the last path segment is
                // not a number.
                long id = ContentUris.parseId(uri);
                String path = FileNameUtil.getFileName(addName);
                IDPhotoItem item = new IDPhotoItem(id);
                item.displayName = path;
                item.thumbnailPath = jpegPath;
                // Uses the same paper and dpiX calls as renderBitmap, so the stored pixel size
                // matches the rendered bitmap.
                item.widthPx = ((PhotoLayoutRenderer) payload).specificPaper.widthInPixels(((PhotoLayoutRenderer) payload).photoItem.dpiX);
                item.heightPx = ((PhotoLayoutRenderer) payload).specificPaper.heightInPixels(((PhotoLayoutRenderer) payload).photoItem.dpiX);
                item.dpiX = ((PhotoLayoutRenderer) payload).photoItem.dpiX;
                item.name = FileNameUtil.getNameWithoutExtension(path);
                // Set in milliseconds since the epoch, at the time the item is created rather than
                // when the file was written.
                item.dateAdded = System.currentTimeMillis();
                SpecificPaper paper = ((PhotoLayoutRenderer) payload).specificPaper;
                item.widthInch = paper.inchWidth;
                item.heightInch = paper.inchHeight;
                item.widthMm = paper.mmWidth;
                item.heightMm = paper.mmHeight;
                item.sourceType = 4;
                item.titleRes = paper.titleRes;
                item.specificName = paper.key;
                dao.insertItem(item);
                return item;
            }
        }
        // The trimmed ID photo (mode 1) moved to TrimStorageTask.
        return null;
    }
}
