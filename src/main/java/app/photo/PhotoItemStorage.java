/*
 * Copies one ID photo item into the shared image collection as a new file and reports the outcome
 * through a callback. run() decodes the item's bitmap from its thumbnail file or content URI and
 * picks a per-day counted name. On scoped storage it then writes through the media store;
 * otherwise it writes a plain file and inserts a media store row for it. The filePath field is
 * shared state: run() sets it before either save method, buildContentValues reads it, and
 * saveViaMediaStore replaces it with the path the media store reports. When no URI comes back, a
 * media scan of filePath is started instead.
 */
package app.photo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.idphoto.callbacks.PhotoResultPoster;
import exif.ExifHeader;
import util.FileNameUtil;
import app.gallery.util.MediaUtils;

public final class PhotoItemStorage implements Runnable {
    /**
     * Set in run() before any save; on scoped storage it is later replaced by the DATA path read
     * back from the new row.
     */
    public String filePath;
    public final Context context;
    public final IDPhotoItem item;
    public final ContentResolver resolver;
    public final SharedPreferences prefs;
    /**
     * run() reads the poster once at its start and uses that value for both the result and the
     * refresh.
     */
    public final AtomicReference<PhotoResultPoster> callback;
    public final Bitmap.CompressFormat format;
    /**
     * With the default config this is DCIM/IDPhoto. It is used only as RELATIVE_PATH on the media
     * store path.
     */
    public final String relativeDir;

    /**
     * Format and folder name are copied from PhotoConfig here, while dir is read later in run().
     * The preferences file is named after the package and holds the per-day counters.
     */
    public PhotoItemStorage(Context context, IDPhotoItem item, PhotoResultPoster callback) {
        this.context = context;
        this.item = item;
        resolver = context.getContentResolver();
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.callback = new AtomicReference<>(callback);

        PhotoConfig config = PhotoConfig.getInstance();
        format = config.format;
        relativeDir = Environment.DIRECTORY_DCIM + File.separator + config.name;
    }

