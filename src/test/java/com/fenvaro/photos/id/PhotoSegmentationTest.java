/*
 * Follows a photo from the gallery's result into face detection and portrait segmentation, using
 * pictures drawn onto bitmaps and saved into MediaStore. One test hands the spec detail a
 * hand-made picker result and checks the loading dialog's no-face message. The others attach
 * Recorder, a PhotoEditorFragment subclass, to the home activity, load a uri through it and read
 * what onSegmentationResult stored. face draws an oval with two eye dots and a mouth bar at known
 * places, so the asserted eye points and face rect follow from its arguments.
 */
package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.photos.id.activity.HomeActivity;

import feedback.ui.PhotoEditorFragment;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A picked photo on its way to the editor: the gallery picker's result on the spec detail, then
 * face detection and portrait segmentation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSegmentationTest {

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    @Test
    public void aPickedPhotoWithNoFaceShowsTheLoadingDialogsOwnMessage() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecDetailTest.openDetail(home, "Canada");
        home.findViewById(R.id.id_photo_action_gallery).performClick();
        ProgramStartTest.idle();
        // The Gallery tap only starts the picker for a result; the picker itself is not run here.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity",
                picker.intent.getComponent().getClassName());

        // The user picks a landscape in the gallery and comes back.
        Uri photo = savePicture("landscape.jpg", landscape());
        // The result carries the uri under key-select-uris, as the picker's own result does.
        Intent result = new Intent().putParcelableArrayListExtra("key-select-uris", new ArrayList<>(Collections.singletonList(photo)));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, result);
        ProgramStartTest.idle();

        // The latest dialog is the loading dialog the result opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no loading dialog", dialog);
        TextView title = dialog.findViewById(R.id.dialog_title);
        String noFace = home.getString(com.fenvaro.photos.id.common.R.string.segmentation_no_face);
        // Waits until the title turns to the no-face text; the dialog then stays showing with its
        // footer visible.
        ProgramStartTest.waitFor(() -> noFace.contentEquals(title.getText()));
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_footer).getVisibility());
        assertEquals(R.id.specificsFragment, ProgramStartTest.currentDestination(home));
    }

    @Test
    public void segmentationHandsOnOneFaceWithItsRectAndEyesInPixels() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        Recorder screen = attach(home);
        // 480x640 with the face centred at x 240 and the eyes 70 apart on y 260, so they sit at x
        // 205 and 275.
        Bitmap picture = face(480, 640, 240, 260, 70);
        screen.load(savePicture("face.png", picture));
        // Ends once the segmentation callback has stored a cutout.
        ProgramStartTest.waitFor(() -> screen.cutout != null);

        // No native model here: the portrait is the photo as it was read.
        assertSame(screen.original, screen.cutout);
        assertEquals(480, screen.cutout.getWidth());
        assertEquals(640, screen.cutout.getHeight());
        // The eyes, at (205, 260) and (275, 260), in pixels of the photo
        assertEquals(4, screen.points.length);
        // Each coordinate is checked within 3 pixels, in the order x1, y1, x2, y2.
        assertEquals(205, screen.points[0], 3);
        assertEquals(260, screen.points[1], 3);
        assertEquals(275, screen.points[2], 3);
        assertEquals(260, screen.points[3], 3);
        // The face: as wide as twice the eyes' distance, from above the eyes to below the mouth
        Rect face = screen.faceRect;
        assertEquals(240, face.centerX(), 3);
        // The top must lie above 225, half the eye distance over the eyes; the bottom below 345,
        // inside the mouth bar drawn from 337 to 347.5.
        assertTrue(face.top < 260 - 35 && face.bottom > 345);
        assertEquals(140, face.width(), 6);
        assertTrue("the loader goes away", !screen.progressDialog.dialog.isShowing());
    }

    @Test
    public void twoFacesAreNoSingleFace() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        Recorder screen = attach(home);
        // An 800x480 canvas with a face at (200, 200); a second 400-wide face drawn at x offset
        // 400 puts another at (600, 200).
        Bitmap picture = face(800, 480, 200, 200, 60);
        Bitmap right = face(400, 480, 200, 200, 60);
        new Canvas(picture).drawBitmap(right, 400, 0, null);
        screen.load(savePicture("two-faces.png", picture));

        TextView title = screen.progressDialog.dialog.findViewById(R.id.dialog_title);
        String noFace = home.getString(com.fenvaro.photos.id.common.R.string.segmentation_no_face);
        ProgramStartTest.waitFor(() -> noFace.contentEquals(title.getText()));
        // By the time the no-face message shows, no cutout has been handed back.
        assertNull(screen.cutout);
    }

    /** A screen of the photo flow that keeps what segmentation hands it. */
    public static class Recorder extends PhotoEditorFragment {
        /**
         * original and cutout are volatile, so the wait reading cutout sees a write made on
         * another thread.
         */
        volatile Bitmap original;
        volatile Bitmap cutout;
        Rect faceRect;
        float[] points;

        void load(Uri uri) {
            // Idles after loadUri so the main-thread steps of the load run before the test goes
            // on.
            loadUri(uri);
            ProgramStartTest.idle();
        }

        @Override
        public void onSegmentationResult(Bitmap transparentBitmap, Bitmap segmentedImage, Rect faceRect, float[] landmarks) {
            // The rect and landmarks are stored before the two volatile bitmaps, so once cutout
            // reads non-null they are visible too.
            this.faceRect = faceRect;
            this.points = landmarks;
            this.original = transparentBitmap;
            this.cutout = segmentedImage;
        }
    }

    private static Recorder attach(HomeActivity home) {
        Recorder screen = new Recorder();
        // Added with no container and committed at once, so the fragment is attached before load
        // is called.
        home.getSupportFragmentManager().beginTransaction().add(screen, "photo").commitNow();
        return screen;
    }

    /** A drawn portrait: a face with its eyes at (x - eyes / 2, y) and (x + eyes / 2, y). */
    static Bitmap face(int width, int height, int x, int y, int eyes) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(180, 210, 240));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(235, 195, 165));
        // The oval spans 1.3 eye distances either side and from 1.6 above to 2.2 below the eye
        // line; the eyes are circles a sixth of that distance across, the mouth a bar 1.1 to 1.25
        // distances below.
        canvas.drawOval(x - 1.3f * eyes, y - 1.6f * eyes, x + 1.3f * eyes, y + 2.2f * eyes, paint);
        paint.setColor(Color.rgb(30, 20, 20));
        canvas.drawCircle(x - eyes / 2f, y, eyes / 6f, paint);
        canvas.drawCircle(x + eyes / 2f, y, eyes / 6f, paint);
        paint.setColor(Color.rgb(200, 60, 60));
        canvas.drawRect(x - eyes * 0.4f, y + eyes * 1.1f, x + eyes * 0.4f, y + eyes * 1.25f, paint);
        return bitmap;
    }

    /** A drawn landscape: sky, sun and a green hill. */
    static Bitmap landscape() {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // No face is drawn: sky, a sun circle at (360, 120) and an oval hill running off the
        // bottom edge.
        canvas.drawColor(Color.rgb(140, 190, 240));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(250, 220, 80));
        canvas.drawCircle(360, 120, 50, paint);
        paint.setColor(Color.rgb(90, 170, 80));
        canvas.drawOval(-200, 400, 680, 900, paint);
        return bitmap;
    }

    /** The picture saved into the device's MediaStore, as a camera app would leave it. */
    static Uri savePicture(String name, Bitmap picture) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        // The name's extension picks both the mime type and the compress format, PNG or else JPEG;
        // PNG ignores the quality of 95.
        boolean png = name.endsWith(".png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, png ? "image/png" : "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            picture.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Returns the content uri rather than an id, since loadUri and the picker result both take
        // uris.
        return uri;
    }
}
