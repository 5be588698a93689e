/*
 * Runs the onboarding and the home screen under Robolectric: paging through the guide, the switch
 * from guide to saved-photos list, saved photos whose image was deleted, the drawer's links and
 * the back button. Before each test the host starts and saved photos are removed. A saved photo is
 * made by writing an image into MediaStore with saveImage, then inserting an IDPhotoItem for its
 * id through the database androidx.startup initializes, off the main thread.
 */
package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static com.fenvaro.photos.id.ProgramStartTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.OutputStream;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;

import java.time.Duration;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The onboarding and the home screen, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreensTest {

    @Before
    public void startProviders() throws Exception {
        ProgramStartTest.startHost();
        // as installed: no saved photo of an earlier test, the guide not yet dismissed
        new SavedPhotosTest().removeSavedPhotos();
    }

    @Test
    public void onboardingPagesThroughToHomeAndIsNotShownAgain() {
        // launchHome(true) starts on the onboarding guide; the other tests pass false and land on
        // home.
        HomeActivity home = ProgramStartTest.launchHome(true);
        ViewPager2 pager = home.findViewById(R.id.guide_view_pager);
        View next = home.findViewById(R.id.guide_next);
        View previous = home.findViewById(R.id.guide_previous);
        TextView title = home.findViewById(R.id.guide_title);

        // Previous on the first page leaves the pager on page 0.
        previous.performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        next.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(home.getString(R.string.guide_title_2), title.getText().toString());
        previous.performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        // Pages 1 to 3 are reached one next at a time; the next after page 3 leaves the guide.
        for (int page = 1; page <= 3; page++) {
            next.performClick();
            idle();
            assertEquals(page, pager.getCurrentItem());
        }
        next.performClick();
        idle();

        assertEquals(R.id.homeFragment, ProgramStartTest.currentDestination(home));
        // Read with true as default, so a missing appFirstStart key would fail the check as well
        // as a true one.
        assertFalse(home.getSharedPreferences(home.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean("appFirstStart", true));
        ProgramStartTest.save(home, "5-home-after-onboarding");
    }

    @Test
    public void homeShowsTheGuideUntilAPhotoIsSavedThenTheSavedPhotos() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        // With no saved photo the guide shows and the content is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_guide_view).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.home_content_view).getVisibility());

        // The IDPhotoItem is built on the MediaStore id of an image saveImage has just written.
        IDPhotoItem saved = new IDPhotoItem(saveImage("saved.jpg"));
        saved.name = "Passport 35x45";
        saved.specificName = "specific_id_photo_common1_key";
        saved.widthPx = 413;
        saved.heightPx = 531;
        saved.dateAdded = 1700000000000L;
        // AppInitializer keeps initialized components, so this is the database instance the app
        // itself uses.
        IDPhotoDatabase database = AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(IDPhotoDatabaseInitializer.class);
        // The insert runs on its own thread and is joined, so the write has finished before the
        // list is polled.
        Thread writer = new Thread(() -> database.getSpecificDao().insertItem(saved));
        writer.start();
        writer.join();

        RecyclerView list = home.findViewById(R.id.home_recycler_view);
        // Once the adapter holds the one item, the guide and the content must have swapped
        // visibility.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.home_guide_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_content_view).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        ProgramStartTest.save(home, "6-home-saved-photos");
    }

    @Test
    public void savedPhotosStayAfterARestartWhileTheirImagesDo() throws Exception {
        IDPhotoDatabase database = AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(IDPhotoDatabaseInitializer.class);
        // androidx.startup keeps the database of earlier tests in this JVM: start with no saved photo
        ProgramStartTest.onWorker(() -> {
            // Deletes every row of table MyIxreTro through the open helper, off the main thread.
            database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM MyIxreTro");
            return null;
        });
        long kept = saveImage("kept.jpg");
        long gone = saveImage("gone.jpg");
        ProgramStartTest.onWorker(() -> {
            // Both items carry only their media id and the spec key.
            for (long mediaId : new long[]{kept, gone}) {
                IDPhotoItem item = new IDPhotoItem(mediaId);
                item.specificName = "specific_id_photo_common1_key";
                database.getSpecificDao().insertItem(item);
            }
            return null;
        });
        // the user deletes one of the images in the gallery before the next start
        RuntimeEnvironment.getApplication().getContentResolver()
                .delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone), null, null);

        HomeActivity home = ProgramStartTest.launchHome(false);
        RecyclerView list = home.findViewById(R.id.home_recycler_view);
        // After the list first shows one item, the sleep and idle let later loads run, so the
        // recheck would catch a second item arriving late.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Thread.sleep(300);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** An image in MediaStore, written as the app's save writes it. */
    static long saveImage(String name) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/IDPhoto");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return ContentUris.parseId(uri);
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        HomeActivity home = ProgramStartTest.launchHome(false);
        home.findViewById(R.id.drawer_privacy).performClick();
        idle();
        // getNextStartedActivity removes each started intent, so the second check sees only the
        // feedback launch.
        assertEquals(PrivacyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.drawer_feedback).performClick();
        idle();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Neither row navigates within the app: home stays the current destination.
        assertEquals(R.id.homeFragment, ProgramStartTest.currentDestination(home));
    }

    @Test
    public void backClosesTheDrawerFirstThenLeavesTheApp() {
        HomeActivity home = ProgramStartTest.launchHome(false);
        DrawerLayout drawer = home.findViewById(R.id.home_drawer_layout);
        // Opened without animation, so the drawer is fully open when back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        // The first back goes to the open drawer.
        home.onBackPressed();
        // The drawer slides shut as frames are drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 5; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Each round advances 200 ms and draws the decor view so the drawer's slide moves on;
            // five rounds cover one second.
            home.getWindow().getDecorView().draw(canvas);
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        // With the drawer shut, the second back finishes the activity.
        home.onBackPressed();
        idle();
        assertTrue(home.isFinishing());
    }
}
