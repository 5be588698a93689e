/*
 * Walks from the home screen into a spec's detail screen through the catalogue, either by tapping
 * a listed row or through the search box in openDetail. It then checks the title, the sample
 * photo, the camera and shooting-guide navigation, and the millimetre-to-pixel sizes at each dpi.
 * The catalogue's rows, its search results and the sample photo all arrive from background
 * threads. Each is therefore awaited by polling, either with ProgramStartTest.waitFor or with a
 * timed loop, while the main looper is idled so their posted results reach the views.
 */
package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import java.time.Duration;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import app.idphoto.ui.SpecificViewHolder;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The spec detail screen, reached from home through the catalogue: its photo, sizes, dpi and buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecDetailTest {

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    @Test
    public void choosingASpecOpensItsDetail() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        // The media-images permission is granted before the make-photo tap, as openDetail also
        // does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.findViewById(R.id.home_make_photo).performClick();
        idle();

        // The rows come from the database that SpecificParserWorker fills on a background thread.
        SpecificViewHolder row = null;
        // The loop polls for up to 10 seconds. Each pass sleeps 20 ms to let the background thread
        // work, idles the main looper, then scans the list's children for the first spec row.
        // Header or other holder types are skipped by the instanceof check.
        long end = System.currentTimeMillis() + 10_000;
        while (row == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
            RecyclerView list = home.findViewById(R.id.rv_specific_content);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof SpecificViewHolder) {
                    row = (SpecificViewHolder) list.getChildViewHolder(list.getChildAt(i));
                    break;
                }
            }
        }
        // The message names the failure if the deadline passes with no spec row shown.
        assertNotNull("no spec row in the catalogue", row);
        // The row's title is kept so that the detail screen's title can be compared with it after
        // navigation.
        String chosen = row.titleView.getText().toString();
        row.itemView.performClick();
        idle();

        assertEquals(R.id.specificsFragment, ProgramStartTest.currentDestination(home));
        TextView title = home.findViewById(R.id.specific_title);
        assertEquals(chosen, title.getText().toString());

        // The screen is saved only once the sample photo has reached the widget, so the saved
        // image includes it.
        waitForSamplePhoto(home);
        ProgramStartTest.save(home, "7-spec-detail");

        // Back to the catalogue: the sample photo is Glide's, and Glide's cache takes it back whole.
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.specificationsFragment, ProgramStartTest.currentDestination(home));
    }

    @Test
    public void takePhotoOpensTheCameraAndTheMenuTheShootingGuide() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted before the capture tap.
        openDetail(home, "Canada");
        home.findViewById(R.id.id_photo_action_camera_capture).performClick();
        idle();
        assertEquals(R.id.cameraXFragment, ProgramStartTest.currentDestination(home));
        CameraTest.boundCamera(home);

        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.specificsFragment, ProgramStartTest.currentDestination(home));
        Toolbar toolbar = home.findViewById(R.id.id_toolbar);
        // Fires the toolbar menu action directly instead of clicking a view; it must lead to the
        // shooting-guide destination.
        toolbar.getMenu().performIdentifierAction(R.id.specific_size, 0);
        idle();
        assertEquals(R.id.shooting_guide_line_fragment, ProgramStartTest.currentDestination(home));
    }

    @Test
    public void dpiFollowsTheSpecsMillimetresWithoutDrift() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        openDetail(home, "Canada");
        TextView mm = home.findViewById(R.id.size_mm_value);
        TextView px = home.findViewById(R.id.size_px_value);
        assertEquals("50.0x70.0 mm", mm.getText().toString());
        assertEquals("590x826px", px.getText().toString());
        // 600, 350, then back to 300 dpi
        int[][] choices = {{3, 1181, 1653}, {1, 688, 964}, {0, 590, 826}};
        // Each choice holds the list index, then the expected width and height in pixels. Canada's
        // 50 × 70 mm gives 1181 × 1653 at 600 dpi and 688 × 964 at 350 dpi, the values cut down
        // from 1181.1 × 1653.5 and 688.98 × 964.57. Returning to 300 dpi must give 590 × 826
        // again, which holds only if pixels are recomputed from the millimetres each time.
        // Rescaling the 350-dpi pixels instead would give 688 × 300 / 350 ≈ 589.7.
        for (int[] choice : choices) {
            home.findViewById(R.id.iv_cartoon).performClick();
            idle();
            ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            options.performItemClick(null, choice[0], choice[0]);
            idle();
            // The millimetre label must stay fixed while only the pixel label follows the dpi.
            assertEquals("50.0x70.0 mm", mm.getText().toString());
            assertEquals(choice[1] + "x" + choice[2] + "px", px.getText().toString());
        }
    }

    /** From home through the catalogue's search to the detail of the first spec found. */
    static void openDetail(HomeActivity home, String query) throws Exception {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.findViewById(R.id.home_make_photo).performClick();
        idle();
        home.findViewById(R.id.toolbar_more).performClick();
        idle();
        RecyclerView results = home.findViewById(com.fenvaro.photos.id.common.R.id.rv_search);
        // typed once the specs have come from the database, as a user sees them
        ProgramStartTest.waitFor(() -> ((app.editor.adapters.SearchResultAdapter) results.getAdapter()).filteredItems != null);
        ((EditText) home.findViewById(com.fenvaro.photos.id.common.R.id.et_search)).setText(query);
        // Layout is forced on every poll, because RecyclerView adds children only when laid out;
        // the wait ends once a filtered result is shown.
        ProgramStartTest.waitFor(() -> {
            results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            results.layout(0, 0, 1080, 1920);
            return results.getChildCount() > 0;
        });
        results.getChildAt(0).performClick();
        // the result opens its detail 50 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.id.specificsFragment, ProgramStartTest.currentDestination(home));
    }

    private static IDPhotoView waitForSamplePhoto(HomeActivity home) throws Exception {
        // Glide hands the sample photo from the assets to the photo widget on a background thread.
        IDPhotoView photo = home.findViewById(R.id.id_photo_place);
        // The widget's bitmap field goes from null to set once the image is delivered, and that
        // change is what the wait checks for.
        ProgramStartTest.waitFor(() -> photo.photoBitmap != null);
        return photo;
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock forward,
     * which is why delayed work needs idleFor instead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
