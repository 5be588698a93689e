package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.ui.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Change background with text, from the saved screen: the saved photo's editing state, a colour
 * from the panel, a text typed onto the photo, save as a new photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeBackgroundTest {

    @Before
    public void startProviders() throws Exception {
        ProgramStartTest.startHost();
        new SavedPhotosTest().removeSavedPhotos();
    }

    @After
    public void forgetTheHistory() throws Exception {
        new EditorSaveTest().forgetTheHistory();
    }

    /** A button (the saved screen's background) opens the screen on the saved photo's editing state. */
    static ChangeBackgroundFragment openChangeBackground(HomeActivity home, int button) throws Exception {
        home.findViewById(button).performClick();
        ProgramStartTest.idle();
        assertEquals(R.id.change_background_fragment, ProgramStartTest.currentDestination(home));
        ChangeBackgroundFragment screen = (ChangeBackgroundFragment) home.getSupportFragmentManager()
                .findFragmentById(2131296871).getChildFragmentManager().getPrimaryNavigationFragment();
        // the state file is read on the view's own thread, then handed to the screen
        ProgramStartTest.waitFor(() -> screen.specificPhoto != null);
        return screen;
    }

    @Test
    public void aNewBackgroundAndATextAreSavedAsANewPhoto() throws Exception {
        HomeActivity home = ReEditTest.savedPhoto();
        IDPhotoItem first = EditorSaveTest.onlyRow();
        ChangeBackgroundFragment screen = openChangeBackground(home, R.id.saved_bg_color);
        ChangeBgIDPhoto photo = screen.editorView.getIDPhoto();
        assertEquals(EditorTest.SPEC_BLUE, photo.backgroundColor.color);
        assertEquals(480, photo.portrait.getWidth());

        // A red background from the colour panel.
        RecyclerView colours = home.findViewById(R.id.editor_background_list);
        ProgramStartTest.waitFor(() -> colours.findViewHolderForAdapterPosition(3) != null);
        colours.findViewHolderForAdapterPosition(3).itemView.performClick();
        ProgramStartTest.idle();
        int red = home.getColor(R.color.bg_color_red);
        assertEquals(red, photo.backgroundColor.color);

        // The text panel adds a text on the photo; what is typed becomes its text.
        ((BottomNavigationView) home.findViewById(R.id.change_bg_bottom_bar)).setSelectedItemId(R.id.change_bg_text);
        ProgramStartTest.idle();
        assertEquals(1, photo.elements.size());
        ((EditText) home.findViewById(R.id.change_bg_text_input)).setText("JANE DOE");
        ProgramStartTest.idle();
        assertEquals("JANE DOE", photo.elements.get(0).text);
        ProgramStartTest.save(home, "12-change-background");

        // Save at 300 dpi (the screen checks free memory at each dpi): a new photo with its state,
        // then the saved screen.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 512L << 20;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ((Toolbar) home.findViewById(R.id.change_bg_toolbar)).getMenu().performIdentifierAction(R.id.key_id_photos_save, 0);
        ProgramStartTest.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ProgramStartTest.waitFor(() -> ProgramStartTest.currentDestination(home) == R.id.savedFragment);
        List<IDPhotoItem> rows = SavedPhotosTest.savedRows();
        assertEquals(2, rows.size());
        IDPhotoItem changed = rows.get(0).mediaId == first.mediaId ? rows.get(1) : rows.get(0);
        assertEquals(300, changed.dpiX);
        IxreTroPb$SpecificSavePb state;
        try (InputStream in = new FileInputStream(changed.spec)) {
            state = IxreTroPb$SpecificSavePb.parseFrom(in);
        }
        assertEquals(red, state.getBgColor().getColor());
        assertEquals(1, state.getTextElementsCount());
        assertEquals("JANE DOE", state.getTextElements(0).getText());
        Bitmap saved = EditorSaveTest.savedImage(changed);
        EditorSaveTest.assertColour(red, saved.getPixel(3, 3));
        // the white text across the middle of the photo
        int white = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            if (Color.red(saved.getPixel(x, saved.getHeight() / 2)) > 240 && Color.blue(saved.getPixel(x, saved.getHeight() / 2)) > 240) {
                white++;
            }
        }
        assertTrue("text pixels: " + white, white > 20);
    }

    /**
     * A gradient (a pro colour) while unpaid: the screen is asked for the purchase page, and the
     * photo keeps its background.
     */
    @Test
    public void aGradientWhileUnpaidAsksForThePurchaseAndIsNotApplied() throws Exception {
        HomeActivity home = ReEditTest.savedPhoto();
        ChangeBackgroundFragment screen = openChangeBackground(home, R.id.saved_bg_color);
        ((ViewPager2) home.findViewById(R.id.editor_background_pager)).setCurrentItem(0, false);
        ProgramStartTest.idle();
        Fragment panel = screen.getChildFragmentManager().findFragmentById(R.id.change_bg_bottom_view);
        RecyclerView gradients = (RecyclerView) panel.getChildFragmentManager().findFragmentByTag("f0").requireView();
        ProgramStartTest.waitFor(() -> gradients.findViewHolderForAdapterPosition(0) != null);
        gradients.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProgramStartTest.waitFor(() -> screen.timestamp > 0);
        ProgramStartTest.idle();
        ChangeBgIDPhoto photo = screen.editorView.getIDPhoto();
        assertTrue(!photo.backgroundColor.isGradient);
        assertEquals(EditorTest.SPEC_BLUE, photo.backgroundColor.color);
    }

    /** The saved item detail's text button opens the screen on the photo's state; back returns. */
    @Test
    public void theSavedItemDetailOpensItAndBackReturnsThere() throws Exception {
        HomeActivity home = ReEditTest.savedPhoto();
        home.getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.idle();
        RecyclerView list = home.findViewById(R.id.home_recycler_view);
        ProgramStartTest.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ProgramStartTest.idle();
        ChangeBackgroundFragment screen = openChangeBackground(home, R.id.text_mode_button);
        assertEquals(EditorTest.SPEC_BLUE, screen.editorView.getIDPhoto().backgroundColor.color);
        assertEquals(300, screen.getCurrentSize());
        home.getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.idle();
        assertEquals(R.id.historyDetailFragment2, ProgramStartTest.currentDestination(home));
    }
}
