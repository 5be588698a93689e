package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Sizes and files of the AI cutout. */
public final class AiUtils {
    private AiUtils() {
    }

    /** dp to whole pixels at the context's density. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Writes a cut-out as PNG (it keeps its transparency) under the app's cache, in "cutout", named
     * name (or by the time when there is none), and returns the file's path, or null when it could
     * not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(context.getCacheDir(), "cutout");
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        String fileName = name != null && !name.isEmpty() ? name : "cutout_" + System.currentTimeMillis();
        if (!fileName.endsWith(".png")) {
            fileName = fileName + ".png";
        }
        File file = new File(folder, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("AiUtils", "saveBitmap: " + e.getMessage());
            return null;
        }
    }
}