    /**
     * Width and height come from the bitmap, and the name and title from the current filePath, so
     * filePath must be set first. DATA is added only before scoped storage, where the app chooses
     * the path itself. A format other than JPEG, PNG or WEBP gets no MIME type.
     */
    public final ContentValues buildContentValues(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
        values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, FileNameUtil.getFileName(filePath));
        values.put(MediaStore.Images.Media.TITLE, FileNameUtil.getNameWithoutExtension(filePath));
        if (!PhotoFiles.scopedStorage) {
            values.put(MediaStore.Images.Media.DATA, filePath);
        }
        if (format == Bitmap.CompressFormat.JPEG) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        } else if (format == Bitmap.CompressFormat.PNG) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        } else if (format == Bitmap.CompressFormat.WEBP) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/webp");
        }
        return values;
    }

    /** Builds a file name from today's date and a per-day counter kept in the preferences. */
    public final String nextFileName(Bitmap.CompressFormat format) {
        long now = System.currentTimeMillis();
        String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(now));
        String key = "key-year-month-day-count-" + date;
        SharedPreferences prefs = this.prefs;
        // The key carries the date, so each day's count starts from 0 and the first save of a day
        // gets 1. apply() updates the in-memory value at once, so the next call sees the new
        // count.
        int count = prefs.getInt(key, 0) + 1;
        prefs.edit().putInt(key, count).apply();
        // Date and count are joined with no separator. For example, date D and count 3 give
        // IDPhoto_D3 before the extension is added.
        String name = "IDPhoto_" + date + count;
        return PhotoFiles.buildFileName(name, format);
    }

    /**
     * Inserts a pending row, streams the encoded bitmap into it through a file descriptor, then
     * clears the pending flag. Returns null when the insert yields no URI, and throws IOException
     * when the descriptor cannot be opened.
     */
    public final Uri saveViaMediaStore(Bitmap bitmap) throws IOException {
        ContentValues values = buildContentValues(bitmap);
        // A pending row stays hidden from other apps until the bytes are written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativeDir);
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = this.resolver;
        Uri query = resolver.insert(uri, values);
        if (query == null) {
            return query;
        }
        ParcelFileDescriptor descriptor = resolver.openFileDescriptor(query, "w", null);
        if (descriptor == null) {
            throw new IOException("OpenFileDescriptor failed");
        }
        FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
        FileOutputStream stream = new FileOutputStream(fileDescriptor);
        // A failed write closes both and deletes the pending row, so no hidden empty entry is
        // left behind.
        try {
            // JPEG output goes through ExifHeader so that the file carries a DATE_TIME tag for now
            // in the device time zone. Other formats are compressed at quality 100.
            if (format == Bitmap.CompressFormat.JPEG) {
                ExifHeader header = new ExifHeader();
                header.addDateTimeStampTag(
                        ExifHeader.TAG_DATE_TIME,
                        System.currentTimeMillis(),
                        TimeZone.getDefault());
                header.writeExif(bitmap, stream);
            } else {
                bitmap.compress(format, 100, stream);
            }
        } catch (IOException | RuntimeException e) {
            stream.close();
            descriptor.close();
            resolver.delete(query, null, null);
            // The original exception is rethrown to run(), which logs it if it is an IOException.
            throw e;
        }
        stream.close();
        descriptor.close();
        // Clearing IS_PENDING makes the finished image visible.
        ContentValues values2 = new ContentValues();
        values2.put(MediaStore.Images.Media.IS_PENDING, 0);
        resolver.update(query, values2, null, null);

        // Read back the real file path chosen by the media store
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        // If the query returns no row, filePath keeps the value that run() built.
        Cursor query2 = resolver.query(query, projection, null, null, null);
        if (query2 != null) {
            if (query2.moveToFirst()) {
                String string = query2.getString(query2.getColumnIndex(MediaStore.Images.Media.DATA));
                filePath = string;
            }
            query2.close();
        }
        return query;
    }

    /**
     * Writes straight to filePath, creating the file and at most one missing parent folder first
     * (mkdir, not mkdirs). It then inserts a row that carries DATA so the file is indexed. Returns
     * null when createNewFile reports failure.
     */
    public final Uri saveToFile(Bitmap bitmap) throws IOException {
        boolean result = true;
        File file = new File(filePath);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent == null || parent.exists() || parent.mkdir()) {
                result = file.createNewFile();
            }
        }
        if (!result) {
            return null;
        }

        FileOutputStream stream = new FileOutputStream(filePath);
        if (format == Bitmap.CompressFormat.JPEG) {
            ExifHeader header = new ExifHeader();
            header.addDateTimeStampTag(
                    ExifHeader.TAG_DATE_TIME,
                    System.currentTimeMillis(),
                    TimeZone.getDefault());
            header.writeExif(bitmap, stream);
        } else {
            bitmap.compress(format, 100, stream);
            stream.flush();
        }
        stream.close();

        ContentValues values = buildContentValues(bitmap);
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public final void run() {
        PhotoResultPoster poster = callback.get();
        IDPhotoItem item = this.item;

        // Stays true unless a bitmap is decoded, so the refresh is posted only when no image could
        // be read. An IOException thrown while saving is only logged.
        boolean failed = true;
        try {
            InputStream inputStream = null;
            // A thumbnail file takes priority over the content URI. The URI is opened only if
            // MediaUtils.isUriAvailable accepts it; otherwise nothing is decoded.
            String thumbnailPath = item.thumbnailPath;
            if (thumbnailPath != null) {
                File file = new File(thumbnailPath);
                inputStream = new FileInputStream(file);
            } else {
                Uri uri = item.getContentUri();
                ContentResolver resolver = this.resolver;
                if (MediaUtils.isUriAvailable(resolver, uri)) {
                    inputStream = resolver.openInputStream(uri);
                }
            }

            if (inputStream != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                if (bitmap != null) {
                    failed = false;
                    String fileName = nextFileName(format);
                    // Built from the dir PhotoConfig holds at run time. For example, dir P and
                    // name IDPhoto_D3.jpg give P/IDPhoto_D3.jpg.
                    filePath = PhotoConfig.getInstance().dir + File.separator + fileName;
                    Uri savedUri;
                    if (PhotoFiles.scopedStorage) {
                        savedUri = saveViaMediaStore(bitmap);
                    } else {
                        savedUri = saveToFile(bitmap);
                    }
                    // A null URI, from a failed insert or a failed file creation, leads to a media
                    // scan of filePath. MediaScanListener2 is handed this task and the poster.
                    if (savedUri != null) {
                        if (poster != null) {
                            poster.postResult(savedUri, filePath, item);
                        }
                    } else {
                        // Uses the same format-to-MIME mapping as buildContentValues; any other
                        // format passes a null MIME type to the scanner.
                        String mime = null;
                        if (format == Bitmap.CompressFormat.JPEG) {
                            mime = "image/jpeg";
                        } else if (format == Bitmap.CompressFormat.PNG) {
                            mime = "image/png";
                        } else if (format == Bitmap.CompressFormat.WEBP) {
                            mime = "image/webp";
                        }
                        String[] paths = new String[]{filePath};
                        MediaScannerConnection.scanFile(
                                context,
                                paths,
                                new String[]{mime},
                                new MediaScanListener2(this, poster));
                    }
                }
            }
        } catch (IOException e) {
            String msg = e.getMessage();
            String str = "IOException  " + msg;
            Log.e("PhotoItemStorage", str);
        }

        if (failed) {
            if (poster != null) {
                poster.postRefresh();
            }
        }
    }
}
