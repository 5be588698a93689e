package com.fenvaro.photos.id;

import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.backgrounds.tasks.PortraitViewModel;
import app.solsarex.SolsaRexDialogFragment;

import com.fenvaro.aicutoutlib.view.MySolsaRexView;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.fenvaro.photos.id.common.widgets.PositionPhotoView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The AI cutout (SolsaRexDialogFragment) opened from the position screen's touch-up button: keep and
 * erase strokes over the portrait, undo and redo, the result back on the position screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AiCutoutTest {

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    @Test
    public void theTouchUpHandsItsResultBackToThePositionScreen() throws Exception {
        HomeActivity home = PositionAdjustTest.openPosition(PositionAdjustTest.portrait());
        SolsaRexDialogFragment cutout = openCutout(home);
        MySolsaRexView canvas = cutout.mSolsaRexView;
        View undo = cutout.requireView().findViewById(R.id.cutout_undo);
        View redo = cutout.requireView().findViewById(R.id.cutout_redo);
        assertFalse(undo.isEnabled());
        // the position screen asks for the eraser first (key_operate_mode 1)
        assertEquals(1, canvas.getOperateMode());
        assertTrue(cutout.requireView().findViewById(R.id.cutout_erase).isSelected());

        stroke(canvas, 40, 500, 440, 500);
        click(cutout, R.id.cutout_keep);
        stroke(canvas, 240, 420, 240, 600);
        save(cutout, "21-cutout");
        assertEquals(2, canvas.cutoutList.size());
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        click(cutout, R.id.cutout_undo);
        waitFor(() -> !canvas.busy);
        assertEquals(1, canvas.cutoutList.size());
        assertTrue(redo.isEnabled());
        click(cutout, R.id.cutout_redo);
        waitFor(() -> !canvas.busy);
        assertEquals(2, canvas.cutoutList.size());
        assertFalse(redo.isEnabled());

        click(cutout, R.id.cutout_done);
        waitFor(() -> !cutout.isAdded());
        PositionAdjustFragment position = positionScreen(home);
        Bitmap result = position.originalBitmap;
        assertEquals(480, result.getWidth());
        assertEquals(640, result.getHeight());
        PositionPhotoView photo = home.findViewById(R.id.position_photo_view);
        assertSame(result, photo.cropHelper.bitmap);
        // the editor's portrait is a copy, as the position view recycles its own
        assertTrue(result.sameAs(new ViewModelProvider(home).get(PortraitViewModel.class).portrait));
        assertEquals(2, position.cutoutParameter.pathList.size());
        ProgramStartTest.save(home, "22-position-touched-up");

        // a second touch-up starts from the strokes of the first; close leaves the photo as it is
        SolsaRexDialogFragment again = openCutout(home);
        waitFor(() -> again.mSolsaRexView.cutoutList.size() == 2);
        assertTrue(again.requireView().findViewById(R.id.cutout_undo).isEnabled());
        click(again, R.id.cutout_close);
        waitFor(() -> !again.isAdded());
        assertSame(result, positionScreen(home).originalBitmap);
    }

    /** A save from the editor below puts its spec into the catalogue's history. */
    @After
    public void forgetTheHistory() throws Exception {
        new EditorSaveTest().forgetTheHistory();
    }

    /**
     * An erase stroke across the portrait takes the photo away under it; a keep stroke crossing it
     * afterwards brings the photo back where they cross; elsewhere the photo stays. The touched-up
     * portrait goes on whole to the editor and into the saved image.
     */
    @Test
    public void keepAndEraseStrokesChangeTheMaskOfTheResult() throws Exception {
        HomeActivity home = PositionAdjustTest.openPosition("Small 1 inch", PositionAdjustTest.portrait());
        SolsaRexDialogFragment cutout = openCutout(home);
        MySolsaRexView canvas = cutout.mSolsaRexView;
        stroke(canvas, 40, 500, 440, 500);
        click(cutout, R.id.cutout_keep);
        stroke(canvas, 240, 420, 240, 600);
        click(cutout, R.id.cutout_done);
        waitFor(() -> !cutout.isAdded());

        Bitmap result = positionScreen(home).originalBitmap;
        int background = Color.rgb(180, 210, 240);
        // erased
        assertEquals(0, Color.alpha(result.getPixel(100, 500)));
        assertEquals(0, Color.alpha(result.getPixel(400, 500)));
        // kept where the strokes cross, and under the keep stroke
        assertOpaque(background, result.getPixel(240, 500));
        assertOpaque(background, result.getPixel(240, 580));
        // untouched
        assertOpaque(background, result.getPixel(240, 620));
        assertOpaque(PositionAdjustTest.LEFT, result.getPixel(40, 300));
        assertOpaque(PositionAdjustTest.RIGHT, result.getPixel(440, 300));

        // Done on the position screen: the editor's photo keeps the erased part, as does the save
        home.findViewById(R.id.done_btn).performClick();
        ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.photo_editor_fragment);
        idle();
        IDPhotoView editor = home.findViewById(R.id.ixreTro_editorView);
        ProgramStartTest.waitFor(() -> editor.idPhoto != null && editor.idPhoto.bitmap != null && editor.getWidth() > 0);
        assertFalse(editor.idPhoto.bitmap.isRecycled());
        assertEquals(0, Color.alpha(editor.idPhoto.bitmap.getPixel(100, 500)));
        EditorSaveTest.save(home, 0);
        Bitmap saved = EditorSaveTest.savedImage(EditorSaveTest.onlyRow());
        // the photo's height fills the frame, centred: the spec's blue shows where the erase went
        float scale = saved.getHeight() / 640f;
        int left = Math.round(saved.getWidth() / 2f - 140 * scale);
        EditorSaveTest.assertColour(EditorTest.SPEC_BLUE, saved.getPixel(left, Math.round(500 * scale)));
        EditorSaveTest.assertColour(PositionAdjustTest.LEFT, saved.getPixel(left, Math.round(300 * scale)));
    }

    static SolsaRexDialogFragment openCutout(HomeActivity home) throws Exception {
        View tips = home.findViewById(R.id.tips_layout);
        if (tips.getVisibility() == View.VISIBLE) {
            tips.performClick();
        }
        home.findViewById(R.id.ai_cutout_btn).performClick();
        idle();
        SolsaRexDialogFragment cutout = (SolsaRexDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("NewAiCutout2DialogFragment");
        assertNotNull(cutout);
        // the photo loads and segments off the main thread; the canvas takes strokes once it is in
        waitFor(() -> cutout.canOperate && cutout.loadingView.getVisibility() == View.GONE
                && cutout.mSolsaRexView.maskBitmap != null && cutout.mSolsaRexView.viewWidth > 0);
        return cutout;
    }

    static PositionAdjustFragment positionScreen(HomeActivity home) {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(2131296871);
        return (PositionAdjustFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void click(SolsaRexDialogFragment cutout, int id) {
        cutout.requireView().findViewById(id).performClick();
        idle();
    }

    /**
     * A finger drawn over the canvas from (x1, y1) to (x2, y2), in the photo's pixels; the canvas
     * draws above the finger by its offset.
     */
    static void stroke(MySolsaRexView canvas, float x1, float y1, float x2, float y2) throws Exception {
        long time = SystemClock.uptimeMillis();
        int steps = 20;
        for (int step = 0; step <= steps + 1; step++) {
            float t = Math.min(step, steps) / (float) steps;
            float x = (x1 + (x2 - x1) * t) * canvas.fitScale + canvas.offsetX;
            float y = (y1 + (y2 - y1) * t) * canvas.fitScale + canvas.offsetY - canvas.getOffset();
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            canvas.dispatchTouchEvent(MotionEvent.obtain(time, time + 16L * step, action, x, y, 0));
        }
        idle();
        waitFor(() -> !canvas.busy);
    }

    /** A PNG of the cutout dialog's window. */
    static void save(SolsaRexDialogFragment cutout, String name) throws Exception {
        View decor = cutout.getDialog().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        java.io.File dir = new java.io.File(System.getProperty("screenshots.dir", "target/screens"));
        dir.mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void assertOpaque(int expected, int actual) {
        assertEquals(255, Color.alpha(actual));
        PositionAdjustTest.assertColor(expected, actual);
    }

    /** As ProgramStartTest.waitFor, with the main looper's clock moving on (delayed messages run). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
