/*
 * Sets up the gallery's shared data layer from a Context. It opens the Room database once per
 * process, creates or reuses the single media repository, stores grid sizing values in
 * ScreenSizeUtils, and exposes WorkManager info for work tagged geo_workers.
 * ProvideInstanceContinuation creates the one shared holder. startPreload then launches
 * RefreshContinuation to ask the repository loader to reload, and needsDataPreload reads two of
 * that loader's flags.
 */
package app.preload;

import settings.SettingsStore;
import app.media.dao.MediaItemDao;
import app.util.DispatcherSelector;
import app.util.ScreenSizeUtils;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.WorkManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import java.util.LinkedHashMap;

public final class GalleryDataHolder {

    /**
     * Assigned only inside ProvideInstanceContinuation, under the GalleryDataHolder class lock.
     */
    public static GalleryDataHolder instance;
    public final app.gallery.recycle.MediaRepository preloader;
    public final WorkManager workManager;
    public final LiveData workInfos;

    public GalleryDataHolder(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");

        // Double-checked creation. The outer check avoids locking once the database exists, and
        // the inner check stops two threads that both saw null from each building a database.
        if (AppMediaDatabase.instance == null) {
            Class<AppMediaDatabase> databaseClass = AppMediaDatabase.class;

            synchronized (databaseClass) {
                if (AppMediaDatabase.instance == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context, databaseClass, "cgallery-db");
                    // Migrations chain from 1→2 through 5→6, so Room can bring an older database
                    // file forward one version at a time.
                    builder.addMigrations(AppMediaDatabase.MIGRATION_1_2);
                    builder.addMigrations(AppMediaDatabase.MIGRATION_2_3);
                    builder.addMigrations(AppMediaDatabase.MIGRATION_3_4);
                    builder.addMigrations(AppMediaDatabase.MIGRATION_4_5);
                    builder.addMigrations(AppMediaDatabase.MIGRATION_5_6);

                    AppMediaDatabase.instance = (AppMediaDatabase) builder.build();
                }
            }
        }

        AppMediaDatabase database = AppMediaDatabase.instance;
        Intrinsics.checkNotNull(database);

        MediaItemDao dao = database.mediaDao();

        this.workManager = WorkManager.getInstance(context);

        SettingsStore settings = new SettingsStore(20);

        MediaRepository repository;
        // Only the first holder creates the repository. Later holders reuse it, and the dao and
        // settings they build are then discarded.
        synchronized (MediaRepository.lock) {
            Intrinsics.checkNotNullParameter(dao, "mAppMediaDao");

            if (MediaRepository.instance == null) {
                MediaRepository.instance =
                        new MediaRepository(context, contentResolver, dao, settings);
            }

            repository = MediaRepository.instance;
            Intrinsics.checkNotNull(repository);
        }
        this.preloader = repository.loader;

        LinkedHashMap overrides = ScreenSizeUtils.overrides;
        ScreenSizeUtils.spacing =
                context.getResources().getDimensionPixelSize(2131165469);

        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Uses the longer screen side, so the result does not depend on orientation; on a
        // 1080×2400 display, max is 2400.
        int max = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, heightPixels);

        // Adds or overwrites an entry for each column count from 2 to 8, with value max /
        // computeColumnWidth(i, 0) using integer division. For example, max 2400 and a width of
        // 300 give 8.
        for (int i = 2; i < 9; i++) {
            int b1 = ScreenSizeUtils.computeColumnWidth(i, 0);
            Integer integer = i;
            ScreenSizeUtils.overrides.put(integer, max / b1);
        }

        // The workers tagged geo_workers as they run; the geo records they write (GeoRecordLoader)
        // are not part of this build, so nothing observes them yet.
        this.workInfos = workManager.getWorkInfosByTagLiveData("geo_workers");
    }

    /**
     * Returns false only when the loader is both paused and syncing; every other combination of
     * those two flags returns true.
     */
    public final boolean needsDataPreload() {
        app.gallery.recycle.MediaRepository repository = this.preloader;

        boolean needsPreload;
        needsPreload = !(repository.paused && repository.syncing);

        Intrinsics.checkNotNullParameter("dataPreloading: " + needsPreload, "msg");
        return needsPreload;
    }

    public final void startPreload() {
        // Starts RefreshContinuation with DEFAULT start and returns without waiting for the reload
        // request to run.
        BuildersKt.launch(
                DispatcherSelector.MAIN_DISPATCHER,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new RefreshContinuation(this, null)
        );
    }
}
