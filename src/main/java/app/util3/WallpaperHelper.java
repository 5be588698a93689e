package app.util3;

import android.app.WallpaperManager;
import android.os.Handler;
import android.os.Looper;

import app.task.IndexedTask;

public abstract class WallpaperHelper {

    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        new Handler(Looper.getMainLooper());
    }

    /**
     * Starts the wallpaper task on a new background thread.
     *
     * @param path           Value handed to the task.
     * @param wallpaperMgr   The WallpaperManager handed to the task.
     */
    public static void setWallpaperAsync(String path, WallpaperManager wallpaperMgr) {
        new Thread(new IndexedTask(wallpaperMgr, 7, path)).start();
    }
}
