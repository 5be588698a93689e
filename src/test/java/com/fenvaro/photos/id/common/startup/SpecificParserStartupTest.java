package com.fenvaro.photos.id.common.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import androidx.startup.AppInitializer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The start-up work of the photo database: the androidx.startup initializers enqueue
 * SpecificParserWorker, which parses res/xml/specifications.xml into the database. The manifest's
 * application is not in the build yet (tools/left-out.txt), so a plain Application hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecificParserStartupTest {

    @Test
    @SuppressWarnings("unchecked")
    public void startupParsesTheSpecificationsIntoTheDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppInitializer.getInstance(context).initializeComponent((Class) SpecificParserInitializer.class);
        awaitWork(context);

        IDPhotoDatabase database = AppInitializer.getInstance(context)
                .initializeComponent(IDPhotoDatabaseInitializer.class);
        SpecificIDPhoto oneInch = read(database, "specific_id_photo_common1_key");
        assertNotNull(oneInch);
        assertEquals(295, oneInch.pixelWidth);
        assertEquals(413, oneInch.pixelHeight);
        assertEquals(25f, oneInch.mmWidth, 0f);
        assertEquals(300, oneInch.dpi);
        assertNull(read(database, "no_such_key"));
    }

    /** Room refuses the main thread: the app reads the specs on a worker thread too. */
    private static SpecificIDPhoto read(IDPhotoDatabase database, String key) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(() -> database.getSpecificDao().getSpecificPhoto(key)).get();
        } finally {
            executor.shutdown();
        }
    }

    private static void awaitWork(Context context) throws Exception {
        WorkManager workManager = WorkManager.getInstance(context);
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = workManager.getWorkInfosByTag(SpecificParserWorker.class.getName()).get();
            if (!infos.isEmpty() && infos.get(0).getState().isFinished()) {
                assertEquals(WorkInfo.State.SUCCEEDED, infos.get(0).getState());
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("SpecificParserWorker did not finish", false);
    }
}
