package com.fenvaro.photos.id;

import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static com.fenvaro.photos.id.ProgramStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar;
import com.fenvaro.photos.id.common.widgets.PositionPhotoView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The position screen (PositionAdjustFragment), reached from a spec's detail with a picked photo of
 * one face: the portrait under the head outline, flip, turn, pinch, and on to the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PositionAdjustTest {

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    @Test
    public void aPickedPortraitIsPositionedAndHandedToTheEditor() throws Exception {
        HomeActivity home = openPosition(portrait());
        PositionPhotoView photo = home.findViewById(R.id.position_photo_view);
        // the tips show until they are tapped away once
        View tips = home.findViewById(R.id.tips_layout);
        assertEquals(View.VISIBLE, tips.getVisibility());
        tips.performClick();
        assertEquals(View.GONE, tips.getVisibility());
        // the portrait fills the crop area, shaped like the spec (Canada: 50 x 70 mm)
        RectF crop = photo.getEditRectF();
        assertEquals(50f / 70f, crop.width() / crop.height(), 0.01f);

        // the slider turns the photo; a tap on the value sets it back
        DoubleSideSeekbar slider = home.findViewById(R.id.seekbar);
        drag(slider, slider.getWidth() / 2f + slider.getWidth() / 4f);
        int turned = slider.getValue();
        assertTrue(turned > 0);
        assertEquals(home.getString(R.string.rotation) + " " + turned, SavedPhotosTest.text(home, R.id.rotation_value_text));
        assertEquals(turned, photo.cropHelper.rotation, 0.01f);
        home.findViewById(R.id.rotation_layout).performClick();
        assertEquals(0f, photo.cropHelper.rotation, 0.01f);
        assertEquals(home.getString(R.string.rotation) + " 0", SavedPhotosTest.text(home, R.id.rotation_value_text));
        home.findViewById(R.id.flip_btn).performClick();
        idle();
        ProgramStartTest.save(home, "20-position-flipped");

        // Done: on to the editor, with the matrix and the crop area
        float[] matrix = photo.getMatrixArray();
        RectF rect = new RectF(photo.getEditRectF());
        home.findViewById(R.id.done_btn).performClick();
        idle();
        assertEquals(R.id.photo_editor_fragment, ProgramStartTest.currentDestination(home));
        Bundle args = navController(home).getCurrentBackStackEntry().getArguments();
        MatrixValues handed = args.getParcelable("matrixArray");
        assertNotNull(handed);
        for (int i = 0; i < 9; i++) {
            assertEquals(matrix[i], handed.values[i], 0.0001f);
        }
        assertEquals(rect, args.getParcelable("positionRectF"));
        // with what the spec's detail handed on: the spec, the face and the picked photo
        assertNotNull(args.getParcelable("specific"));
        assertNotNull(args.getParcelable("faceBorder"));
        assertNotNull(args.getParcelable("imageUri"));
    }

    /**
     * The adjusted photo at the spec's pixels (PositionPhotoView.getResult, what the handed-on
     * matrix and crop area make of the portrait): mirrored by a flip, turned a quarter by rotate
     * (and grown to fill the crop area again), enlarged by a pinch.
     */
    @Test
    public void flipTurnAndPinchAreAppliedToThePhotosPixels() throws Exception {
        HomeActivity home = openPosition(portrait());
        PositionPhotoView photo = home.findViewById(R.id.position_photo_view);
        Bitmap result = photo.getResult();
        assertEquals(590, result.getWidth());
        assertEquals(826, result.getHeight());
        assertColor(LEFT, result.getPixel(4, 413));
        assertColor(RIGHT, result.getPixel(585, 413));
        float eyes = eyesWidth(result);

        home.findViewById(R.id.flip_btn).performClick();
        result = photo.getResult();
        assertColor(RIGHT, result.getPixel(4, 413));
        assertColor(LEFT, result.getPixel(585, 413));
        assertEquals(eyes, eyesWidth(result), 3f);

        // a quarter turn to the left: the flipped photo's left side (the right band) comes to the
        // bottom, and the photo grows until its short side spans the crop area's height
        home.findViewById(R.id.rotate_btn).performClick();
        result = photo.getResult();
        assertColor(LEFT, result.getPixel(295, 3));
        assertColor(RIGHT, result.getPixel(295, 822));
        float turnedEyes = eyesHeight(result);
        assertEquals(640f / 480f, turnedEyes / eyes, 0.08f);

        // two fingers spread over the photo from 600 to 1200 px apart: larger by the pinch's scale
        float before = scaleOf(photo.getMatrixArray());
        RectF crop = photo.getEditRectF();
        pinch(photo, crop.centerX(), crop.centerY(), 600, 1200);
        idle();
        float scale = scaleOf(photo.getMatrixArray()) / before;
        assertTrue(scale > 1.5f);
        result = photo.getResult();
        assertEquals(scale, eyesHeight(result) / turnedEyes, 0.08f);
    }

    /** The screen the position screen goes on to, standing in for the editor, which is not in the build yet. */
    static NavController navController(HomeActivity home) {
        return ((NavHostFragment) home.getSupportFragmentManager().findFragmentById(2131296871)).getNavController();
    }

    /** The scale of a matrix (its values), whatever its turn and mirroring. */
    static float scaleOf(float[] values) {
        return (float) Math.hypot(values[0], values[3]);
    }

    static void assertColor(int expected, int actual) {
        assertTrue(String.format("expected #%08x, was #%08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /** The width of the box around the eyes (the photo's only dark pixels). */
    static float eyesWidth(Bitmap bitmap) {
        return eyesBox(bitmap).width();
    }

    static float eyesHeight(Bitmap bitmap) {
        return eyesBox(bitmap).height();
    }

    static RectF eyesBox(Bitmap bitmap) {
        RectF box = null;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.red(pixel) < 64 && Color.green(pixel) < 64 && Color.blue(pixel) < 64) {
                    if (box == null) {
                        box = new RectF(x, y, x, y);
                    } else {
                        box.union(x, y);
                    }
                }
            }
        }
        assertNotNull("no eyes", box);
        return box;
    }

    /** A finger down on the slider, moved to x, lifted. */
    static void drag(View view, float x) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Two fingers on either side of (x, y), span from apart to further apart, lifted. */
    static void pinch(View view, float x, float y, float from, float to) {
        long time = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        properties[1].id = 1;
        int steps = 10;
        for (int step = -1; step <= steps + 1; step++) {
            float span = from + (to - from) * Math.max(0, Math.min(step, steps)) / steps;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = x - span / 2;
            coords[0].y = y;
            coords[1].x = x + span / 2;
            coords[1].y = y;
            int action;
            int count = 2;
            if (step == -1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1,
                        properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
                action = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            } else if (step == steps + 1) {
                action = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            } else {
                action = MotionEvent.ACTION_MOVE;
            }
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * (step + 2), action, count,
                    properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            if (step == steps + 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * (step + 3), MotionEvent.ACTION_UP, 1,
                        properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
        }
    }

    /** From the launcher through a spec's detail and the gallery to the position screen. */
    static HomeActivity openPosition(Bitmap picture) throws Exception {
        return openPosition("Canada", picture);
    }

    static HomeActivity openPosition(String spec, Bitmap picture) throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecDetailTest.openDetail(home, spec);
        home.findViewById(R.id.id_photo_action_gallery).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        Uri uri = PhotoSegmentationTest.savePicture("portrait.png", picture);
        Intent result = new Intent().putParcelableArrayListExtra("key-select-uris", new ArrayList<>(Collections.singletonList(uri)));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, result);
        waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.requestPositionAdjustFragment);
        PositionPhotoView photo = home.findViewById(R.id.position_photo_view);
        waitFor(() -> photo.cropHelper.bitmap != null && !photo.cropHelper.viewRect.isEmpty());
        return home;
    }

    /** A portrait of one face over a background blue on the left and orange on the right. */
    static Bitmap portrait() {
        Bitmap bitmap = PhotoSegmentationTest.face(480, 640, 240, 260, 70);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(LEFT);
        canvas.drawRect(0, 0, 120, 640, paint);
        paint.setColor(RIGHT);
        canvas.drawRect(360, 0, 480, 640, paint);
        return bitmap;
    }

    static final int LEFT = Color.rgb(120, 160, 240);
    static final int RIGHT = Color.rgb(240, 170, 110);
}
