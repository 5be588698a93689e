package util;

import android.util.Log;

/** Log helper of the media player: writes a failure prefix and its message. */
public final class DpiFormatter {
    private DpiFormatter() {
    }

    public static void joinMessage(String prefix, String message, String tag) {
        Log.w("MediaPlayerWrapper", prefix + message);
    }
}
