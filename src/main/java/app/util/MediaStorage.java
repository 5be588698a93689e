package app.util;

import android.os.Build;
import android.os.Environment;

public abstract class MediaStorage {
    public static String storageRoot;
    public static String cameraPath;

    static {
        // The public media directories are resolved once; their paths are not kept.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();
        // The camera path is a fixed literal, not built from the DCIM directory resolved above, so
        // it assumes the primary emulated storage.
        cameraPath = "/storage/emulated/0/DCIM/Camera";
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /** From Android 14 the user may grant access to some photos only. */
    public static boolean supportsPartialAccess() {
        return isAndroid14OrLater();
    }
}
