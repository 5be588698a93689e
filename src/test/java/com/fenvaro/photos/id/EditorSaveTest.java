package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import app.idphoto.data.DatabaseTask;
import app.idphoto.data.SpecificPhotoDao;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;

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
 * Saving the ID photo from the editor: the file, its row, the editing state and the saved screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorSaveTest {

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    /**
     * A save puts its spec into the catalogue's history (IDPhotoSaveRunnable.onPrepare); the
     * database outlives the test (androidx.startup keeps it for the process), so the next tests get
     * the catalogue without it.
     */
    @After
    public void forgetTheHistory() throws Exception {
        SpecificPhotoDao dao = SavedPhotosTest.database().getSpecificDao();
        ProgramStartTest.onWorker(() -> {
            SpecificIDPhoto spec = dao.getSpecificPhoto("specific_id_photo_common2_key");
            spec.history = false;
            spec.historyTime = 0;
            DBUtil.performBlocking(dao.database, false, true, new DatabaseTask(dao, 4, new SpecificIDPhoto[]{spec}));
            return null;
        });
    }

    @Test
    public void saveWritesThePhotoWithItsRowAndStateAndShowsTheSavedScreen() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        IDPhotoView view = EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));
        SpecificIDPhoto spec = view.specificIdPhoto;

        // A red background from the panel, then save at 300 dpi.
        RecyclerView colours = home.findViewById(R.id.editor_background_list);
        ProgramStartTest.waitFor(() -> colours.findViewHolderForAdapterPosition(3) != null);
        colours.findViewHolderForAdapterPosition(3).itemView.performClick();
        ProgramStartTest.idle();
        int red = home.getColor(R.color.bg_color_red);
        save(home, 0);

        // The image in MediaStore under DCIM/IDPhoto, at the spec's pixel size: the background red
        // where the portrait is transparent, the face in the middle.
        IDPhotoItem item = onlyRow();
        Bitmap saved = savedImage(item);
        assertEquals(spec.pixelWidth, saved.getWidth());
        assertEquals(spec.pixelHeight, saved.getHeight());
        assertColour(red, saved.getPixel(3, 3));
        assertColour(EditorTest.SKIN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(item.getContentUri(),
                new String[]{MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("DCIM/IDPhoto", cursor.getString(0));
        }

        // The MyIxreTro row names the spec, its dpi and sizes, the app's copy and the state file.
        assertEquals("specific_id_photo_common2_key", item.specificName);
        assertEquals(300, item.dpiX);
        assertEquals(spec.pixelWidth, item.widthPx);
        assertEquals(22f, item.widthMm, 0f);
        assertEquals(R.string.spec_small_one_inch, item.titleRes);
        assertTrue(new File(item.thumbnailPath).exists());

        // The editing state read back: the red background, the portrait's own pixels, the size.
        IxreTroPb$SpecificSavePb state;
        try (InputStream in = new FileInputStream(item.spec)) {
            state = IxreTroPb$SpecificSavePb.parseFrom(in);
        }
        assertEquals(red, state.getBgColor().getColor());
        assertEquals(480, state.getBitmap().getWidth());
        assertEquals(640, state.getBitmap().getHeight());
        assertEquals("specific_id_photo_common2_key", state.getSpecific().getSpecific().getKey());
        assertEquals(9, state.getBitmapMatrixCount());

        // The saved screen with the print tips of a first save, share, viewer and print; back leads
        // home, where it is listed.
        assertEquals(R.id.savedFragment, ProgramStartTest.currentDestination(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.saved_print_tips).getVisibility());
        ProgramStartTest.save(home, "10-saved-tips");
        home.findViewById(R.id.saved_print_tips).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, home.findViewById(R.id.saved_print_tips).getVisibility());
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(home).getBoolean("pref_first_entry_save_view", true));
        ProgramStartTest.save(home, "10-saved");
        // share hands the saved image on, the photo opens full screen, print leads to the papers
        home.findViewById(R.id.saved_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(item.getContentUri(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        home.findViewById(R.id.saved_preview).performClick();
        assertEquals(IDPhotoViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // (a tap before the papers have come from the database only says there are none)
        ProgramStartTest.waitFor(() -> {
            home.findViewById(R.id.saved_paper).performClick();
            ProgramStartTest.idle();
            return ProgramStartTest.currentDestination(home) == R.id.printPreviewFragment;
        });
        home.getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.idle();
        assertEquals(R.id.savedFragment, ProgramStartTest.currentDestination(home));
        home.getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.idle();
        assertEquals(R.id.homeFragment, ProgramStartTest.currentDestination(home));
        RecyclerView list = home.findViewById(R.id.home_recycler_view);
        ProgramStartTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aDpiThatDoesNotFitInMemorySavesAtTheLargestThatDoes() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));
        // 22 x 32 mm needs 519 x 755 px at 600 dpi (1.57 MB), 389 x 566 px at 450 dpi (0.88 MB).
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1_000_000;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        home.findViewById(R.id.ixreTro_editor_save).performClick();
        ProgramStartTest.idle();
        ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sizes.performItemClick(null, 3, 3);
        ProgramStartTest.idle();
        // the memory check offers a lower dpi
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.savedFragment);

        IDPhotoItem item = onlyRow();
        assertEquals(450, item.dpiX);
        Bitmap saved = savedImage(item);
        assertEquals(389, saved.getWidth());
        assertEquals(566, saved.getHeight());
    }

    /** The app sent to the background and brought back: the editor's save still writes the photo. */
    @Test
    public void aSaveAfterTheAppCameBackFromTheBackgroundWritesThePhoto() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        IDPhotoView view = EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));
        ProgramStartTest.homeController.pause().resume();
        ProgramStartTest.idle();
        save(home, 0);
        assertEquals(view.specificIdPhoto.pixelWidth, savedImage(onlyRow()).getWidth());
    }

    /** The save button, then the size dialog's choice; the saved screen opens. */
    static void save(HomeActivity home, int dpiChoice) throws Exception {
        home.findViewById(R.id.ixreTro_editor_save).performClick();
        ProgramStartTest.idle();
        ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sizes.performItemClick(null, dpiChoice, dpiChoice);
        ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.savedFragment);
    }

    static IDPhotoItem onlyRow() throws Exception {
        List<IDPhotoItem> rows = SavedPhotosTest.savedRows();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    static Bitmap savedImage(IDPhotoItem item) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(item.getContentUri())) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The colour as a JPEG keeps it: each channel within a few steps. */
    static void assertColour(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertEquals(message, Color.red(expected), Color.red(actual), 8);
        assertEquals(message, Color.green(expected), Color.green(actual), 8);
        assertEquals(message, Color.blue(expected), Color.blue(actual), 8);
    }
}
