package com.fenvaro.photos.id;

import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static com.fenvaro.photos.id.ProgramStartTest.onWorker;
import static com.fenvaro.photos.id.ProgramStartTest.waitFor;
import static com.fenvaro.photos.id.SavedPhotosTest.database;
import static com.fenvaro.photos.id.SavedPhotosTest.savePhoto;
import static com.fenvaro.photos.id.SavedPhotosTest.savedRows;
import static com.fenvaro.photos.id.SavedPhotosTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import app.idphoto.data.IdPhotoQuery;
import app.idphoto2.PhotoLayoutRenderer;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.widgets.print.PrintPreView;
import com.fenvaro.photos.id.print.StandInPrinter;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The print preview of a saved photo, reached from the home screen: papers, layout, save, print. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StandInPrinter.class)
public class PrintPreviewTest {

    @Before
    public void startProviders() throws Exception {
        ProgramStartTest.startHost();
        // the app's FileProvider as the manifest declares it
        ProviderInfo fileProvider = new ProviderInfo();
        fileProvider.authority = "com.fenvaro.photos.id.fileprovider";
        fileProvider.name = FileProvider.class.getName();
        fileProvider.packageName = RuntimeEnvironment.getApplication().getPackageName();
        fileProvider.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(fileProvider);
        // the user let the app at the photos earlier
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StandInPrinter.document = null;
        new SavedPhotosTest().removeSavedPhotos();
    }

    /**
     * Later test classes in this JVM share the database and the MMKV store (androidx.startup keeps
     * them): they find no saved photo of these, and the home guide as on a fresh install.
     */
    @After
    public void removeSavedPhotos() throws Exception {
        new SavedPhotosTest().removeSavedPhotos();
    }

