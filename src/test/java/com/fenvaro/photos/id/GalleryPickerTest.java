/*
 * Drives the gallery picker activity under Robolectric against images each test writes into
 * MediaStore, and checks its albums, its grid, the media database it fills and the result intent
 * it finishes with. Each test starts the host, clears three shared singletons, saves images with
 * saveImage, and opens the picker through openPicker, either from the spec detail's Gallery button
 * or from a hand-built intent. It then waits with waitForCells until the grid's cells have loaded
 * before tapping them. Every opened controller is kept in pickers so closePickers can end it after
 * the test, then sleep and idle so background loads finish first. The waits poll against a
 * wall-clock deadline, sleeping for worker threads and advancing the paused main looper in turn.
 */
package com.fenvaro.photos.id;

import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static com.fenvaro.photos.id.ProgramStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.album.MediaPickerFragment;
import app.camera.ItemInserter;
import app.preload.GalleryDataHolder;

import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.fragment.SpecificFragment;

import gallery.viewholder.MediaViewHolder;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The gallery picker, from the spec detail's "Gallery" (and from another app's ACTION_PICK), on the
 * images the test puts into MediaStore: its albums and grid, the media database it keeps in step
 * with MediaStore, and what it hands back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryPickerTest {

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
        // The gallery's singletons outlive a test in this JVM; each test's device starts them anew.
        GalleryDataHolder.instance = null;
        app.preload.MediaRepository.instance = null;
        AppMediaDatabase.instance = null;
    }

    /** The pickers this test opened; closed after it, so their subscriptions end with it. */
    private final List<ActivityController<CGallerySelectActivity>> pickers = new ArrayList<>();

    @After
    public void closePickers() throws InterruptedException {
        for (ActivityController<CGallerySelectActivity> picker : pickers) {
            // setup() left each picker resumed, so the controller runs pause, stop and destroy in
            // that order to end it through the normal lifecycle.
            picker.pause().stop().destroy();
        }
        // A load already running on a worker thread still ends (and may create the shared holder
        // for this test's device): it finishes before the next test's device starts.
        Thread.sleep(300);
        // Idling afterwards runs any main-thread work that load posted, so it lands in this test
        // rather than in the next one.
        idle();
    }

    /**
     * Builds the activity from the intent and runs setup(), which creates, starts, resumes and
     * shows it; the controller is recorded only after setup returns, and closePickers ends it even
     * when the test fails.
     */
    private CGallerySelectActivity openPicker(Intent intent) {
        ActivityController<CGallerySelectActivity> controller = Robolectric.buildActivity(CGallerySelectActivity.class, intent).setup();
        pickers.add(controller);
        return controller.get();
    }

    @Test
    public void galleryOnTheSpecDetailReturnsTheChosenPhoto() throws Exception {
        // Two images, so the grid shows more than one cell; only the first id is kept, to find its
        // cell and to build the expected uri.
        long first = saveImage("first.jpg", "DCIM/IDPhoto");
        saveImage("second.jpg", "DCIM/IDPhoto");
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecDetailTest.openDetail(home, "Canada");
        ShadowActivity.IntentForResult pick = openGallery(home);

        CGallerySelectActivity picker = openPicker(pick.intent);
        // Returns only once both cells hold loaded thumbnails, which the tap below needs.
        RecyclerView grid = waitForCells(picker, 2);
        ProgramStartTest.save(picker, "8-gallery-picker");
        // The cell shows a BitmapDrawable once its image has been decoded from the file in
        // MediaStore.
        assertTrue(cellOf(grid, first).thumbnail.getDrawable() instanceof BitmapDrawable);
        // one photo at most: the tap chooses it and the picker closes
        cellOf(grid, first).thumbnail.performClick();
        idle();
        assertTrue(picker.isFinishing());
        ShadowActivity result = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The expected result is the MediaStore images content uri with the row id appended, the
        // same form imageUri builds.
        Uri chosen = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, first);
        // The picker returns its choice as a parcelable array list under key-select-uris; the
        // single tap puts the chosen uri first.
        assertEquals(chosen, result.getResultIntent().<Uri>getParcelableArrayListExtra("key-select-uris").get(0));

        // Android hands the picker's result to the spec detail that asked for it (request 1)
        shadowOf(home).receiveResult(pick.intent, result.getResultCode(), result.getResultIntent());
        idle();
        // The spec detail keeps the uri from that result and reports it through
        // getSelectedImageUri.
        assertEquals(chosen, specDetail(home).getSelectedImageUri());
    }

    @Test
    public void cancellingThePickerLeavesTheSpecDetailAsItWas() throws Exception {
        saveImage("only.jpg", "DCIM/IDPhoto");
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecDetailTest.openDetail(home, "Canada");
        ShadowActivity.IntentForResult pick = openGallery(home);
        CGallerySelectActivity picker = openPicker(pick.intent);
        // Waiting for the one cell means the picker has finished its first load before the tip is
        // checked.
        waitForCells(picker, 1);
        // photos are allowed, videos not: the tip asks for the rest
        View tip = picker.findViewById(com.fenvaro.photos.gallery.simple.R.id.gallery_home_require_permission);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        idle();
        // The tap starts a permission request; Robolectric records it, and its list must include
        // READ_MEDIA_VIDEO.
        assertTrue(List.of(shadowOf(picker).getLastRequestedPermission().requestedPermissions).contains(android.Manifest.permission.READ_MEDIA_VIDEO));

        // Backing out of the action bar ends the picker with RESULT_CANCELED, which is then handed
        // to home as a real return would be.
        picker.findViewById(com.fenvaro.photos.gallery.simple.R.id.actionbar_back).performClick();
        idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // The spec detail stays the current destination with no selected uri, so a cancel neither
        // navigates nor sets a photo.
        assertEquals(R.id.specificsFragment, ProgramStartTest.currentDestination(home));
        assertNull(specDetail(home).getSelectedImageUri());
    }

    @Test
    public void albumsGroupTheMediaByFolderWithTheirCounts() throws Exception {
        saveImage("a.jpg", "DCIM/IDPhoto");
        saveImage("b.jpg", "DCIM/IDPhoto");
        // Only the Trips image's id is kept; that album is opened below and must show it alone.
        long trip = saveImage("c.jpg", "Pictures/Trips");
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecDetailTest.openDetail(home, "Canada");
        CGallerySelectActivity picker = openPicker(openGallery(home).intent);
        waitForCells(picker, 3);

        MediaPickerFragment fragment = pickerFragment(picker);
        List<String> albums = new ArrayList<>();
        // The adapter items are AlbumItem objects; each becomes its display name and media count,
        // so the folder holding a.jpg and b.jpg gives "IDPhoto 2".
        for (Object item : fragment.mAlbumAdapter.items) {
            AlbumItem album = (AlbumItem) item;
            albums.add(album.getDisplayName(picker) + " " + album.getMediaCount());
        }
        // The all-media album comes first with all three images, then the folder albums in the
        // order shown, Trips before IDPhoto.
        assertEquals(List.of("All 3", "Trips 1", "IDPhoto 2"), albums);

        // the title drops the album card; a row shows that album only
        picker.findViewById(com.fenvaro.photos.gallery.simple.R.id.gallery_home_ll_title).performClick();
        RecyclerView rows = picker.findViewById(com.fenvaro.photos.gallery.simple.R.id.rv_album);
        // The album list is measured and laid out by hand at 1080x1600 so its rows exist as
        // children before one is tapped.
        layout(rows);
        // Child 1 is the first folder row after All, which is Trips in the order asserted above.
        rows.getChildAt(1).performClick();
        // Advances the paused main looper by 600 ms so delayed work posted by the tap runs before
        // the grid is awaited.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView grid = waitForCells(picker, 1);
        assertNotNull(cellOf(grid, trip));
        // The action bar title switches to the opened album's name.
        assertEquals("Trips", ((TextView) picker.findViewById(com.fenvaro.photos.gallery.simple.R.id.actionbar_title)).getText().toString());
    }

    @Test
    public void theDatabaseFollowsMediaStoreAddingAndPruningRows() throws Exception {
        long kept = saveImage("kept.jpg", "DCIM/IDPhoto");
        long gone = saveImage("gone.jpg", "DCIM/IDPhoto");
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecDetailTest.openDetail(home, "Canada");
        CGallerySelectActivity picker = openPicker(openGallery(home).intent);
        waitForCells(picker, 2);
        // gone was saved second and has the larger id; the stored list puts it before kept.
        assertEquals(List.of((int) gone, (int) kept), storedImageIds());
        // MediaStore left the sizes out: the rows carry them from the files
        ImageItem stored = ProgramStartTest.onWorker(() -> (ImageItem) AppMediaDatabase.instance.mediaDao().getImageItem((int) kept));
        // 40 and 50 are the bitmap sizes saveImage compresses into each file.
        assertEquals(40, stored.width);
        assertEquals(50, stored.height);

        // a photo taken while the picker is open, then one deleted: a second after the change the
        // repository reads MediaStore again
        long added = saveImage("added.jpg", "DCIM/IDPhoto");
        // its featured copy, stored without sizes, gets them with its row and stays
        FeaturedImageItem featured = new FeaturedImageItem((int) added);
        featured.featuredYear = "2020";
        // The featured row is written off the main thread after the new image is in MediaStore and
        // before the refresh is awaited.
        ProgramStartTest.onWorker(() -> new ItemInserter(AppMediaDatabase.instance, 13).insertAndReturnId(featured));
        // The added image has the largest id and so comes first; its row appears only once the
        // repository has read MediaStore again.
        waitForRows(List.of((int) added, (int) gone, (int) kept));
        waitForCells(picker, 3);
        // The featured row now holds the width taken from the file and still keeps the year it was
        // stored with.
        FeaturedImageItem shown = ProgramStartTest.onWorker(() -> AppMediaDatabase.instance.mediaDao().getFeaturedImageItem((int) added));
        assertEquals(40, shown.width);
        assertEquals("2020", shown.featuredYear);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Deleting through the resolver is the second MediaStore change; the row for gone must
        // then be pruned and the grid shrink back to two cells.
        resolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone), null, null);
        waitForRows(List.of((int) added, (int) kept));
        waitForCells(picker, 2);
    }

    @Test
    public void anotherAppsPickKeepsToTheCountsAndReturnsUrisPathsAndTypes() throws Exception {
        long first = saveImage("one.jpg", "DCIM/IDPhoto");
        long second = saveImage("two.jpg", "DCIM/IDPhoto");
        long third = saveImage("three.jpg", "DCIM/IDPhoto");
        ProgramStartTest.launchHome(false);
        // another app asks for two photos (ACTION_PICK, several allowed)
        Intent request = new Intent(Intent.ACTION_PICK).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                .putExtra("args-min-select-count", 2)
                .setClassName(RuntimeEnvironment.getApplication(), CGallerySelectActivity.class.getName());
        CGallerySelectActivity picker = openPicker(request);
        RecyclerView grid = waitForCells(picker, 3);
        View next = picker.findViewById(com.fenvaro.photos.gallery.simple.R.id.gallery_home_iv_next);
        // With several allowed, the next button shows and the picker waits for it rather than
        // closing on the first tap.
        assertEquals(View.VISIBLE, next.getVisibility());

        cellOf(grid, second).thumbnail.performClick();
        idle();
        // One selection is below the minimum of two, so next stays disabled.
        assertFalse(next.isEnabled());
        cellOf(grid, first).thumbnail.performClick();
        idle();
        assertTrue(next.isEnabled());
        // an unselect and a new pick keep the order of picking
        cellOf(grid, second).thumbnail.performClick();
        cellOf(grid, third).thumbnail.performClick();
        idle();
        // Picking second, then first, unselecting second and picking third leaves [first, third],
        // the picking order rather than grid order.
        assertEquals(List.of(first, third), ids(pickerFragment(picker).getSelectedItems()));

        next.performClick();
        idle();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        List<Uri> uris = result.getParcelableArrayListExtra("key-select-uris");
        // The result carries the same choice several ways: uris, file paths, mime types and a
        // ClipData with one item per uri in the same order.
        assertEquals(List.of(imageUri(first), imageUri(third)), uris);
        // The path ends with the relative folder and display name saveImage gave the row.
        assertTrue(result.getStringArrayListExtra("key-select-paths").get(0).endsWith("DCIM/IDPhoto/one.jpg"));
        assertEquals(List.of("image/jpeg", "image/jpeg"), result.getStringArrayListExtra("key-select-mime-types"));
        assertEquals(2, result.getClipData().getItemCount());
        assertEquals(imageUri(third), result.getClipData().getItemAt(1).getUri());
    }

    @Test
    public void aPickerOfTwoRefusesAThird() throws Exception {
        long first = saveImage("one.jpg", "DCIM/IDPhoto");
        long second = saveImage("two.jpg", "DCIM/IDPhoto");
        long third = saveImage("three.jpg", "DCIM/IDPhoto");
        ProgramStartTest.launchHome(false);
        // Minimum and maximum are both two, so the third tap exceeds the limit.
        Intent request = new Intent().setClassName(RuntimeEnvironment.getApplication(), CGallerySelectActivity.class.getName())
                .putExtra("args-media-type", 2).putExtra("args-min-select-count", 2)
                .putExtra("args-max-select-count", 2).putExtra("args-finish-activity", true);
        CGallerySelectActivity picker = openPicker(request);
        RecyclerView grid = waitForCells(picker, 3);
        // Taps first, second and third in turn, idling after each so every selection settles
        // before the next.
        for (long id : new long[]{first, second, third}) {
            cellOf(grid, id).thumbnail.performClick();
            idle();
        }
        // The third tap is refused: the selection stays at two, and a toast shows the max-select
        // tip formatted with 2.
        assertEquals(List.of(first, second), ids(pickerFragment(picker).getSelectedItems()));
        assertEquals(picker.getString(com.fenvaro.photos.gallery.simple.R.string.gallery_max_select_tip, 2), ShadowToast.getTextOfLatestToast());
        // The counter on the picker shows the two selected.
        assertEquals("2", ((TextView) picker.findViewById(com.fenvaro.photos.gallery.simple.R.id.gallery_home_num_tv)).getText().toString());
    }

    /** "Gallery" on the spec detail, the storage permission granted: the picker it asks for. */
    static ShadowActivity.IntentForResult openGallery(HomeActivity home) {
        // Tapping Gallery starts the picker for a result; getNextStartedActivityForResult removes
        // that request, and its intent is later used to hand a result back.
        home.findViewById(R.id.id_photo_action_gallery).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CGallerySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        return pick;
    }

    private static SpecificFragment specDetail(HomeActivity home) {
        // The nav host is looked up by a numeric id; its primary navigation fragment is the
        // destination on screen, so the cast holds only while the spec detail is shown.
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(2131296871);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (SpecificFragment) shown;
    }

    static MediaPickerFragment pickerFragment(CGallerySelectActivity picker) {
        // Looked up by the fragment's simple class name as tag; with no fragment under that tag
        // the cast passes null through.
        return (MediaPickerFragment) picker.getSupportFragmentManager().findFragmentByTag(MediaPickerFragment.class.getSimpleName());
    }

    /** The grid once it shows [count] cells whose thumbnails have loaded (they take taps then). */
    static RecyclerView waitForCells(CGallerySelectActivity picker, int count) throws Exception {
        RecyclerView grid = picker.findViewById(com.fenvaro.photos.gallery.simple.R.id.gallery_recycler_view);
        // Ten-second wall-clock deadline; each round sleeps 20 ms for worker threads, then runs 20
        // ms of main-looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!cellsShown(grid, count)) {
            if (System.currentTimeMillis() > end) {
                // On timeout the error reports the adapter's item count, the attached cells, how
                // many holders have selectionMode set, and whether the preload is done, to show
                // which stage stalled.
                int loaded = 0;
                for (int i = 0; i < grid.getChildCount(); i++) {
                    loaded += ((MediaViewHolder) grid.getChildViewHolder(grid.getChildAt(i))).selectionMode ? 1 : 0;
                }
                throw new AssertionError("grid: " + (grid.getAdapter() == null ? "no adapter" : grid.getAdapter().getItemCount() + " items")
                        + ", " + grid.getChildCount() + " cells, " + loaded + " loaded, database ready: "
                        + (GalleryDataHolder.instance != null && !GalleryDataHolder.instance.needsDataPreload()));
            }
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return grid;
    }

    private static boolean cellsShown(RecyclerView grid, int count) {
        // Both the adapter's item count and the attached children must equal count: with three
        // items but two laid out, the wait goes on.
        if (grid.getAdapter() == null || grid.getAdapter().getItemCount() != count || grid.getChildCount() != count) {
            return false;
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Any attached holder without selectionMode set keeps the wait going.
            if (!((MediaViewHolder) grid.getChildViewHolder(grid.getChildAt(i))).selectionMode) {
                return false;
            }
        }
        return true;
    }

    static MediaViewHolder cellOf(RecyclerView grid, long mediaId) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Cells are matched by their view tag as an Integer media id; the long is narrowed to
            // int first because a Long never equals an Integer.
            if (Integer.valueOf((int) mediaId).equals(cell.getTag())) {
                return (MediaViewHolder) grid.getChildViewHolder(cell);
            }
        }
        // Only attached children are searched, so a cell not laid out also ends in this error.
        throw new AssertionError("no cell for " + mediaId);
    }

    private static void layout(View view) {
        // Exact specs force the list to a 1080x1600 size, so it lays out rows without a window
        // pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
    }

    private static List<Integer> storedImageIds() throws Exception {
        return ProgramStartTest.onWorker(() -> {
            List<Integer> ids = new ArrayList<>();
            // Each row from getImageItems is read as a MediaItem and reduced to its id, in the
            // order the DAO returns them.
            for (Object row : AppMediaDatabase.instance.mediaDao().getImageItems()) {
                ids.add(((MediaItem) row).id);
            }
            return ids;
        });
    }

    private static void waitForRows(List<Integer> expected) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        // Polls until the stored ids equal the expected list exactly, order included.
        while (!expected.equals(storedImageIds())) {
            if (System.currentTimeMillis() > end) {
                // Past ten seconds this assertEquals fails, with both lists in its message.
                assertEquals(expected, storedImageIds());
            }
            // the change observer waits a second after the last change
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The sleep gives the worker threads time between looper steps.
            Thread.sleep(50);
        }
    }

    static List<Long> ids(List<MediaItem> items) {
        List<Long> ids = new ArrayList<>();
        for (MediaItem item : items) {
            // The int ids are widened to long so the list compares equal to the long ids saveImage
            // returns.
            ids.add((long) item.id);
        }
        return ids;
    }

    static Uri imageUri(long id) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** A 40x50 JPEG in MediaStore, in the folder [relativePath], as a camera or another app saves it. */
    static long saveImage(String name, String relativePath) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // Inserting the row first yields the uri; the JPEG bytes are then written through it.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap photo = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
        // each photo its own colour
        photo.eraseColor(Color.HSVToColor(new float[]{(name.hashCode() & 0xff) * 360f / 256f, 0.6f, 0.9f}));
        try (OutputStream out = resolver.openOutputStream(uri)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // parseId reads the row id at the end of the uri, the id cells and database rows are keyed
        // on.
        return ContentUris.parseId(uri);
    }
}
