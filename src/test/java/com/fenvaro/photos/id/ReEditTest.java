package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto;
import com.fenvaro.photos.id.fragment.AnnotationFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Re-editing a saved ID photo from the saved screen: the caption, the background with text, the
 * trim.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReEditTest {

    @Before
    public void startProviders() throws Exception {
        ProgramStartTest.startHost();
        // no saved photo of an earlier test (the database outlives it)
        new SavedPhotosTest().removeSavedPhotos();
    }

    @After
    public void forgetTheHistory() throws Exception {
        new EditorSaveTest().forgetTheHistory();
    }

    /** From the launcher through the editor's save to the saved screen of a "Small 1 inch" photo. */
    static HomeActivity savedPhoto() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));
        EditorSaveTest.save(home, 0);
        return home;
    }

    /** The saved screen's edit button opens the caption on the saved photo's editing state. */
    static AnnotationIDPhoto openCaption(HomeActivity home) throws Exception {
        home.findViewById(R.id.saved_edit).performClick();
        ProgramStartTest.idle();
        assertEquals(R.id.annotation_fragment_container_view, ProgramStartTest.currentDestination(home));
        AnnotationFragment caption = (AnnotationFragment) home.getSupportFragmentManager().findFragmentById(2131296871)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // the saved editing state is read back on its own thread, then handed to the screen
        ProgramStartTest.waitFor(() -> caption.idPhoto != null);
        return caption.annotationView.getIDPhoto();
    }

    @Test
    public void aCaptionIsSavedUnderThePhotoAndListed() throws Exception {
        HomeActivity home = savedPhoto();
        IDPhotoItem first = EditorSaveTest.onlyRow();
        AnnotationIDPhoto photo = openCaption(home);

        // Back asks whether to leave unsaved; "Stay" keeps the caption open.
        home.getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.idle();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        leave.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ProgramStartTest.idle();
        assertEquals(R.id.annotation_fragment_container_view, ProgramStartTest.currentDestination(home));

        // An empty caption shows the default label in the light colour, without the clear button.
        EditText text = home.findViewById(R.id.annotation_text);
        text.setText("JANE DOE");
        assertEquals("JANE DOE", photo.label);
        assertEquals(photo.darkColor, photo.textPaint.getColor());
        home.findViewById(R.id.clear_text).performClick();
        assertEquals(home.getString(R.string.annotation_default_text), photo.label);
        assertEquals(photo.lightColor, photo.textPaint.getColor());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.clear_text).getVisibility());
        text.setText("JANE DOE");
        ProgramStartTest.idle();
        ProgramStartTest.save(home, "11-caption");

        // Save at 300 dpi: a new photo, the saved screen, both listed at home.
        home.findViewById(R.id.save_text).performClick();
        ProgramStartTest.idle();
        ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sizes.performItemClick(null, 0, 0);
        ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.savedFragment);
        List<IDPhotoItem> rows = SavedPhotosTest.savedRows();
        assertEquals(2, rows.size());
        IDPhotoItem captioned = rows.get(0).mediaId == first.mediaId ? rows.get(1) : rows.get(0);
        assertEquals(300, captioned.dpiX);
        assertEquals("specific_id_photo_common2_key", captioned.specificName);
        IxreTroPb$SpecificSavePb state;
        try (InputStream in = new FileInputStream(captioned.spec)) {
            state = IxreTroPb$SpecificSavePb.parseFrom(in);
        }
        assertEquals("JANE DOE", state.getAnnotation().getText());
        assertTrue(!state.getAnnotation().getIsDefaultTextColor());
        home.getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.idle();
        assertEquals(R.id.homeFragment, ProgramStartTest.currentDestination(home));
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.home_recycler_view);
        ProgramStartTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    /** The saved screen's up arrow leads back to the caption, which asks again before it is left. */
    @Test
    public void theSavedScreensUpArrowLeadsBackToTheCaption() throws Exception {
        HomeActivity home = savedPhoto();
        openCaption(home);
        ((EditText) home.findViewById(R.id.annotation_text)).setText("JANE DOE");
        home.findViewById(R.id.save_text).performClick();
        ProgramStartTest.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.savedFragment);

        home.findViewById(2131297473).performClick();
        ProgramStartTest.idle();
        assertEquals(R.id.annotation_fragment_container_view, ProgramStartTest.currentDestination(home));
        home.getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.id.annotation_fragment_container_view, ProgramStartTest.currentDestination(home));
    }

    /**
     * The caption's pixels: the photo at the spec's size on its background, a white strip under it
     * with the caption's dark text in its middle.
     */
    @Test
    public void theCaptionIsDrawnIntoTheSavedPixels() throws Exception {
        HomeActivity home = savedPhoto();
        openCaption(home);
        ((EditText) home.findViewById(R.id.annotation_text)).setText("WWWW");
        ProgramStartTest.idle();
        home.findViewById(R.id.save_text).performClick();
        ProgramStartTest.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.savedFragment);

        IDPhotoItem captioned = SavedPhotosTest.savedRows().stream().filter(i -> i.heightPx != 0)
                .max((a, b) -> Long.compare(a.mediaId, b.mediaId)).get();
        Bitmap saved = EditorSaveTest.savedImage(captioned);
        int w = saved.getWidth();
        int h = saved.getHeight();
        assertTrue("the spec's width: " + w, w <= 260 && w > 250);
        assertTrue("a strip under the photo: " + h, h > 378 + 10);
        EditorSaveTest.assertColour(EditorTest.SPEC_BLUE, saved.getPixel(3, 3));
        EditorSaveTest.assertColour(EditorTest.SKIN, saved.getPixel(w / 2, 378 / 2));
        // the strip: white at its ends, dark text in its middle
        int stripY = (378 + h) / 2;
        EditorSaveTest.assertColour(Color.WHITE, saved.getPixel(2, stripY));
        EditorSaveTest.assertColour(Color.WHITE, saved.getPixel(w - 3, stripY));
        int dark = 0;
        for (int y = 378; y < h; y++) {
            for (int x = w / 4; x < w * 3 / 4; x++) {
                if (Color.red(saved.getPixel(x, y)) < 100) {
                    dark++;
                }
            }
        }
        assertTrue("caption pixels: " + dark, dark > 20);
    }
    /**
     * The caption at 600 dpi where that does not fit in free memory: the memory check offers a
     * lower dpi, and the photo is saved at the next lower one (450 dpi) at that dpi's size.
     */
    @Test
    public void aCaptionAtADpiThatDoesNotFitIsSavedAtTheNextLowerOne() throws Exception {
        HomeActivity home = savedPhoto();
        openCaption(home);
        ((EditText) home.findViewById(R.id.annotation_text)).setText("JANE DOE");
        // 22 x 32 mm needs 519 x 755 px at 600 dpi (1.57 MB), 389 x 566 px at 450 dpi.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1_000_000;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        home.findViewById(R.id.save_text).performClick();
        ProgramStartTest.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        ProgramStartTest.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the larger photo takes the host's graphics several seconds on a busy machine
        long end = System.currentTimeMillis() + 60_000;
        while (ProgramStartTest.currentDestination(home) != R.id.savedFragment && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ProgramStartTest.idle();
        }
        assertEquals(R.id.savedFragment, ProgramStartTest.currentDestination(home));

        IDPhotoItem captioned = SavedPhotosTest.savedRows().stream().filter(i -> i.dpiX == 450).findFirst().get();
        Bitmap saved = EditorSaveTest.savedImage(captioned);
        assertTrue("the width at 450 dpi: " + saved.getWidth(), saved.getWidth() <= 389 && saved.getWidth() > 380);
        assertTrue("the height at 450 dpi with the strip: " + saved.getHeight(), saved.getHeight() > 566 && saved.getHeight() < 566 + 80);
    }
    /**
     * A saved photo whose editing state is gone: the saved item detail's photo info opens the
     * caption on the image itself (toIdPhotoSpec with its uri, read on its own thread), saved at
     * the size it is shown with its strip under it.
     */
    @Test
    public void aPhotoWithoutItsStateIsCaptionedFromTheSavedItemDetail() throws Exception {
        IDPhotoItem item = SavedPhotosTest.savePhoto("red.jpg", Color.rgb(200, 30, 30), 1_700_000_000L);
        assertTrue(new File(item.spec).delete());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity home = SavedPhotosTest.openSavedPhoto();
        home.findViewById(R.id.bottom_panel_photo_info).performClick();
        ProgramStartTest.idle();
        assertEquals(R.id.annotation_fragment_container_view, ProgramStartTest.currentDestination(home));
        AnnotationFragment caption = (AnnotationFragment) home.getSupportFragmentManager().findFragmentById(2131296871)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        AnnotationIDPhoto photo = caption.annotationView.getIDPhoto();
        ProgramStartTest.waitFor(() -> photo.portrait != null && photo.workRect.width() > 0);
        ((EditText) home.findViewById(R.id.annotation_text)).setText("JANE DOE");
        ProgramStartTest.idle();
        ProgramStartTest.save(home, "11-caption-image");
        int shownWidth = (int) photo.workRect.width();
        home.findViewById(R.id.save_text).performClick();
        ProgramStartTest.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.savedFragment);

        IDPhotoItem captioned = SavedPhotosTest.savedRows().stream().filter(i -> i.mediaId != item.mediaId).findFirst().get();
        assertEquals("Annotation", captioned.specificName);
        Bitmap saved = EditorSaveTest.savedImage(captioned);
        assertEquals(shownWidth, saved.getWidth(), 1);
        EditorSaveTest.assertColour(Color.rgb(200, 30, 30), saved.getPixel(saved.getWidth() / 2, saved.getWidth() / 2));
        EditorSaveTest.assertColour(Color.WHITE, saved.getPixel(2, saved.getHeight() - 3));
    }
}