    @Test
    public void printPreviewLaysTheCopiesOutSavesTheSheetAndPrintsIt() throws Exception {
        IDPhotoItem saved = savePhoto("IDPhoto_20240103_1.jpg", Color.RED, 1700000000000L);
        HomeActivity home = openPrintPreview();
        PrintPreView preview = home.findViewById(R.id.id_printView);
        PhotoLayoutRenderer layout = preview.element;
        // the 6 inch paper (102 x 152 mm) is 1204 x 1795 px at the photo's 300 dpi: 4 x 4 copies of
        // 295 x 413 px, or 2 x 6 turned
        assertEquals("6 inch (4 x 6 in)(4.0x6.0 in)", text(home, R.id.tv_paper_info));
        assertEquals(16, layout.photoCount);
        ProgramStartTest.save(home, "12-print-preview");
        home.findViewById(R.id.tv_print_orientation).performClick();
        idle();
        assertEquals(12, layout.photoCount);
        // turned, the grid's rows are the paper's columns: 2 of 6 copies each
        assertEquals(2, layout.gridRects.size());
        assertEquals(6, ((List) layout.gridRects.get(0)).size());

        // pages: each next page puts a wider gap between the copies, so fewer fit
        home.findViewById(R.id.tvTabTwo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(home.findViewById(R.id.iv_next_page));
        assertEquals(home.getString(R.string.page_count_format, "2"), text(home, R.id.tv_page_count_top));
        assertEquals(10, layout.photoCount);
        ProgramStartTest.save(home, "13-print-page-2");
        tap(home.findViewById(R.id.iv_previous_page));
        assertEquals(home.getString(R.string.page_count_format, "1"), text(home, R.id.tv_page_count_top));
        assertEquals(12, layout.photoCount);

        // the paper list: the 5 inch paper (89 x 127 mm) instead
        home.findViewById(R.id.tvTabOne).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView papers = home.findViewById(R.id.rv_paper);
        assertEquals(3, papers.getAdapter().getItemCount());
        ProgramStartTest.save(home, "14-print-papers");
        papers.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("5 inch (3.5 x 5 in)(3.5x5.0 in)", text(home, R.id.tv_paper_info));

        // save the sheet: an image of the paper's size with the turned copies, a saved item of its own
        home.findViewById(R.id.iv_save).performClick();
        waitFor(() -> savedRowsOnWorker().size() == 2);
        IDPhotoItem sheet = savedRowsOnWorker().stream().filter(item -> item.sourceType == 4).findFirst().get();
        Bitmap image = BitmapFactory.decodeFile(sheet.thumbnailPath);
        assertEquals(1051, image.getWidth());
        assertEquals(1500, image.getHeight());
        assertEquals(1051, sheet.widthPx);
        assertEquals(300, sheet.dpiX);
        assertTrue(SavedPhotosTest.imageExists(sheet));
        // 1051 x 1500 px holds 2 x 5 turned copies (413 x 295 px) around its middle
        assertEquals(Color.RED, image.getPixel(1051 / 2 - 413 + 200, 1500 / 2 - 5 * 295 / 2 + 150), 0x101010);

        // print: the platform's print gets the same sheet
        home.findViewById(R.id.iv_print).performClick();
        waitFor(() -> StandInPrinter.document != null);
        Bitmap printed = ReflectionHelpers.getField(StandInPrinter.document, "mBitmap");
        assertEquals(1051, printed.getWidth());
        assertEquals(1500, printed.getHeight());
        assertEquals(image.getPixel(300, 400), printed.getPixel(300, 400), 0x101010);
        assertEquals(saved.displayName, StandInPrinter.jobName);
    }

    @Test
    public void aSavedSheetIsSharedAsTheAppsFile() throws Exception {
        savePhoto("IDPhoto_20240103_2.jpg", Color.BLUE, 1700000000000L);
        HomeActivity home = openPrintPreview();
        home.findViewById(R.id.iv_save).performClick();
        waitFor(() -> savedRowsOnWorker().size() == 2);
        IDPhotoItem sheet = savedRowsOnWorker().stream().filter(item -> item.sourceType == 4).findFirst().get();
        home.onBackPressed();
        idle();
        home.onBackPressed();
        idle();
        assertEquals(R.id.homeFragment, ProgramStartTest.currentDestination(home));

        // the sheet is the newest saved item; its print button shares the sheet
        HomeActivity again = SavedPhotosTest.openSavedPhoto();
        again.findViewById(R.id.bottom_panel_print).performClick();
        idle();
        Intent chooser = shadowOf(again).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenvaro.photos.id.fileprovider", shared.getAuthority());
        try (InputStream in = again.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(Files.readAllBytes(new File(sheet.thumbnailPath).toPath()), SavedPhotosTest.readAll(in));
        }
    }

    @Test
    public void theSheetIsThePapersSizeAtThePhotosDpi() throws Exception {
        // a photo of the same spec saved at 600 dpi: the 6 inch sheet is 2409 x 3590 px
        IDPhotoItem saved = savePhoto("IDPhoto_20240103_3.jpg", Color.GREEN, 1700000000000L);
        onWorker(() -> {
            database().getOpenHelper().getWritableDatabase().execSQL(
                    "UPDATE MyIxreTro SET dpi = 600, pixel_width = 590, pixel_height = 826 WHERE _id = ?", new Object[]{saved.mediaId});
            return null;
        });
        HomeActivity home = openPrintPreview();
        PhotoLayoutRenderer layout = ((PrintPreView) home.findViewById(R.id.id_printView)).element;
        assertEquals(16, layout.photoCount);
        // the copies stand inside the paper as it is drawn
        RectF paper = layout.displayRect;
        for (Object row : layout.gridRects) {
            for (Object cell : (List) row) {
                assertTrue(paper.contains((RectF) cell));
            }
        }
        home.findViewById(R.id.iv_save).performClick();
        waitFor(() -> savedRowsOnWorker().size() == 2);
        IDPhotoItem sheet = savedRowsOnWorker().stream().filter(item -> item.sourceType == 4).findFirst().get();
        Bitmap image = BitmapFactory.decodeFile(sheet.thumbnailPath);
        assertEquals(2409, image.getWidth());
        assertEquals(3590, image.getHeight());
        assertEquals(600, sheet.dpiX);
    }

    /** A finger's tap on a view that reads its touches. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /** From the launcher to the print preview of the first saved photo, its photo on the paper. */
    static HomeActivity openPrintPreview() throws Exception {
        // the shipped papers are in the database once the start-up work has read them
        waitFor(() -> papersOnWorker().size() == 3);
        HomeActivity home = SavedPhotosTest.openSavedPhoto();
        // the screen reads the papers after it opens: a tap before then only says there are none
        waitFor(() -> {
            home.findViewById(R.id.bottom_panel_print).performClick();
            idle();
            return ProgramStartTest.currentDestination(home) == R.id.printPreviewFragment;
        });
        PrintPreView preview = home.findViewById(R.id.id_printView);
        waitFor(() -> preview.element.bitmap != null && !preview.element.gridRects.isEmpty());
        return home;
    }

    static List<IDPhotoItem> savedRowsOnWorker() {
        try {
            return savedRows();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static List<Object> papersOnWorker() {
        try {
            return onWorker(() -> (List<Object>) DBUtil.performBlocking(database(), true, false, new IdPhotoQuery(3)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
