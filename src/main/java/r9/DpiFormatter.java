package r9;

import android.util.Log;

/**
 * Log helper of the media creators: writes a failure prefix and its message under a tag.
 */
public final class DpiFormatter {
    private DpiFormatter() {
    }

    public static void log(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }
}
