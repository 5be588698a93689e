/*
 * Wraps the process-wide gallery loader. GalleryDataHolder creates the single instance under lock
 * and then reads loader from it.
 */
package app.preload;

import app.common.IndexedTask;
import app.media.dao.MediaItemDao;
import settings.SettingsStore;

import android.content.ContentResolver;
import android.content.Context;

public final class MediaRepository {

    /**
     * Serves only as the monitor for the creation check in GalleryDataHolder; the task itself is
     * not run in this code.
     */
    public static final IndexedTask lock = new IndexedTask(19);
    public static MediaRepository instance;
    public final app.gallery.recycle.MediaRepository loader;

    public MediaRepository(Context context,
                           ContentResolver resolver,
                           MediaItemDao dao,
                           SettingsStore settings) {
        this.loader = new app.gallery.recycle.MediaRepository(context, resolver, dao, settings);
    }
}
