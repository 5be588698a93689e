/*
 * Base runnable that renders a bitmap through its subclass, saves it to shared media storage and
 * keeps private copies for later editing. run resolves the private directories, renders, and names
 * the file. It then writes the public copy (through a pending MediaStore entry under scoped
 * storage, otherwise to a file path registered afterwards), calls onPrepare, and writes a
 * thumbnail and a serialized proto with saveBitmap. savedPath, jpegPath and protoPath are filled
 * in along the way and read by createItem and cleanup. Failures end in cleanup, which removes
 * outputs and posts a refresh.
 */
package app.photo;

import app.idphoto.callbacks.PhotoResultPoster;
import app.idphoto.data.SpecificPhotoDao;
import androidx.startup.AppInitializer;
import exif.ExifHeader;
import exif.ExifOutputStream;
import util.FileNameUtil;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class StorageSaveRunnable implements Runnable {

    /**
     * DCIM plus the configured folder name; used only as the MediaStore relative path.
     */
    public final String relativePath;
    /**
     * Chooses the compression, whether an EXIF header is added, the MIME type and the file
     * extension.
     */
    public final Bitmap.CompressFormat format;
    public final ContentResolver resolver;
    /**
     * Held strongly: the caller keeps no reference to the callback, so a weak one let a garbage
     * collection before run() read it drop the result, and the screen never moved on.
     */
    public final AtomicReference callbackRef;
    public final Context context;
    /**
     * initializeComponent returns the already-initialized database when startup has created it
     * before.
     */
    public final SpecificPhotoDao photoDao;
    public String downloadDir;
    public String picturesDir;
    /**
     * Public copy's path. Under scoped storage it is replaced with the DATA column that MediaStore
     * reports.
     */
    public String savedPath;
    /**
     * Set only after the image copy in picturesDir has been fully written.
     */
    public String jpegPath;
    /**
     * Set only after the proto has been written to downloadDir.
     */
    public String protoPath;

    public StorageSaveRunnable(Context context, PhotoResultPoster callback) {
        this.context = context;
        resolver = context.getContentResolver();
        IDPhotoDatabase db = (IDPhotoDatabase)
                AppInitializer.getInstance(context).initializeComponent(IDPhotoDatabaseInitializer.class);
        photoDao = db.getSpecificDao();
        callbackRef = new AtomicReference<>(callback);

        PhotoConfig config = PhotoConfig.getInstance();
        format = config.format;
        relativePath = Environment.DIRECTORY_DCIM +  File.separator + config.name;
    }

    /**
     * Returns the app-specific external directory for dir when storage is mounted or not removable
     * and that path is usable. Otherwise it falls back to the internal files directory, so the
     * result is never null.
     */
    public static String getStorageDir(Context context, String dir) {
        String path = null;
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state) || (!Environment.isExternalStorageRemovable())) {
                File outputDir = context.getExternalFilesDir(dir);
                if (outputDir != null) {
                    if (outputDir.exists()) {
                        path = outputDir.getPath();
                    } else {
                        try {
                            if (outputDir.createNewFile()) {
                                path = outputDir.getPath();
                            }
                        } catch (IOException e) {
                            Log.e("BaseStorageRunnable", "IOException  " + e.getMessage());
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            Log.e("BaseStorageRunnable", "NullPointerException " + e.getMessage());
        }
        if (path == null) {
            return context.getFilesDir().getPath();
        }
        return path;
    }

    @Override
    public final void run() {
        SpecificPhotoDao photoDao = this.photoDao;
        downloadDir = getStorageDir(context, Environment.DIRECTORY_DOWNLOADS);
        picturesDir = getStorageDir(context, Environment.DIRECTORY_PICTURES);
        // May be null; every post below checks for that.
        final PhotoResultPoster callback = (PhotoResultPoster) callbackRef.get();
        try {
            Bitmap bitmap = renderBitmap();
            // Nothing has been written yet, so cleanup only posts a refresh.
            if (bitmap == null) {
                cleanup(null, callback);
                return;
            }

            boolean writeFile = false;
            Uri uri = null;
            // IDPhoto_ followed by the yyyyMMdd date, an underscore and the HHmmss time, with the
            // extension added by PhotoFiles. Two saves within the same second get the same name.
            String fileName = buildFileName(format);
            Log.e("BaseStorageRunnable", "fileName  " + fileName);
            savedPath = PhotoConfig.getInstance().dir + File.separator + fileName;
            try {
                if (PhotoFiles.scopedStorage) {
                    uri = saveToMediaStore(bitmap);
                } else {
                    uri = saveToFile(bitmap);
                }
                // Reached only when the public copy did not throw; it runs before the private
                // copies are written.
                onPrepare(photoDao);
                writeFile = saveBitmap(fileName, bitmap);
            } catch (IOException e) {
                Log.e("BaseStorageRunnable", "WriteFile IOException " + e.getMessage());
            } catch (IllegalArgumentException e) {
                Log.e("BaseStorageRunnable", "WriteFile IllegalArgumentException " + e.getMessage());
            }

            // Every write that needs the pixels has finished. The scan branch passes this
            // runnable, not the bitmap.
            bitmap.recycle();

            // uri is null when saving threw, when saveToFile made no file, or when MediaStore
            // returned no entry. The scan result and writeFile then decide the outcome.
            if (uri == null) {
                String type = null;
                if (format == Bitmap.CompressFormat.JPEG) {
                    type = "image/jpeg";
                } else if (format == Bitmap.CompressFormat.PNG) {
                    type = "image/png";
                } else if (format == Bitmap.CompressFormat.WEBP) {
                    type = "image/webp";
                }
                // An unrecognised format passes a null MIME type.
                MediaScannerConnection.scanFile(context, new String[]{savedPath}, new String[]{type}, new MediaScanListener(this, writeFile, callback));
            } else {
                if (writeFile) {
                    IDPhotoItem item = createItem(photoDao, uri, savedPath);
                    if (callback != null) {
                        callback.postResult(uri, savedPath, item);
                    }
                } else {
                    // The public image exists, but a private copy failed, so the MediaStore entry
                    // and the files are removed.
                    cleanup(uri, callback);
                }
            }
        } catch (OutOfMemoryError e) {
            // Any out-of-memory error while rendering or saving ends here, with no Uri to delete.
            cleanup(null, callback);
        }
    }

    public final Uri saveToMediaStore(Bitmap bitmap) throws IOException {
        Uri uri = null;
        // Carries size, name, title and MIME type. DATA is left out under scoped storage.
        ContentValues values = buildContentValues(bitmap);
        // Keep the entry hidden until the image data has been written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);

        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri insert = resolver.insert(external, values);
        // A null insert returns null without writing or throwing.
        if (insert != null) {
            uri = insert;
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w", null)) {
                if (pfd == null) {
                    throw new IOException("OpenFileDescriptor failed");
                }
                try (FileOutputStream os = new FileOutputStream(pfd.getFileDescriptor())) {
                    // JPEG data is compressed into memory first so ExifOutputStream can add a
                    // header with the current DateTime. Every format is written at quality 100.
                    if (format == Bitmap.CompressFormat.JPEG) {
                        ExifHeader exif = new ExifHeader();
                        exif.addDateTimeTag(ExifHeader.TAG_DATE_TIME, System.currentTimeMillis(), TimeZone.getDefault());
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(format, 100, bos);
                        byte[] data = bos.toByteArray();
                        if (data == null) { throw new IllegalArgumentException("Argument is null"); }
                        ExifOutputStream exifOutputStream = new ExifOutputStream(os, exif);
                        exifOutputStream.exifData = exif.exifData;
                        exifOutputStream.write(data, 0, data.length);
                        exifOutputStream.flush();
                    } else {
                        bitmap.compress(format, 100, os);
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // Removes the half-written pending entry, then rethrows so run logs the failure
                // and treats it as unsaved.
                resolver.delete(uri, null, null);
                throw e;
            }

            ContentValues values2 = new ContentValues();
            // Clearing the pending flag makes the finished image visible to other apps.
            values2.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values2, null, null);

            // Asks MediaStore for the real file path. savedPath keeps the built value when the
            // column or row is missing.
            String[] projection = new String[]{MediaStore.Images.Media.DATA};
            Cursor cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1) {
                        savedPath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }

        return uri;
    }

    public final Uri saveToFile(Bitmap bitmap) throws IOException {
        boolean canSave = true;
        // An existing file with this name, for example from a save in the same second, is
        // overwritten.
        File saveFile = new File(savedPath);
        if (!saveFile.exists()) {
            File parentFile = saveFile.getParentFile();
            // mkdir creates only the last directory. If the parent cannot be made, canSave stays
            // true, and the FileOutputStream below throws FileNotFoundException, which run logs.
            boolean canCreate = parentFile == null || parentFile.exists() || parentFile.mkdir();
            if (canCreate) {
                canSave = saveFile.createNewFile();
            }
        }
        if (!canSave) {
            // createNewFile returned false, so nothing is written and run receives a null Uri.
            return null;
        }
        Uri uri = null;
        try (FileOutputStream os = new FileOutputStream(savedPath)) {
            if (format == Bitmap.CompressFormat.JPEG) {
                ExifHeader exif = new ExifHeader();
                exif.addDateTimeTag(ExifHeader.TAG_DATE_TIME, System.currentTimeMillis(), TimeZone.getDefault());
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(format, 100, bos);
                byte[] data = bos.toByteArray();
                if (data == null) { throw new IllegalArgumentException("Argument is null"); }
                ExifOutputStream exifOutputStream = new ExifOutputStream(os, exif);
                exifOutputStream.exifData = exif.exifData;
                exifOutputStream.write(data, 0, data.length);
                exifOutputStream.flush();
            } else {
                bitmap.compress(format, 100, os);
                os.flush();
            }
        }
        // Registers the written file, including its DATA path. insert may return null, which sends
        // run to the scan branch.
        ContentValues values = buildContentValues(bitmap);
        uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return uri;
    }

    public final void cleanup(Uri uri, PhotoResultPoster callback) {
        if (uri != null) {
            resolver.delete(uri, null, null);
        }
        if (savedPath != null) {
            // The public file is only scheduled for deletion at VM exit, while the private copies
            // below are deleted at once.
            new File(savedPath).deleteOnExit();
        }
        if (jpegPath != null) {
            File file = new File(jpegPath);
            if (file.exists()) {
                file.delete();
            }
        }
        if (protoPath != null) {
            File file = new File(protoPath);
            if (file.exists()) {
                file.delete();
            }
        }
        if (callback != null) {
            callback.postRefresh();
        }
    }

    /**
     * Writes the proto into downloadDir under the name without its extension, and the image into
     * picturesDir under the full name. It returns false if either write fails, and a proto failure
     * does not stop the image copy.
     */
    public boolean saveBitmap(String displayName, Bitmap bitmap) {
        boolean saved = true;
        if (downloadDir != null) {
            File file = new File(downloadDir, FileNameUtil.getBaseName(displayName));
            boolean fileExists = file.exists();
            if (!fileExists) {
                try {
                    fileExists = file.createNewFile();
                } catch (IOException e) {
                    Log.e("BaseStorageRunnable", "IOException " + e.getMessage());
                    saved = false;
                }
            }
            if (fileExists) {
                try {
                    MessageLite proto = buildProto(bitmap);
                    // When there is no proto, no file is written, protoPath stays unset, and the
                    // result is not affected.
                    if (proto != null) {
                        try (FileOutputStream os = new FileOutputStream(file)) {
                            proto.writeTo(os);
                            protoPath = file.getPath();
                            os.flush();
                        }
                    }
                } catch (IOException e) {
                    Log.e("BaseStorageRunnable", "IOException " + e.getMessage());
                    saved = false;
                } catch (OutOfMemoryError e) {
                    Log.e("BaseStorageRunnable", "error  " + e);
                    saved = false;
                }
            }
        }
        if (picturesDir != null) {
            File file = new File(picturesDir, displayName);
            boolean fileExists = file.exists();
            if (!fileExists) {
                try {
                    fileExists = file.createNewFile();
                } catch (IOException e) {
                    Log.e("BaseStorageRunnable", "IOException " + e.getMessage());
                    saved = false;
                }
            }
            if (fileExists) {
                try (FileOutputStream os = new FileOutputStream(file)) {
                    bitmap.compress(format, 100, os);
                    os.flush();
                    jpegPath = file.getPath();
                } catch (IOException e) {
                    Log.e("BaseStorageRunnable", "IOException " + e.getMessage());
                    // Returns at once, leaving jpegPath unset, so createItem is not reached and
                    // cleanup has no image copy to delete.
                    return false;
                }
            }
        }
        return saved;
    }

    public final ContentValues buildContentValues(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
        values.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());
        // The display name keeps the extension; the title is the base name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, FileNameUtil.getFileName(savedPath));
        values.put(MediaStore.MediaColumns.TITLE, FileNameUtil.getBaseName(savedPath));
        // Only the legacy path stores DATA, since there savedPath is the real file location.
        if (!PhotoFiles.scopedStorage) {
            values.put(MediaStore.Images.Media.DATA, savedPath);
        }
        String type = null;
        if (format == Bitmap.CompressFormat.JPEG) {
            type = "image/jpeg";
        } else if (format == Bitmap.CompressFormat.PNG) {
            type = "image/png";
        } else if (format == Bitmap.CompressFormat.WEBP) {
            type = "image/webp";
        }
        // For other formats the MIME column is left out.
        if (type != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, type);
        }
        return values;
    }

    public static String buildFileName(Bitmap.CompressFormat format) {
        final long createTime = System.currentTimeMillis();
        // Both formatters use the same instant and the default locale, so the date and time parts
        // always match.
        String fileName = "IDPhoto_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(createTime)) + "_" + new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date(createTime));
        fileName = PhotoFiles.buildFileName(fileName, format);
        return fileName;
    }

    /**
     * Returns the image to save, or null when there is nothing to save, which makes run clean up.
     */
    public abstract Bitmap renderBitmap();

    /**
     * Hook called after the public copy is saved and before saveBitmap. It does nothing by
     * default.
     */
    public void onPrepare(SpecificPhotoDao dao) {
    }

    /**
     * Called after both the public copy and the private copies succeeded, with the MediaStore Uri
     * and the final path.
     */
    public abstract IDPhotoItem createItem(SpecificPhotoDao dao, Uri uri, String path);

    /**
     * A null result means no proto file is written.
     */
    public abstract MessageLite buildProto(Bitmap bitmap);
}
