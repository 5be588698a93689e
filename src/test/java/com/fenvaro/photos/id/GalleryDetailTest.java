package com.fenvaro.photos.id;

import static com.fenvaro.photos.id.GalleryPickerTest.cellOf;
import static com.fenvaro.photos.id.GalleryPickerTest.imageUri;
import static com.fenvaro.photos.id.GalleryPickerTest.saveImage;
import static com.fenvaro.photos.id.GalleryPickerTest.waitForCells;
import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.DetailItemFragment;
import app.detail.MediaPreviewFragment;
import app.player.MediaPlayerWrapper;
import app.preload.GalleryDataHolder;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.simple.R;
import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity;
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;
import com.fenvaro.photos.id.activity.HomeActivity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The picker's detail viewer (SelectDetailActivity), from a grid cell's preview button, on the
 * photos the test puts into MediaStore: the page shows the photo, the check chooses it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryDetailTest {

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
        GalleryDataHolder.instance = null;
        app.preload.MediaRepository.instance = null;
        AppMediaDatabase.instance = null;
        MediaPlayerWrapper.instance = null;
    }

    /** The screens this test opened, closed after it (the last first). */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @After
    public void closeScreens() throws InterruptedException {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        Thread.sleep(300);
        idle();
    }

    private CGallerySelectActivity openPicker(Intent intent) {
        ActivityController<CGallerySelectActivity> controller = Robolectric.buildActivity(CGallerySelectActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The cell's preview button; the detail screen the grid asks for, started as the system would. */
    private SelectDetailActivity preview(CGallerySelectActivity picker, RecyclerView grid, long mediaId) {
        cellOf(grid, mediaId).actionButton.performClick();
        idle();
        Intent intent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(SelectDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SelectDetailActivity> controller = Robolectric.buildActivity(SelectDetailActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static MediaPreviewFragment detailFragment(SelectDetailActivity detail) {
        return (MediaPreviewFragment) detail.getDetailFragment();
    }

    /** Turns the detail screen to the page of that item, as a swipe would. */
    private static void turnTo(SelectDetailActivity detail, long mediaId) {
        MediaPreviewFragment fragment = detailFragment(detail);
        for (int i = 0; i < fragment.getPagerAdapter().getItemCount(); i++) {
            if (fragment.getPagerAdapter().getItemId(i) == mediaId) {
                fragment.getViewPager().setCurrentItem(i, false);
                idle();
                return;
            }
        }
        throw new AssertionError("no page of " + mediaId);
    }

    /** The page shown, once its photo is in its view. */
    private static DetailItemFragment waitForPage(SelectDetailActivity detail, long mediaId) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            DetailItemFragment page = detailFragment(detail).getCurrentDetailFragment();
            if (page != null && page.getMediaItem().id == mediaId && page.imageView.getDrawable() != null) {
                return page;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no page of " + mediaId + " shown: " + (page == null ? "none" : page.getMediaItem().id));
            }
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void thePreviewShowsThePhotoAndItsCheckChoosesIt() throws Exception {
        long first = saveImage("first.jpg", "DCIM/IDPhoto");
        long second = saveImage("second.jpg", "DCIM/IDPhoto");
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecDetailTest.openDetail(home, "Canada");
        CGallerySelectActivity picker = openPicker(GalleryPickerTest.openGallery(home).intent);
        RecyclerView grid = waitForCells(picker, 2);

        SelectDetailActivity detail = preview(picker, grid, first);
        DetailItemFragment page = waitForPage(detail, first);
        // half a second on, the zoomable view takes the photo over
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, page.scaleImageView.getVisibility());
        // the window's shared-element transition from the grid ends: the bars fade in
        View topBar = detail.findViewById(R.id.top_bar_view);
        assertEquals(0f, topBar.getAlpha(), 0f);
        endEnterTransition(detail);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, topBar.getAlpha(), 0f);
        ProgramStartTest.save(detail, "8-gallery-detail");
        // the other photo is the next page
        turnTo(detail, second);
        waitForPage(detail, second);

        // one photo at most: the check chooses the page's photo, the detail and the picker close
        detail.findViewById(R.id.iv_check).performClick();
        idle();
        assertTrue(detail.isFinishing());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<Uri> uris = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("key-select-uris");
        assertEquals(List.of(imageUri(second)), uris);
    }

    @Test
    public void theCheckKeepsToTheMaxCountAndTheGridFollows() throws Exception {
        long first = saveImage("one.jpg", "DCIM/IDPhoto");
        long second = saveImage("two.jpg", "DCIM/IDPhoto");
        long third = saveImage("three.jpg", "DCIM/IDPhoto");
        ProgramStartTest.launchHome(false);
        Intent request = new Intent().setClassName(RuntimeEnvironment.getApplication(), CGallerySelectActivity.class.getName())
                .putExtra("args-media-type", 2).putExtra("args-max-select-count", 2);
        CGallerySelectActivity picker = openPicker(request);
        RecyclerView grid = waitForCells(picker, 3);
        // the grid's pick is the preview's first check
        cellOf(grid, first).thumbnail.performClick();
        idle();

        SelectDetailActivity detail = preview(picker, grid, second);
        MediaPreviewFragment fragment = detailFragment(detail);
        waitForPage(detail, second);
        View check = detail.findViewById(R.id.iv_check);
        TextView title = detail.findViewById(R.id.tv_title);
        assertTrue(!check.isSelected());
        check.performClick();
        idle();
        assertTrue(check.isSelected());
        assertEquals(detail.getString(R.string.selected_count_hint, "2"), title.getText().toString());

        // a third is refused with the tip; the page stays unchecked
        turnTo(detail, third);
        waitForPage(detail, third);
        assertTrue(!check.isSelected());
        check.performClick();
        idle();
        assertTrue(!check.isSelected());
        assertEquals(detail.getString(R.string.select_max_count_tips, 2), ShadowToast.getTextOfLatestToast());

        // the first unchecked makes room
        turnTo(detail, first);
        waitForPage(detail, first);
        assertTrue(check.isSelected());
        check.performClick();
        idle();
        assertTrue(!check.isSelected());
        assertEquals(detail.getString(R.string.selected_count_hint, "1"), title.getText().toString());

        // back on the picker: its grid and strip hold what the preview left chosen
        detail.findViewById(R.id.iv_back).performClick();
        idle();
        assertTrue(detail.isFinishing());
        assertEquals(List.of(second), GalleryPickerTest.ids(GalleryPickerTest.pickerFragment(picker).getSelectedItems()));
        assertTrue(cellOf(grid, second).selectIndicator.isSelected());
        assertTrue(!cellOf(grid, first).selectIndicator.isSelected());
    }

    @Test
    public void aVideoPlaysInThePreviewToItsEnd() throws Exception {
        long video = saveVideo("clip.mp4", "DCIM/Camera", 3000);
        ProgramStartTest.launchHome(false);
        // another app asks for a video
        Intent request = new Intent(Intent.ACTION_PICK).setType("video/*")
                .setClassName(RuntimeEnvironment.getApplication(), CGallerySelectActivity.class.getName());
        CGallerySelectActivity picker = openPicker(request);
        RecyclerView grid = waitForCells(picker, 1);

        SelectDetailActivity detail = preview(picker, grid, video);
        DetailItemFragment page = waitForPage(detail, video);
        GalleryVideoView videoView = page.videoView;
        assertEquals(View.VISIBLE, videoView.getVisibility());
        View play = detail.findViewById(R.id.iv_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        // once on screen, the system hands the view its surface: the player opens the video
        videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        MediaPlayerWrapper player = MediaPlayerWrapper.instance;
        waitUntil(player::isReady);

        play.performClick();
        waitUntil(player::isPlaying);
        assertTrue(play.isSelected());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).getState());
        // the sound button: the preview plays muted until asked
        assertEquals(0f, shadowOf(player.mediaPlayer).getLeftVolume(), 0f);
        detail.findViewById(R.id.iv_video_play).performClick();
        // (the video's clock stands still meanwhile, or a slow thread would see it end first)
        ProgramStartTest.waitFor(() -> shadowOf(player.mediaPlayer).getLeftVolume() == 1f);

        // three seconds on, the video has ended: the play button shows play again
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        waitUntil(() -> player.state == 7);
        idle();
        assertTrue(!play.isSelected());
    }

    /**
     * The host runs no window transitions: the end of the detail window's shared-element enter
     * transition is told to its listeners, as the window does once the element has moved.
     */
    private static void endEnterTransition(Activity activity) {
        android.transition.Transition transition = activity.getWindow().getSharedElementEnterTransition();
        List<android.transition.Transition.TransitionListener> listeners =
                org.robolectric.util.ReflectionHelpers.getField(transition, "mListeners");
        for (android.transition.Transition.TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(transition);
        }
    }

    /** Runs the screens' main thread until the condition holds (the player has its own thread). */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; player state " + MediaPlayerWrapper.instance.state + " source " + MediaPlayerWrapper.instance.sourceUri);
            }
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * A video in MediaStore, in the folder [relativePath], as a camera saves it: its file (the
     * header of an MP4), its row, and what the host's player (Robolectric's) learns of it.
     */
    static long saveVideo(String name, String relativePath, int durationMs) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.WIDTH, 320);
        values.put(MediaStore.MediaColumns.HEIGHT, 240);
        values.put(MediaStore.Video.VideoColumns.DURATION, durationMs);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return ContentUris.parseId(uri);
    }
}
