/*
 * Builds the loader state for one named asset file and picks a byte key from VersionKeys by the
 * running Android API level. It opens asset streams through an AssetManager. It posts events to
 * the executor as DispatchRunnable tasks. The key is fixed at construction; key2 and bandList are
 * not assigned in this class, and closed only starts out false.
 */
package app.asset;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {
    public final Executor executor;
    public final LoadListener listener;
    public final String name;
    public final File file;
    /**
     * Null when the API level is below 24, because only the default branch covers those levels.
     */
    public final byte[] key;

    public byte[] key2;
    public DetailCallback[] bandList;

    public boolean closed = false;

    public AssetLoader(AssetManager assetManager, Executor executor, LoadListener listener, String name, File file) {
        this.executor = executor;
        this.listener = listener;
        this.name = name;
        this.file = file;

        int SDK_INT = Build.VERSION.SDK_INT;
        byte[] key;
        // API 31 and above share one key, and lower levels map in groups: 24–25, 26, 27 and 28–30,
        // so API 29 falls through to the V28 key.
        if (SDK_INT >= 31) {
            key = VersionKeys.V31;
        } else {
            switch (SDK_INT) {
                case 24:
                case 25:
                    key = VersionKeys.V24;
                    break;
                case 26:
                    key = VersionKeys.V26;
                    break;
                case 27:
                    key = VersionKeys.V27;
                    break;
                case 28:
                case 29:
                case 30:
                    key = VersionKeys.V28;
                    break;
                default:
                    key = null;
            }
        }
        this.key = key;
    }

    /**
     * A missing asset gives null instead of an exception. The listener's onError runs first only
     * when the exception message mentions "compressed". Any other IOException reaches the caller.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String name) throws IOException {
        try {
            return assetManager.openFd(name).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                listener.onError();
            }
            return null;
        }
    }

    /**
     * Returns at once and dispatches later on the executor. The task gets this loader, the key,
     * the payload and a fixed 1.
     */
    public final void postEvent(int key2, Serializable data) {
        executor.execute(new tasks.DispatchRunnable(
                this,
                key2,
                data,
                1
        ));
    }
}
