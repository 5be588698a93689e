package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.ui.widget.ColorPickerView;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

import app.backgrounds.tasks.BitmapWrapper;
import app.idphoto.EditMode;
import proto.EraserType;
import viewmodel.ColorViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The editor's panels from the launcher: the custom colour, the border and its eraser, compare and
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPanelsTest {

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    @After
    public void forgetTheHistory() throws Exception {
        new EditorSaveTest().forgetTheHistory();
    }

    @Test
    public void aCustomColourFromThePickerBecomesTheBackground() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        IDPhotoView view = EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));

        // The custom entry opens the picker; a hue and a point of the square colour the photo's
        // background as they are touched; cancel brings the spec's blue back.
        ColorPickerView picker = openPicker(home);
        int picked = pick(home, picker);
        assertEquals(picked, backgroundPixel(view));
        ProgramStartTest.save(home, "11-editor-colour-picker");
        home.findViewById(R.id.color_picker_cancel).performClick();
        ProgramStartTest.waitFor(() -> home.findViewById(R.id.ixreTro_editor_bottomView1).getVisibility() != View.VISIBLE);
        assertEquals(EditorTest.SPEC_BLUE, backgroundPixel(view));

        // Picked again and confirmed, the colour stays and is saved with the photo.
        picked = pick(home, openPicker(home));
        home.findViewById(R.id.color_picker_confirm).performClick();
        ProgramStartTest.waitFor(() -> home.findViewById(R.id.ixreTro_editor_bottomView1).getVisibility() != View.VISIBLE);
        assertEquals(picked, backgroundPixel(view));
        EditorSaveTest.save(home, 0);
        EditorSaveTest.assertColour(picked, EditorSaveTest.savedImage(EditorSaveTest.onlyRow()).getPixel(3, 3));
    }

    @Test
    public void theBorderPanelsWidthAndColourGoAroundTheSavedPhoto() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        IDPhotoView view = EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));

        // The bottom navigation's border item opens the panel; a width and a colour frame the
        // photo, reset takes the width back to none.
        home.findViewById(R.id.ixreTro_editorBorder).performClick();
        ProgramStartTest.idle();
        View panels = home.findViewById(R.id.ixreTro_editor_bottomView);
        assertEquals(R.id.ixreTro_editorBorder, Navigation.findNavController(panels).getCurrentDestination().getId());
        RecyclerView colours = home.findViewById(R.id.editor_border_list);
        ProgramStartTest.waitFor(() -> colours.findViewHolderForAdapterPosition(2) != null);
        SeekBar width = home.findViewById(R.id.editor_border_seek_bar);
        width.setProgress(6);
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(BORDER_BLUE, backgroundPixel(view));
        ProgramStartTest.save(home, "12-editor-border");
        home.findViewById(R.id.editor_border_reset).performClick();
        assertEquals(0, width.getProgress());
        assertEquals(EditorTest.SPEC_BLUE, backgroundPixel(view));

        // Saved with a border: its colour at the image's edge, the face in the middle.
        width.setProgress(6);
        ProgramStartTest.idle();
        EditorSaveTest.save(home, 0);
        Bitmap saved = EditorSaveTest.savedImage(EditorSaveTest.onlyRow());
        EditorSaveTest.assertColour(BORDER_BLUE, saved.getPixel(1, 1));
        EditorSaveTest.assertColour(EditorTest.SKIN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void theEraserRecordsStrokesOfEachTypeAndResetDropsThem() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        IDPhotoView view = EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));

        // The eraser button (shown while clothes are on) opens the eraser panel and its mode.
        home.findViewById(R.id.ixreTro_editor_eraser).performClick();
        ProgramStartTest.waitFor(() -> home.findViewById(R.id.btn_erase) != null
                && home.findViewById(R.id.ixreTro_editor_bottomView2).getVisibility() == View.VISIBLE);
        assertEquals(EditMode.ERASER, view.controlMode);

        // An erase stroke at twice the brush, then a restore stroke.
        ((SeekBar) home.findViewById(R.id.seek_bar_eraser_size)).setProgress(50);
        ProgramStartTest.idle();
        stroke(view);
        home.findViewById(R.id.btn_restore).performClick();
        ProgramStartTest.idle();
        stroke(view);
        EraserLayer layer = view.idPhoto.getActiveEraserLayer();
        assertEquals(2, layer.paths.size());
        assertEquals(EraserType.ERASE, layer.paths.get(0).type);
        assertEquals(layer.defaultStrokeWidth * 2, layer.paths.get(0).strokeWidth, 0.01f);
        assertEquals(EraserType.RESTORE, layer.paths.get(1).type);
        ProgramStartTest.save(home, "13-editor-eraser");

        // Reset drops the strokes and goes back to erasing; back closes the panel, not the editor.
        home.findViewById(R.id.btn_reset).performClick();
        ProgramStartTest.idle();
        assertEquals(0, layer.paths.size());
        assertEquals(EraserType.ERASE, layer.mode);
        home.getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.waitFor(() -> home.findViewById(R.id.ixreTro_editor_bottomView2).getVisibility() != View.VISIBLE);
        assertEquals(EditMode.NONE, view.controlMode);
        assertEquals(R.id.photo_editor_fragment, ProgramStartTest.currentDestination(home));
    }

    @Test
    public void compareShowsThePhotoBeforeItsAdjustmentsAndBackClosesTheOpenPanelFirst() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        IDPhotoView view = EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));

        // An adjusted photo, as the beauty and tune panels hand it on (ColorViewModel): all grey.
        Bitmap grey = Bitmap.createBitmap(view.photoBitmap.getWidth(), view.photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        grey.eraseColor(GREY);
        Fragment editor = ((NavHostFragment) home.getSupportFragmentManager().findFragmentById(2131296871))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        new ViewModelProvider(editor).get(ColorViewModel.class).getFilteredBitmap().setValue(new BitmapWrapper(1, grey));
        ProgramStartTest.idle();
        assertEquals(GREY, facePixel(view));

        // Held, compare shows the photo as it came; let go, the adjusted one.
        View compare = home.findViewById(R.id.ixreTro_editor_compare);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(EditorTest.SKIN, facePixel(view));
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(GREY, facePixel(view));

        // Back closes the open colour picker (which opens again) and stays in the editor; then it
        // leaves the editor.
        for (int i = 0; i < 2; i++) {
            openPicker(home);
            home.getOnBackPressedDispatcher().onBackPressed();
            ProgramStartTest.waitFor(() -> home.findViewById(R.id.ixreTro_editor_bottomView1).getVisibility() != View.VISIBLE);
            assertEquals(R.id.photo_editor_fragment, ProgramStartTest.currentDestination(home));
        }
        home.getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.idle();
        assertEquals(R.id.requestPositionAdjustFragment, ProgramStartTest.currentDestination(home));
    }

    static final int GREY = 0xFF808080;

    /** The photo as drawn: a pixel of the face. */
    static int facePixel(IDPhotoView view) {
        ProgramStartTest.idle();
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        RectF frame = view.photoRect;
        return shot.getPixel((int) frame.centerX(), (int) (frame.top + frame.height() * 0.6f));
    }

    private static void stroke(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 40, y, 0));
    }

    /** The border panel's third colour. */
    static final int BORDER_BLUE = 0xFF0099FF;

    private static ColorPickerView openPicker(HomeActivity home) throws Exception {
        RecyclerView colours = home.findViewById(R.id.editor_background_list);
        ProgramStartTest.waitFor(() -> colours.findViewHolderForAdapterPosition(0) != null);
        colours.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProgramStartTest.waitFor(() -> home.findViewById(R.id.color_picker_view) != null
                && home.findViewById(R.id.color_picker_view).getWidth() > 0);
        return home.findViewById(R.id.color_picker_view);
    }

    /** A quarter along the hue bar (about hue 270, the bar is inset by its thumb), then near the square's top right corner. */
    private static int pick(HomeActivity home, ColorPickerView picker) {
        View wheel = home.findViewById(R.id.color_wheel_view);
        touch(wheel, wheel.getWidth() / 4f, wheel.getHeight() / 2f);
        touch(picker, picker.getWidth() * 0.8f, picker.getHeight() * 0.3f);
        ProgramStartTest.idle();
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(picker.getColor(), hsv);
        assertEquals(270f, hsv[0], 10f);
        return picker.getColor();
    }

    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The photo as drawn: a pixel of the background near the frame's corner. */
    static int backgroundPixel(IDPhotoView view) {
        ProgramStartTest.idle();
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        RectF frame = view.photoRect;
        return shot.getPixel((int) frame.left + 3, (int) frame.top + 3);
    }
}
