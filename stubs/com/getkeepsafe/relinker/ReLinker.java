// Stand-in for ReLinker (com.getkeepsafe.relinker:relinker) and the native libraries it loads
// (cutoutimage-procs, image_processing_util_jni, ...), which can't load on a JVM: loading only logs
// that the library is not available here. Called members only.
package com.getkeepsafe.relinker;

import android.content.Context;
import android.util.Log;

public final class ReLinker {
    private ReLinker() {
    }

    public static void loadLibrary(Context context, String library) {
        Log.w("ReLinker", "Native library " + library + " is not available on this host; not loaded.");
    }
}
