/*
 * Starts the app's host, then polls WorkManager until the specification and clothes parsing
 * workers are done before taking the photo database from androidx.startup, so each test reads rows
 * those workers wrote. One test reads a spec and the clothes counts back through the DAO and a raw
 * query. The other inserts three saved-photo rows, runs IDPhotoItemUpdateWorker and checks the
 * title resource each row ends up with. Database calls are wrapped in onWorker; awaitWork idles
 * the main looper between polls so queued work and callbacks can run.
 */
package com.fenvaro.photos.id.common.startup;

import static com.fenvaro.photos.id.ProgramStartTest.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import androidx.room.util.DBUtil;
import androidx.startup.AppInitializer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.idphoto.data.IdPhotoQuery;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.ui.startup.IDPhotoItemUpdateWorker;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.fenvaro.photos.id.ProgramStartTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start-up work of the photo database, as the manifest's androidx.startup provider starts it:
 * SpecificParserWorker parses res/xml/specifications.xml, ClothesConfigureParserWorker the clothes
 * config, IDPhotoItemUpdateWorker renames the saved photos after their specifications.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecificParserStartupTest {
    private Context context;
    private IDPhotoDatabase database;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ProgramStartTest.startHost();
        // The database is taken only after both parsers have succeeded, so the assertions below
        // see their rows.
        awaitWork(SpecificParserWorker.class);
        awaitWork(ClothesConfigureParserWorker.class);
        database = AppInitializer.getInstance(context).initializeComponent(IDPhotoDatabaseInitializer.class);
    }

    @Test
    public void startupParsesTheSpecificationsAndClothesIntoTheDatabase() throws Exception {
        SpecificIDPhoto oneInch = onWorker(() -> database.getSpecificDao().getSpecificPhoto("specific_id_photo_common1_key"));
        assertNotNull(oneInch);
        // 25 mm at 300 dpi is 25 / 25.4 * 300 = 295.3, kept as 295 whole pixels.
        assertEquals(295, oneInch.pixelWidth);
        assertEquals(413, oneInch.pixelHeight);
        assertEquals(25f, oneInch.mmWidth, 0f);
        assertEquals(300, oneInch.dpi);
        // A key with no spec gives null rather than an exception.
        assertNull(onWorker(() -> database.getSpecificDao().getSpecificPhoto("no_such_key")));

        // Counts ClothItem rows per clothType; each of the three types is expected to hold two.
        Map<String, Integer> clothesByType = onWorker(() -> {
            Map<String, Integer> counts = new HashMap<>();
            try (Cursor cursor = database.query("SELECT clothType, count(*) FROM ClothItem GROUP BY clothType", null)) {
                while (cursor.moveToNext()) {
                    counts.put(cursor.getString(0), cursor.getInt(1));
                }
            }
            return counts;
        });
        assertEquals(Integer.valueOf(2), clothesByType.get("MEN"));
        assertEquals(Integer.valueOf(2), clothesByType.get("WOMEN"));
        assertEquals(Integer.valueOf(2), clothesByType.get("KIDS"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void savedPhotosTakeTheNameOfTheirSpecification() throws Exception {
        IDPhotoItem specific = item(1L, "specific_id_photo_common1_key");
        IDPhotoItem customized = item(2L, "Customize");
        IDPhotoItem unknown = item(3L, "no_such_key");
        // A title already set on a row whose key matches no spec; the worker must leave it at 42.
        unknown.titleRes = 42;
        onWorker(() -> {
            database.getSpecificDao().insertItem(specific);
            database.getSpecificDao().insertItem(customized);
            database.getSpecificDao().insertItem(unknown);
            return null;
        });
        // Enqueued by hand; awaitWork finds it because WorkManager tags each request with its
        // worker's class name.
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(IDPhotoItemUpdateWorker.class).build());
        awaitWork(IDPhotoItemUpdateWorker.class);

        List<IDPhotoItem> items = onWorker(() -> (List<IDPhotoItem>) DBUtil.performBlocking(
                database.getSpecificDao().database, true, false, new IdPhotoQuery(4)));
        Map<Long, IDPhotoItem> byId = new HashMap<>();
        for (IDPhotoItem item : items) {
            byId.put(item.mediaId, item);
        }
        // A known key takes its spec's name and "Customize" the custom-size name.
        assertEquals(R.string.spec_one_inch, byId.get(1L).titleRes);
        assertEquals(R.string.specific_customize_name, byId.get(2L).titleRes);
        assertEquals(42, byId.get(3L).titleRes);
    }

    private static IDPhotoItem item(long id, String specificName) {
        IDPhotoItem item = new IDPhotoItem(id);
        item.specificName = specificName;
        return item;
    }

    /**
     * Polls up to 200 rounds, 50 ms apart (about 10 s). Once every request with the worker's tag
     * has finished, each must have SUCCEEDED. Running out of rounds fails with the worker's simple
     * name.
     */
    private void awaitWork(Class<?> worker) throws Exception {
        WorkManager workManager = WorkManager.getInstance(context);
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = workManager.getWorkInfosByTag(worker.getName()).get();
            // An empty list counts as unfinished, so work not yet enqueued keeps the poll going
            // instead of passing.
            boolean finished = !infos.isEmpty();
            for (WorkInfo info : infos) {
                finished &= info.getState().isFinished();
            }
            if (finished) {
                for (WorkInfo info : infos) {
                    assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
                }
                return;
            }
            Thread.sleep(50);
        }
        assertTrue(worker.getSimpleName() + " did not finish", false);
    }
}
