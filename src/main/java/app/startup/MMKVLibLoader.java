package app.startup;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;

/**
 * Loads MMKV's native library through ReLinker, which copes with libraries the installer failed
 * to extract.
 */
public final class MMKVLibLoader implements MMKV.LibLoader {
    public final Context context;

    public MMKVLibLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadLibrary(String libName) {
        ReLinker.loadLibrary(context, libName);
    }
}
