package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The ID-photo editor, reached from the launcher with a portrait picked on a spec's detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /** "Small 1 inch": 260 x 378 px at 300 dpi on blue. */
    static final int SPEC_BLUE = 0xFF438EDB;

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    @Test
    public void aPickedPortraitOpensInTheEditorOnTheSpecsBackground() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        IDPhotoView view = openEditor(home, "Small 1 inch", portrait(480, 640, 240, 300));

        // The photo frame has the spec's ratio, the photo's transparent part shows the spec's blue
        // and the face sits in the middle of the frame.
        RectF frame = view.photoRect;
        assertEquals(260f / 378f, frame.width() / frame.height(), 0.01f);
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        assertEquals(SPEC_BLUE, shot.getPixel((int) frame.left + 3, (int) frame.top + 3));
        assertEquals(SKIN, shot.getPixel((int) frame.centerX(), (int) (frame.top + frame.height() * 0.6f)));

        // The bottom panel shows its graph's start panel, the background colours.
        View panels = home.findViewById(R.id.ixreTro_editor_bottomView);
        assertEquals(R.id.ixreTro_editorBackground, Navigation.findNavController(panels).getCurrentDestination().getId());
        RecyclerView colours = panels.findViewById(R.id.editor_background_list);
        ProgramStartTest.waitFor(() -> colours.getAdapter() != null && colours.getAdapter().getItemCount() == 7);
        ProgramStartTest.save(home, "9-editor");

        // Back leaves the editor for the portrait's position.
        home.getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.idle();
        assertEquals(R.id.requestPositionAdjustFragment, ProgramStartTest.currentDestination(home));
    }

    static final int SKIN = Color.rgb(235, 195, 165);

    /** From home to a spec's detail, where the gallery hands back the picture; the editor opens. */
    static IDPhotoView openEditor(HomeActivity home, String spec, Bitmap picture) throws Exception {
        SpecDetailTest.openDetail(home, spec);
        return pick(home, picture);
    }

    private static IDPhotoView pick(HomeActivity home, Bitmap picture) throws Exception {
        home.findViewById(R.id.id_photo_action_gallery).performClick();
        ProgramStartTest.idle();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        Uri photo = PhotoSegmentationTest.savePicture("portrait-" + System.nanoTime() + ".png", picture);
        Intent result = new Intent().putParcelableArrayListExtra("key-select-uris", new ArrayList<>(Collections.singletonList(photo)));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // its position first, as it comes
        ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.requestPositionAdjustFragment);
        home.findViewById(R.id.done_btn).performClick();
        ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.photo_editor_fragment);
        ProgramStartTest.idle();
        IDPhotoView view = home.findViewById(R.id.ixreTro_editorView);
        ProgramStartTest.waitFor(() -> view.idPhoto != null && view.idPhoto.bitmap != null && view.getWidth() > 0);
        return view;
    }

    /**
     * A drawn portrait on a transparent background, as a cut-out: a face with its eyes 60 px apart
     * around (x, y), a neck and shoulders below.
     */
    static Bitmap portrait(int width, int height, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(60, 60, 90));
        canvas.drawOval(x - 150, y + 150, x + 150, y + 400, paint);
        paint.setColor(SKIN);
        canvas.drawRect(x - 30, y + 80, x + 30, y + 170, paint);
        canvas.drawOval(x - 78, y - 96, x + 78, y + 132, paint);
        paint.setColor(Color.rgb(30, 20, 20));
        canvas.drawCircle(x - 30, y, 10, paint);
        canvas.drawCircle(x + 30, y, 10, paint);
        paint.setColor(Color.rgb(200, 60, 60));
        canvas.drawRect(x - 24, y + 66, x + 24, y + 75, paint);
        return bitmap;
    }
}
