/*
 * Checks that the tune panel's brightness slider and the beauty panel's smoothing level change the
 * editor's photo pixels, that each panel's reset puts the original pixels back, and that
 * brightness is carried into saved images. Each test launches the home screen, opens the editor on
 * a 480 x 640 generated portrait and opens one panel through openPanel. It then samples the photo
 * bitmap at fixed portrait coordinates through pixel and cheek. Saved history rows are cleared
 * after every test, so the saved-row lookups see only that test's saves.
 */
package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The editor's tune and beauty panels: what they change on the photo, reset, the saved image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorBeautyTest {

    /**
     * Runs before every test, so each launch finds the host already started.
     */
    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    /**
     * Reuses EditorSaveTest's cleanup through a fresh instance of it, so saved rows do not carry
     * over into the next test.
     */
    @After
    public void forgetTheHistory() throws Exception {
        new EditorSaveTest().forgetTheHistory();
    }

    @Test
    public void brightnessFromTheTunePanelBrightensThePhotoAndTheSavedImage() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        IDPhotoView view = EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));
        View panels = openPanel(home, R.id.ixreTro_editorAdjust);
        // Baseline before any tuning: the cheek must still hold the portrait's skin colour
        // exactly.
        assertEquals(EditorTest.SKIN, cheek(view));

        // Brightness, the first row, is chosen; the slider to the right adds a fifth of its value.
        DoubleSideSeekbar slider = panels.findViewById(R.id.double_side_seekbar);
        // Dragging to 90% of the width lands on the slider's positive side, so the value read back
        // must be above zero.
        PositionAdjustTest.drag(slider, slider.getWidth() * 0.9f);
        int percent = slider.getValue();
        assertTrue(percent > 0);
        assertEquals(home.getString(R.string.tune_brightness) + " " + percent, SavedPhotosTest.text(home, R.id.id_photo_adjust_value_text));
        // The expected shift is a fifth of the full channel range, scaled by the percent. For
        // example, 90 gives round(51 * 0.9) = 46, so the expected colour is rgb(255, 241, 211)
        // with red clamped at 255.
        int step = Math.round(255 * 0.2f * percent / 100f);
        int brighter = Color.rgb(Math.min(255, 235 + step), 195 + step, 165 + step);
        assertColour(brighter, cheek(view));
        ProgramStartTest.save(home, "9-editor-tune");

        // Reset: the photo's own pixels again; a value again, then save: the image is brighter.
        panels.findViewById(R.id.layout_reset).performClick();
        ProgramStartTest.idle();
        assertEquals(EditorTest.SKIN, cheek(view));
        assertEquals(home.getString(R.string.tune_brightness) + " 0", SavedPhotosTest.text(home, R.id.id_photo_adjust_value_text));
        // each row has its own value: saturation, then brightness again
        RecyclerView rows = panels.findViewById(R.id.recycler_view);
        // The row's view holder may not be bound yet, so the test polls for it before clicking.
        ProgramStartTest.waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is the saturation row; its label showing 0 proves that each row keeps its own
        // value.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(home.getString(R.string.tune_saturation) + " 0", SavedPhotosTest.text(home, R.id.id_photo_adjust_value_text));
        ProgramStartTest.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The same drag position must reproduce the same percent, so the earlier expected colour
        // still applies.
        PositionAdjustTest.drag(slider, slider.getWidth() * 0.9f);
        assertEquals(home.getString(R.string.tune_brightness) + " " + percent, SavedPhotosTest.text(home, R.id.id_photo_adjust_value_text));
        EditorSaveTest.save(home, 0);
        Bitmap saved = EditorSaveTest.savedImage(EditorSaveTest.onlyRow());
        // The centre of the saved image is compared with the same one-step tolerance per channel.
        EditorSaveTest.assertColour(brighter, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));

        // The saved screen's up arrow leads back to the editor: the photo shown and a save at 450
        // dpi carry the brightness its panel still shows.
        home.findViewById(2131297473).performClick();
        ProgramStartTest.idle();
        assertEquals(R.id.photo_editor_fragment, ProgramStartTest.currentDestination(home));
        IDPhotoView again = home.findViewById(R.id.ixreTro_editorView);
        // The returned editor builds a new view, so the test waits for its photo bitmap and layout
        // before sampling.
        ProgramStartTest.waitFor(() -> again.idPhoto != null && again.idPhoto.bitmap != null && again.getWidth() > 0);
        assertEquals(home.getString(R.string.tune_brightness) + " " + percent, SavedPhotosTest.text(home, R.id.id_photo_adjust_value_text));
        assertColour(brighter, cheek(again));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 512 MiB (512 << 20 bytes) is reported as available memory on the shadowed
        // ActivityManager before the second save.
        memory.availMem = 512L << 20;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        EditorSaveTest.save(home, 2);
        // Every saved row, including the one from the first save, must show the brighter centre.
        for (IDPhotoItem item : SavedPhotosTest.savedRows()) {
            saved = EditorSaveTest.savedImage(item);
            EditorSaveTest.assertColour(brighter, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        }
        assertEquals(2, SavedPhotosTest.savedRows().size());
    }

    @Test
    public void theBeautyLevelSmoothsTheFaceAndResetRestoresIt() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        IDPhotoView view = EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));
        View panels = openPanel(home, R.id.ixreTro_editorBeauty);
        // The point (221, 300) lies beside an eye, where smoothing is expected to mix in darker
        // pixels; it starts as plain skin.
        int edge = pixel(view, 221, 300);
        assertEquals(EditorTest.SKIN, edge);

        // Smoothing mixes the skin beside an eye with the eye; the skin away from the eyes stays.
        PositionAdjustTest.drag(panels.findViewById(R.id.beauty_level), panels.findViewById(R.id.beauty_level).getWidth());
        assertEquals("10", SavedPhotosTest.text(home, R.id.beauty_level_text));
        // At level 10 the red channel there must drop by more than 20, while the cheek away from
        // the eyes stays exactly the same.
        assertTrue(Color.red(pixel(view, 221, 300)) < Color.red(edge) - 20);
        assertEquals(EditorTest.SKIN, cheek(view));
        ProgramStartTest.save(home, "9-editor-beauty");

        panels.findViewById(R.id.beauty_reset).performClick();
        ProgramStartTest.idle();
        assertEquals("0", SavedPhotosTest.text(home, R.id.beauty_level_text));
        // After reset the edge pixel must match its original value exactly, not just within a
        // tolerance.
        assertEquals(edge, pixel(view, 221, 300));
    }

    /** The bottom menu's item opens its panel. */
    private static View openPanel(HomeActivity home, int item) {
        home.findViewById(item).performClick();
        ProgramStartTest.idle();
        View panels = home.findViewById(R.id.ixreTro_editor_bottomView);
        // The menu item's id is also its navigation destination id, so the assertion confirms that
        // the click navigated to that panel.
        assertEquals(item, Navigation.findNavController(panels).getCurrentDestination().getId());
        return panels;
    }

    /** The pixel of the photo in the editor at (x, y) of the 480 x 640 portrait. */
    private static int pixel(IDPhotoView view, int x, int y) {
        Bitmap photo = view.idPhoto.bitmap;
        assertNotEquals(null, photo);
        // Scales portrait coordinates to the bitmap's actual size with integer division. For
        // example, on a 240 x 320 bitmap the cheek point (270, 350) becomes (135, 175).
        return photo.getPixel(photo.getWidth() * x / 480, photo.getHeight() * y / 640);
    }

    private static int cheek(IDPhotoView view) {
        // The cheek point lies away from the eyes, so smoothing leaves it unchanged and brightness
        // alone moves it.
        return pixel(view, 270, 350);
    }

    private static void assertColour(int expected, int actual) {
        // Compares each channel within one step and ignores alpha, which absorbs rounding in the
        // brightness filter.
        assertEquals(Color.red(expected), Color.red(actual), 1);
        assertEquals(Color.green(expected), Color.green(actual), 1);
        assertEquals(Color.blue(expected), Color.blue(actual), 1);
    }
}
