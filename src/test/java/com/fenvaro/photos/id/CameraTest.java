package com.fenvaro.photos.id;

import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.camera.StandInCamera;
import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The camera screen from the spec detail: its controls, the face check on its frames, capture and the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
    private static final int CAPTURE = 2131297603;

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    @Test
    public void cameraControlsSwitchLensFlashCountdownGridAndPhotos() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        CameraXFragment camera = openCamera(home);
        assertEquals(0, camera.getImageCapture().getCamera().getCameraInfoInternal().getLensFacing());

        // lens switch: stored, and the back camera is bound
        home.findViewById(2131296534).performClick();
        idle();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(home).getInt("cameraFacing", -1));
        assertEquals(1, camera.getImageCapture().getCamera().getCameraInfoInternal().getLensFacing());

        // flash on the back lens: auto(2) -> on(1) -> off(0) -> auto(2)
        View flash = home.findViewById(2131296541);
        int[] modes = {1, 0, 2};
        for (int mode : modes) {
            flash.performClick();
            assertEquals(mode, camera.getImageCapture().getFlashMode());
        }
        // the flash turned on stays on over a switch to the front lens and back
        flash.performClick();
        home.findViewById(2131296534).performClick();
        idle();
        home.findViewById(2131296534).performClick();
        idle();
        assertEquals(1, camera.getImageCapture().getFlashMode());
        flash.performClick();
        flash.performClick();

        // countdown: off -> 3 s -> 10 s -> off
        View countdown = home.findViewById(2131296538);
        countdown.performClick();
        assertTrue(countdown.isSelected() && !countdown.isActivated());
        countdown.performClick();
        assertTrue(countdown.isSelected() && countdown.isActivated());
        countdown.performClick();
        assertFalse(countdown.isSelected() || countdown.isActivated());

        // the grid and the face outline flip together
        View grid = home.findViewById(2131296550);
        grid.performClick();
        assertTrue(grid.isSelected() && home.findViewById(2131296540).isSelected());

        // the photos button opens the gallery picker
        home.findViewById(2131296536).performClick();
        idle();
        assertEquals(CGallerySelectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(2131296535).performClick();
        idle();
        assertEquals(R.id.specificsFragment, ProgramStartTest.currentDestination(home));
    }

    @Test
    public void aFrameWithNoFaceKeepsTheCaptureBack() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        CameraXFragment camera = openCamera(home);
        StandInCamera.show(scene(false));
        ProgramStartTest.waitFor(() -> camera.captureState == 1);
        home.findViewById(CAPTURE).performClick();
        idle();
        assertEquals(home.getString(2131951988), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.cameraXFragment, ProgramStartTest.currentDestination(home));
    }

    @Test
    public void captureShowsThePictureUprightAndConfirmHandsItBack() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        CameraXFragment camera = openCamera(home);
        // the front camera, mirrored as the setting says by default
        Bitmap picture = capture(home, camera);
        assertTrue(picture.getWidth() < picture.getHeight());
        assertEquals(Color.GREEN, colour(picture.getPixel(picture.getWidth() / 2, 5)));
        assertEquals(Color.YELLOW, colour(picture.getPixel(5, picture.getHeight() / 2)));
        ProgramStartTest.save(home, "9-photo-preview");

        // retake, then from the back camera: upright and not mirrored
        home.findViewById(R.id.cancel_btn).performClick();
        idle();
        assertEquals(R.id.cameraXFragment, ProgramStartTest.currentDestination(home));
        home.findViewById(2131296534).performClick();
        idle();
        picture = capture(home, camera);
        assertEquals(Color.GREEN, colour(picture.getPixel(picture.getWidth() / 2, 5)));
        assertEquals(Color.RED, colour(picture.getPixel(5, picture.getHeight() / 2)));

        // no thread throws on the way: the camera's photo has no original to cache
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            home.findViewById(R.id.confirm_btn).performClick();
            idle();
            // back on the spec detail, the picture's face is found and its position comes next
            ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.requestPositionAdjustFragment);
            // a task queued on the workers after the confirm's jobs ends after they have started
            CountDownLatch drained = new CountDownLatch(1);
            Dispatchers.getDefault().dispatch(EmptyCoroutineContext.INSTANCE, drained::countDown);
            assertTrue(drained.await(30, TimeUnit.SECONDS));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), uncaught);
        assertEquals(R.id.specificsFragment, PositionAdjustTest.navController(home).getPreviousBackStackEntry().getDestination().getId());
    }

    @Test
    public void theCountdownTakesThePictureWhenItEnds() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        openCamera(home);
        StandInCamera.show(scene(true));
        idle();
        home.findViewById(2131296538).performClick();
        home.findViewById(CAPTURE).performClick();
        assertEquals(View.INVISIBLE, home.findViewById(2131296549).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.cameraXFragment, ProgramStartTest.currentDestination(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.requestPhotoPreviewFragment, ProgramStartTest.currentDestination(home));
    }

    @Test
    public void theShootingGuideLeadsToTheCamera() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecDetailTest.openDetail(home, "Canada");
        ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.id_toolbar)).getMenu()
                .performIdentifierAction(R.id.specific_size, 0);
        idle();
        assertEquals(R.id.shooting_guide_line_fragment, ProgramStartTest.currentDestination(home));
        ProgramStartTest.save(home, "8-shooting-guide");
        home.findViewById(R.id.iv_take_photo).performClick();
        idle();
        assertEquals(R.id.cameraXFragment, ProgramStartTest.currentDestination(home));
        boundCamera(home);
    }

    /** From the spec detail's "Take photo", with the camera access granted, until the camera is bound. */
    static CameraXFragment openCamera(HomeActivity home) throws Exception {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SpecDetailTest.openDetail(home, "Canada");
        home.findViewById(R.id.id_photo_action_camera_capture).performClick();
        idle();
        assertEquals(R.id.cameraXFragment, ProgramStartTest.currentDestination(home));
        return boundCamera(home);
    }

    /**
     * The camera screen once its use cases are bound. A test that opens the camera waits for this:
     * CameraX hands its provider to the screen later, and a screen bound in a later test would
     * unbind that test's camera.
     */
    static CameraXFragment boundCamera(HomeActivity home) throws Exception {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(2131296871);
        CameraXFragment camera = (CameraXFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        ProgramStartTest.waitFor(() -> camera.getImageCapture() != null && camera.getImageCapture().getCamera() != null);
        return camera;
    }

    /** Shows a face to the camera, takes the picture and returns what the preview shows. */
    static Bitmap capture(HomeActivity home, CameraXFragment camera) throws Exception {
        StandInCamera.show(scene(true));
        // the frame is analysed on the camera's own thread
        camera.getCameraExecutor().submit(() -> { }).get();
        assertEquals(-1, camera.captureState);
        home.findViewById(CAPTURE).performClick();
        idle();
        assertEquals(R.id.requestPhotoPreviewFragment, ProgramStartTest.currentDestination(home));
        ImageView preview = home.findViewById(R.id.preview_image);
        assertNotNull(preview.getDrawable());
        return ((BitmapDrawable) preview.getDrawable()).getBitmap();
    }

    /** The pure colour nearest a pixel of a JPEG picture. */
    static int colour(int pixel) {
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        return r > 200 && g < 60 && b < 60 ? Color.RED : g > 200 && r < 60 && b < 60 ? Color.GREEN
                : r > 200 && g > 200 && b < 60 ? Color.YELLOW : pixel;
    }

    /**
     * An upright scene: a green band at the top, red on the left and yellow on the right; with a
     * face (skin, eyes, mouth) in the middle, or none.
     */
    static Bitmap scene(boolean face) {
        Bitmap scene = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scene);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 240, 640, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawRect(240, 0, 480, 640, paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(0, 0, 480, 60, paint);
        if (face) {
            paint.setColor(Color.rgb(235, 195, 165));
            canvas.drawOval(149, 188, 331, 454, paint);
            paint.setColor(Color.rgb(30, 20, 20));
            canvas.drawCircle(205, 300, 12, paint);
            canvas.drawCircle(275, 300, 12, paint);
            paint.setColor(Color.rgb(200, 60, 60));
            canvas.drawRect(212, 377, 268, 388, paint);
        }
        return scene;
    }
}
