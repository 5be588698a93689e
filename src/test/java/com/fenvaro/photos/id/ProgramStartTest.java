/*
 * Robolectric tests of the app's start, from the launcher's consent screen to the home host, plus
 * helpers that the other test classes call. startHost must run before any activity is built; it
 * sets up the content providers, two fake cameras and a fresh CameraX. launchHome repeats the
 * user's path to home and keeps its controller in a static field. The other helpers drive the main
 * looper, run database work off the main thread, read the navigation destination and write
 * screenshots.
 */
package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import androidx.camera.lifecycle.ProcessCameraProvider;
import java.util.concurrent.TimeUnit;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import android.provider.MediaStore;
import com.android.providers.media.MediaProvider;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import org.robolectric.RuntimeEnvironment;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.LaunchActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import androidx.startup.InitializationProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start as a user meets it: launcher, privacy consent, home host. Run alone it is the
 * README's start command and leaves a PNG of each screen under app/target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

    @Before
    public void startProviders() {
        // Runs before each test so that the providers, cameras and CameraX reset are in place
        // before the first activity is built.
        startHost();
    }

    /**
     * What the system does before any activity starts: it creates the manifest's providers, and its
     * own MediaStore (the stand-in MediaProvider).
     */
    public static void startHost() {
        // setupContentProvider creates the provider and calls its onCreate, which is where
        // androidx.startup runs its initializers, as on a real process start.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fenvaro.photos.id.androidx-startup");
        // Registered under MediaStore's own authority, so that the app's MediaStore queries and
        // inserts resolve to this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Robolectric's graphics library looks its java.nio classes up on its first pixel-buffer
        // copy and aborts the JVM when that copy runs on a worker thread (the portrait cache does):
        // the host makes its first one here, on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // A phone's cameras: "0" at the back, "1" at the front
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // One pass per lens facing: build characteristics, fill them, and register them under the
        // camera id for that facing.
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
            shadow.set(CameraCharacteristics.LENS_FACING, facing);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, facing == CameraCharacteristics.LENS_FACING_BACK ? 90 : 270);
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
            // Only the back camera reports a flash unit.
            shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraCharacteristics.LENS_FACING_BACK);
            StreamConfigurationMapBuilder streams = StreamConfigurationMapBuilder.newBuilder();
            // the HAL's formats: BLOB (JPEG), YUV_420_888, IMPLEMENTATION_DEFINED (PRIVATE)
            for (int format : new int[]{0x21, ImageFormat.YUV_420_888, 0x22}) {
                // Each of the three formats gets all four sizes, so every camera offers 3 x 4 = 12
                // output configurations.
                for (Size size : new Size[]{new Size(1920, 1440), new Size(1280, 960), new Size(640, 480), new Size(320, 240)}) {
                    streams.addOutputSize(format, size);
                }
            }
            // The map is built only after both loops finish, so it holds all twelve entries.
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build());
            ((ShadowCameraManager) Shadow.extract(cameras)).addCamera(facing == CameraCharacteristics.LENS_FACING_BACK ? "0" : "1", characteristics);
        }
        // CameraX keeps one instance per process: the one of an earlier test (or its start still
        // under way) goes, so that this start of the app finds the cameras above
        try {
            // shutdown returns a future; waiting up to 10 seconds makes the reset finish before
            // this test starts the app, and a timeout or failure fails the test below.
            ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstLaunchShowsConsentThenAcceptLeadsToOnboarding() {
        // No preferences are written first, so the launcher behaves as on a first start and shows
        // the consent.
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View accept = splash.findViewById(R.id.accept);
        assertTrue(accept.isShown());
        save(splash, "1-splash-consent");

        accept.performClick();
        // The click's posted work must run before the stored flag and the started intent are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The default of true makes a missing key fail the check, so the accept click must have
        // written false.
        assertFalse(splash.getSharedPreferences("music_share_date", Context.MODE_PRIVATE)
                .getBoolean("is_splash_show_again", true));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Home is built from the exact intent the launcher started, with whatever extras it
        // carries.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2131297672, currentDestination(home));
        save(home, "2-home-onboarding");
    }

    @Test
    public void laterLaunchSkipsConsentAndCountsDownToHome() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so both flags are stored before LaunchActivity reads them
        // during setup.
        context.getSharedPreferences("music_share_date", Context.MODE_PRIVATE).edit()
                .putBoolean("is_splash_show_again", false).commit();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("appFirstStart", false).commit();
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With consent already given, the layout has no accept view at all.
        assertTrue(splash.findViewById(R.id.accept) == null);
        save(splash, "3-splash-loading");
        // Running the looper lets the launcher's posted work start home and finish itself.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2131296941, currentDestination(home));
        save(home, "4-home");
    }

    @Test
    public void declineFinishesAndAsksAgainNextTime() {
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Declining writes nothing that turns the consent off, so the flag stays true and the next
        // launch asks again.
        splash.findViewById(R.id.decline).performClick();
        assertTrue(splash.isFinishing());
        assertNotNull(shadowOf(splash));
        assertTrue(splash.getSharedPreferences("music_share_date", Context.MODE_PRIVATE)
                .getBoolean("is_splash_show_again", true));
    }

    /** The last launched home, to send it to the background and back. */
    static ActivityController<HomeActivity> homeController;

    /**
     * The program from its launcher to the home host, as a user starts it; on a first start the
     * consent is accepted on the way.
     */
    static HomeActivity launchHome(boolean firstStart) {
        Context context = RuntimeEnvironment.getApplication();
        // A later start stores the same two flags as laterLaunchSkipsConsentAndCountsDownToHome.
        if (!firstStart) {
            context.getSharedPreferences("music_share_date", Context.MODE_PRIVATE).edit()
                    .putBoolean("is_splash_show_again", false).commit();
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putBoolean("appFirstStart", false).commit();
        }
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        if (firstStart) {
            // On a first start the consent has to be accepted, or the launcher would not go on to
            // home.
            splash.findViewById(R.id.accept).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Each call overwrites the shared controller, so it always refers to the most recent
        // launch.
        homeController = Robolectric.buildActivity(HomeActivity.class, next).setup();
        HomeActivity home = homeController.get();
        // A phone's GPU: OpenGL ES 3.2
        ConfigurationInfo gpu = new ConfigurationInfo();
        // The GPU info is set on the home's ActivityManager shadow, and the idle that follows runs
        // any work still queued.
        gpu.reqGlEsVersion = 0x30002;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gpu);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time and is checked only while the condition is false. For
        // example, a condition that turns true on the third check returns after about two 20 ms
        // sleeps.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            // Each round runs the main looper, so results that worker threads post to the main
            // thread are delivered before the next check.
            idle();
        }
    }

    /** Room refuses the main thread: the app reads and writes the database on worker threads too. */
    public static <T> T onWorker(Callable<T> work) throws Exception {
        // A new single-thread executor per call keeps the work off the main thread. get blocks
        // until the work ends and rethrows its failure as an ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            // The executor is shut down in finally, so it is released even when the work fails.
            executor.shutdown();
        }
    }

    static int currentDestination(HomeActivity home) {
        // The host is looked up by its numeric id, and it must already have a graph with a current
        // destination.
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(2131296871);
        return host.getNavController().getCurrentDestination().getId();
    }

    static void save(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        // A decor view that has not been laid out yet reports zero size, so 1080 x 1920 is used
        // instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The screenshots.dir system property overrides the folder, which is otherwise relative to
        // the working directory; mkdirs does nothing if the folder already exists.
        File dir = new File(System.getProperty("screenshots.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect; any IOException fails
            // the test as an AssertionError.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
