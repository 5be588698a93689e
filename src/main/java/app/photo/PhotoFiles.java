/*
 * Holds static storage helpers: a flag that picks the media store save path, and a mapping from
 * compression format to file extension.
 */
package app.photo;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.adapter.PathUtils;

public abstract class PhotoFiles {
    /** True on Android 11 and later, where images are saved through the media store. */
    public static final boolean scopedStorage =
            Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;

    static {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        new SimpleDateFormat("'IDPhoto'_yyyyMMdd_HHmmss", Locale.getDefault());
    }

    /**
     * Passes the name to PathUtils.concat with .webp for WEBP, .png for PNG, and .jpg for JPEG or
     * any other format. A null format throws NullPointerException at the enum switch.
     */
    public static String buildFileName(String fileName, Bitmap.CompressFormat format) {
        switch (format) {
            case WEBP:
                return PathUtils.concat(fileName, ".webp");
            case PNG:
                return PathUtils.concat(fileName, ".png");
            default:
                return PathUtils.concat(fileName, ".jpg");
        }
    }
}
