package com.fenvaro.photos.id;

import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static com.fenvaro.photos.id.ProgramStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import app.idphoto.data.SpecificPhotoDao;
import app.idphoto.data.SpecificQuery;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The trim (PhotoTrimFragment): the specs from the database, the chosen spec's or a custom
 * size's crop, flip, quarter turn and angle in the saved pixels, the save on to the print preview.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TrimTest {

    @Before
    public void startProviders() throws Exception {
        ProgramStartTest.startHost();
        new SavedPhotosTest().removeSavedPhotos();
        // the photos permission, given when the picture was picked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * From the launcher to the trim on a 500 x 700 picture in four colours (red, green above, blue,
     * yellow below), written into MediaStore as a PNG. No route, menu, row or button of the tree
     * leads to the trim, so its destination is opened through the home activity's own
     * NavController with the picture as "imageUri", as a route to it would.
     */
    static PhotoTrimFragment openTrim(HomeActivity home) throws Exception {
        return openTrim(home, false);
    }

    /** upsideDown: a camera's JPEG, its pixels turned half round and its EXIF orientation 180. */
    static PhotoTrimFragment openTrim(HomeActivity home, boolean upsideDown) throws Exception {
        Bitmap picture = Bitmap.createBitmap(500, 700, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[upsideDown ? 3 - i : i]);
            canvas.drawRect(i % 2 * 250, i / 2 * 350, i % 2 * 250 + 250, i / 2 * 350 + 350, paint);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, upsideDown ? "quadrants.jpg" : "quadrants.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, upsideDown ? "image/jpeg" : "image/png");
        Uri uri = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = home.getContentResolver().openOutputStream(uri)) {
            if (upsideDown) {
                File jpeg = File.createTempFile("quadrants", ".jpg");
                try (OutputStream file = new FileOutputStream(jpeg)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 100, file);
                }
                ExifInterface exif = new ExifInterface(jpeg.getPath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
                exif.saveAttributes();
                out.write(Files.readAllBytes(jpeg.toPath()));
            } else {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Bundle args = new Bundle();
        args.putParcelable("imageUri", uri);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(2131296871);
        host.getNavController().navigate(R.id.photo_trim_id_photo_reward_request_type_id, args);
        idle();
        PhotoTrimFragment trim = (PhotoTrimFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // the picture is read on its own thread; the common group's first spec is applied
        waitFor(() -> trim.trimView.getIDPhoto().bitmap != null && trim.photo != null
                && !trim.trimView.getIDPhoto().trimRect.isEmpty());
        return trim;
    }

    /** Save at 300 dpi (the size dialog's first choice): on to the print preview; the saved image. */
    static Bitmap save(HomeActivity home) throws Exception {
        home.findViewById(R.id.pro).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.printPreviewFragment);
        return EditorSaveTest.savedImage(EditorSaveTest.onlyRow());
    }

    /** The colours at the saved image's corners, clockwise from the top left. */
    static void assertCorners(Bitmap saved, int... colours) {
        int w = saved.getWidth();
        int h = saved.getHeight();
        int[][] corners = {{6, 6}, {w - 7, 6}, {w - 7, h - 7}, {6, h - 7}};
        for (int i = 0; i < 4; i++) {
            EditorSaveTest.assertColour(colours[i], saved.getPixel(corners[i][0], corners[i][1]));
        }
    }

    static List<String> keys(List<?> specs) {
        List<String> keys = new ArrayList<>();
        for (Object spec : specs) {
            keys.add(((Specific<?>) spec).key);
        }
        return keys;
    }

    @SuppressWarnings("unchecked")
    static List<String> groupInDatabase(String group) throws Exception {
        SpecificPhotoDao dao = SavedPhotosTest.database().getSpecificDao();
        return keys(ProgramStartTest.onWorker(() -> (List<Object>) DBUtil.performBlocking(dao.database, true, false, new SpecificQuery(group, 4))));
    }

    @Test
    public void theSpecsFromTheDatabaseCropThePhotoThatIsSavedAndPrinted() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        PhotoTrimFragment trim = openTrim(home);
        RecyclerView list = home.findViewById(R.id.specific_list);
        // the common group's specs, as the database holds them, the first one on the photo
        List<String> common = groupInDatabase("specific_group_common_key");
        assertEquals(common, keys(trim.specificAdapter.photos));
        assertEquals(common.get(0), trim.photo.key);
        // the group panel's second group: the visa specs
        RecyclerView groups = home.findViewById(R.id.group_list);
        List<String> visa = groupInDatabase("specific_group_visa_key");
        groups.getChildAt(1).performClick();
        waitFor(() -> keys(trim.specificAdapter.photos).equals(visa));
        assertEquals(home.getString(R.string.spec_category_visa), SavedPhotosTest.text(home, R.id.group_id));
        groups.getChildAt(0).performClick();
        waitFor(() -> keys(trim.specificAdapter.photos).equals(common) && list.getChildCount() > 1);
        ProgramStartTest.save(home, "40-trim");

        // "Small 1 inch" (22 x 32 mm): the frame takes its shape, the saved photo its pixels at 300
        // dpi (cut to whole pixels: 259 x 377)
        String small = home.getString(R.string.spec_small_one_inch);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (small.equals(((TextView) row.findViewById(R.id.trim_specific_name)).getText().toString())) {
                row.performClick();
            }
        }
        idle();
        assertEquals("specific_id_photo_common2_key", trim.photo.key);
        assertEquals(260f / 378f, trim.trimView.getIDPhoto().trimRect.width() / trim.trimView.getIDPhoto().trimRect.height(), 0.01f);
        Bitmap saved = save(home);
        assertEquals(259, saved.getWidth());
        assertEquals(377, saved.getHeight());
        // the picture's middle, cropped to the spec's shape: its four colours at the corners
        assertCorners(saved, Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE);
        // a trimmed photo's row, with its state file; the print preview shows it on a paper
        IDPhotoItem row = EditorSaveTest.onlyRow();
        assertEquals(3, row.sourceType);
        assertEquals("specific_id_photo_common2_key", row.specificName);
        assertTrue(new File(row.spec).isFile());
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(2131296871);
        Bundle args = host.getNavController().getCurrentBackStackEntry().getArguments();
        assertEquals(row.mediaId, ((IDPhotoItem) args.getParcelable("idPhotoItem")).mediaId);
        ProgramStartTest.save(home, "41-trim-print-preview");
    }

    /** A picture that its EXIF orientation turns half round is trimmed and saved upright. */
    @Test
    public void aPictureTurnedByItsExifIsSavedUpright() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        openTrim(home, true);
        assertCorners(save(home), Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE);
    }

    /** Back from the print preview, the trim screen is bound again and saves again. */
    @Test
    public void backFromThePrintPreviewTheTrimSavesAgain() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        PhotoTrimFragment trim = openTrim(home);
        save(home);
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.photo_trim_id_photo_reward_request_type_id, ProgramStartTest.currentDestination(home));
        assertSame(home.findViewById(R.id.photo_trim_view), trim.trimView);
        waitFor(() -> trim.trimView.getIDPhoto().bitmap != null && !trim.trimView.getIDPhoto().trimRect.isEmpty());
        home.findViewById(R.id.pro).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.printPreviewFragment);
        assertEquals(2, SavedPhotosTest.savedRows().size());
    }

    /** A custom size (35 x 45 mm), flipped, then turned a quarter to the left: the saved pixels. */
    @Test
    public void aCustomSizeFlippedAndTurnedIsInTheSavedPixels() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        PhotoTrimFragment trim = openTrim(home);
        home.findViewById(R.id.button_white).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.width_edit)).setText("35");
        ((EditText) custom.findViewById(R.id.height_edit)).setText("45");
        custom.findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals("Customize", trim.photo.key);
        home.findViewById(R.id.flip_h_btn).performClick();
        home.findViewById(R.id.flip_v_btn).performClick();
        idle();
        Bitmap saved = save(home);
        assertEquals(413, saved.getWidth());
        assertEquals(531, saved.getHeight());
        // flipped: green, red above, yellow, blue below; turned left, the right column goes on top
        assertCorners(saved, Color.RED, Color.BLUE, Color.YELLOW, Color.GREEN);
    }

    /**
     * Back asks before leaving; the angle slider turns the photo to the right: left of the top's
     * middle shows right of it.
     */
    @Test
    public void theAngleIsInTheSavedPixels() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        openTrim(home);
        // back asks whether to leave unsaved; "Stay" keeps the trim open
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(R.id.photo_trim_id_photo_reward_request_type_id, ProgramStartTest.currentDestination(home));
        home.findViewById(R.id.select_title).performClick();
        idle();
        DoubleSideSeekbar slider = home.findViewById(R.id.angle_seekbar);
        PositionAdjustTest.drag(slider, slider.getWidth() * 3 / 4f);
        assertTrue(slider.getValue() > 10);
        assertEquals(home.getString(R.string.idphoto_unit_rotate) + " " + slider.getValue(), SavedPhotosTest.text(home, R.id.angle_text));
        Bitmap saved = save(home);
        // just right of the top's middle: green before the turn, red (top left) after it
        EditorSaveTest.assertColour(Color.RED, saved.getPixel(saved.getWidth() * 5 / 8, 6));
    }
}
