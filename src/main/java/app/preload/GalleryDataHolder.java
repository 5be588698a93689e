package app.preload;

import app.settings.SettingsStore;
import app.media.dao.MediaItemDao;
import app.util.DispatcherSelector;
import app.util.ScreenSizeUtils;
import coroutine.core.w;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import N1.t_2;
import p1.D_2;
import p1.F_2;
import p1.H_2;
import p1.z_2;
import p1.n_2;
import F.r_2;
import V1.m_2;
import V1.v_2;
import V1.x_2;
import W1.h_2;
import androidx.lifecycle.O_2;
import androidx.work.impl.WorkDatabase_Impl;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import java.util.LinkedHashMap;

/**
 * Owns the shared media database, the preloader and a live view of workers tagged geo_workers; a
 * single shared instance is created by ProvideInstanceContinuation.
 */
public final class GalleryDataHolder {

    public static GalleryDataHolder instance;
    public final app.gallery.recycle.MediaRepository preloader;
    public final t_2 workManager;
    public final O_2 workInfos;

    public GalleryDataHolder(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        c9.h_2.d(contentResolver, "getContentResolver(...)");

        // Double-checked creation of the shared database; the recheck inside the monitor keeps two
        // builders from opening it at once.
        if (AppMediaDatabase.instance == null) {
            Class<AppMediaDatabase> databaseClass = AppMediaDatabase.class;

            synchronized (databaseClass) {
                if (AppMediaDatabase.instance == null) {
                    D_2 builder = p1.c_2.c(context, databaseClass, "cgallery-db");
                    // Migrations must chain every step from 1 to 6; a gap leaves older databases
                    // without an upgrade path.
                    builder.a(AppMediaDatabase.MIGRATION_1_2);
                    builder.a(AppMediaDatabase.MIGRATION_2_3);
                    builder.a(AppMediaDatabase.MIGRATION_3_4);
                    builder.a(AppMediaDatabase.MIGRATION_4_5);
                    builder.a(AppMediaDatabase.MIGRATION_5_6);

                    AppMediaDatabase.instance = (AppMediaDatabase) builder.b();
                }
            }
        }

        AppMediaDatabase database = AppMediaDatabase.instance;
        c9.h_2.b(database);

        MediaItemDao dao = database.mediaDao();

        this.workManager = t_2.B(context);

        SettingsStore settings = new SettingsStore(20);

        MediaRepository repository;
        // The repository singleton is shared, so it is created under its lock; once it exists, the
        // dao and settings passed by later constructions are ignored.
        synchronized (MediaRepository.lock) {
            c9.h_2.e(dao, "mAppMediaDao");

            if (MediaRepository.instance == null) {
                MediaRepository.instance =
                        new MediaRepository(context, contentResolver, dao, settings);
            }

            repository = MediaRepository.instance;
            c9.h_2.b(repository);
        }
        this.preloader = repository.loader;

        LinkedHashMap overrides = ScreenSizeUtils.overrides;
        ScreenSizeUtils.spacing =
                context.getResources().getDimensionPixelSize(2131165469);

        // Takes the longer screen side, so the result does not change with rotation.
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        int max = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, heightPixels);

        // Fills entries for column counts 2 through 8 with the longer side divided by
        // computeColumnWidth(i, 0), e.g. 2400 / 300 = 8; a zero width would throw
        // ArithmeticException.
        for (int i = 2; i < 9; i++) {
            int b1 = ScreenSizeUtils.computeColumnWidth(i, 0);
            Integer integer = i;
            ScreenSizeUtils.overrides.put(integer, max / b1);
        }

        t_2 workManager = this.workManager;
        x_2 query = workManager.c.D();
        query.getClass();

        H_2 workQuery = H_2.b(1,
                """
                        SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN
                                    (SELECT work_spec_id FROM worktag WHERE tag=?)"""
        );

        // Binds the single tag parameter, so only work specs tagged geo_workers are returned.
        workQuery.q(1, "geo_workers");

        n_2 tracker = ((WorkDatabase_Impl) query.a).j();
        // A change to any of these tables re-runs the query and refreshes the live data.
        String[] tables = {"WorkTag", "WorkProgress", "workspec", "worktag"};

        v_2 callable = new v_2(query, workQuery, 1);
        tracker.c.g(tables);

        m_2 store = tracker.h;
        store.getClass();

        z_2 liveData =
                new z_2((F_2) store.Y, store, tables, callable);

        r_2 executor = V1.r_2.y;
        Object lock = new Object();

        // Mediator over the raw query live data; values pass through h_2 before reaching
        // observers.
        O_2 result = new O_2(0);
        result.m(liveData, new h_2(workManager.d, lock, executor, result));

        this.workInfos = result;

        // Launched last because the observer body reads workInfos, which must already be assigned.
        w.r(
                DispatcherSelector.DEFAULT_DISPATCHER,
                null,
                null,
                new ObserveDataContinuation(this, null),
                3
        );
    }

    public final boolean needsDataPreload() {
        app.gallery.recycle.MediaRepository repository = this.preloader;

        boolean needsPreload;
        // False only when the repository is both paused and syncing; every other combination
        // reports that a preload is needed.
        needsPreload = !(repository.paused && repository.syncing);

        c9.h_2.e("dataPreloading: " + needsPreload, "msg");
        return needsPreload;
    }

    public final void startPreload() {
        w.r(
                DispatcherSelector.MAIN_DISPATCHER,
                null,
                null,
                new RefreshContinuation(this, null),
                3
        );
    }
}
