/*
 * Checks the editor's clothes panel: a men's cloth is placed with its collar under the face, drawn
 * on the shoulders, removed by the none button, saved into the image and restored from the saved
 * editing state. It also checks that the auto-clothes toggle and a VIP cloth stay locked while the
 * add-on is not bought. Each test opens the editor on the generated portrait and then the clothes
 * panel through openClothes. The drawn result is read back with shot, and the cloth's own pixels
 * are decoded with asset for comparison.
 */
package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.tasks.AutoClothViewModel;
import app.clothes.ClothType;
import app.editor.ui.ClothesListFragment;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.google.android.material.tabs.TabLayout;

import install.FailureState;

import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The editor's clothes panel: a cloth put on the portrait and saved with it, none, auto clothes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorClothesTest {

    /**
     * Runs before every test, so each launch finds the host already started.
     */
    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    /**
     * Reuses EditorSaveTest's cleanup, so onlyRow in a later test finds only that test's save.
     */
    @After
    public void forgetTheHistory() throws Exception {
        new EditorSaveTest().forgetTheHistory();
    }

    @Test
    public void aChosenClothIsWornUnderTheFaceAndSavedNoneTakesItOff() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        IDPhotoView view = EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));
        RecyclerView men = openClothes(home);
        Bitmap cloth = asset("clothes/men/men_suit_black.png");

        men.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Putting on a cloth happens asynchronously, so the test polls until the view holds a
        // cloth element.
        ProgramStartTest.waitFor(() -> view.clothElement != null);
        ProgramStartTest.idle();
        ProgramStartTest.save(home, "11-editor-clothes");
        // The collar sits under the face, as wide as the face
        ClothElement element = view.clothElement;
        // The collar rectangle is copied before mapping, because mapRect overwrites its argument
        // and would otherwise change the element's own bounds.
        RectF collar = new RectF(element.collarBounds);
        element.matrix.mapRect(collar);
        RectF face = new RectF(view.idPhoto.getInitialBoundsF());
        view.idPhoto.getDrawMatrix().mapRect(face);
        assertEquals(face.centerX(), collar.centerX(), 1f);
        assertEquals(face.width(), collar.width(), 1f);
        // The collar's centre and width match the face within one pixel, and its top edge meets
        // the face's bottom edge.
        assertEquals(face.bottom, collar.top, 1f);
        // and the cloth's pixels cover the shoulders
        float[] point = {150, 200};
        element.matrix.mapPoints(point);
        int clothColour = cloth.getPixel(150, 200);
        // Maps the point (150, 200) of the cloth bitmap into view coordinates; the drawn pixel
        // there must equal the asset's pixel exactly.
        assertEquals(clothColour, shot(view).getPixel((int) point[0], (int) point[1]));

        // None takes it off: the portrait's shoulders again
        home.findViewById(R.id.btn_none).performClick();
        ProgramStartTest.waitFor(() -> view.clothElement == null);
        assertTrue(shot(view).getPixel((int) point[0], (int) point[1]) != clothColour);

        // Worn again and saved: the cloth is in the saved image at the same place
        ProgramStartTest.waitFor(() -> men.findViewHolderForAdapterPosition(0) != null);
        men.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProgramStartTest.waitFor(() -> view.clothElement != null);
        // Copies the photo frame so the saved-image coordinates are computed from the frame as it
        // was at save time.
        RectF photo = new RectF(view.photoRect);
        EditorSaveTest.save(home, 0);
        Bitmap saved = EditorSaveTest.savedImage(EditorSaveTest.onlyRow());
        // Converts a view point into saved-image pixels. For example, if the frame's left is 100
        // and its width is 300, and the image is 600 wide, the scale is 2 and view x 250 becomes
        // (250 - 100) * 2 = 300.
        float scale = saved.getWidth() / photo.width();
        EditorSaveTest.assertColour(clothColour, saved.getPixel(
                (int) ((point[0] - photo.left) * scale), (int) ((point[1] - photo.top) * scale)));
        // and its editing state gives the cloth back with its collar
        IxreTroPb$SpecificSavePb state;
        // The row's spec file holds the serialized editing state, and try-with-resources closes
        // the stream.
        try (InputStream in = new FileInputStream(EditorSaveTest.onlyRow().spec)) {
            state = IxreTroPb$SpecificSavePb.parseFrom(in);
        }
        // Rebuilding a ClothElement from the stored cloth must give exactly the same collar
        // rectangle.
        assertEquals(view.clothElement.collarBounds, new ClothElement(state.getCloth()).collarBounds);
    }

    @Test
    public void autoClothesAskForTheirAddOnWhichIsNotInstalled() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        EditorTest.openEditor(home, "Small 1 inch", EditorTest.portrait(480, 640, 240, 300));
        openClothes(home);
        AutoClothViewModel clothes = new ViewModelProvider(home).get(AutoClothViewModel.class);
        View toggle = home.findViewById(R.id.toggle_button);
        assertEquals(View.VISIBLE, toggle.getVisibility());

        // Unpaid: the toggle stays off and the offer shows; "Get" asks Play for the add-on
        toggle.performClick();
        ProgramStartTest.idle();
        assertFalse(toggle.isSelected());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProgramStartTest.idle();
        // After Get, the view model's category state must be a failure carrying the code -2, and
        // auto clothes must stay disabled.
        assertEquals(-2, ((FailureState) clothes.categoryState.getValue()).getErrorCode());
        assertFalse(clothes.getAutoClothEnabledAlias().getValue());
        assertFalse(toggle.isSelected());

        // A VIP cloth stays locked while unpaid: its badge shows and a tap does not put it on
        ((TabLayout) home.findViewById(R.id.clothes_tabs)).getTabAt(2).select();
        ProgramStartTest.idle();
        // Finds the kids list through the fragment whose clothType argument is KIDS, not through
        // the tab's position.
        RecyclerView kids = ((ClothesListFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClothesListFragment && f.requireArguments().get("clothType") == ClothType.KIDS)
                .findFirst().get()).requireView().findViewById(R.id.recyclerView);
        ProgramStartTest.waitFor(() -> kids.findViewHolderForAdapterPosition(1) != null);
        View vip = kids.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, vip.findViewById(R.id.cloth_vip).getVisibility());
        vip.performClick();
        ProgramStartTest.idle();
        // The tap must not leave cloth id 6 as the current cloth; having no cloth state at all
        // also passes.
        assertTrue(clothes.getClothStateFlow().getValue() == null || clothes.getClothStateFlow().getValue().getClothId() != 6);
    }

    /** The bottom menu's clothes: the panel with the men's clothes on its first page. */
    static RecyclerView openClothes(HomeActivity home) throws Exception {
        home.findViewById(R.id.ixreTro_editorClothes).performClick();
        ProgramStartTest.idle();
        View panels = home.findViewById(R.id.ixreTro_editor_bottomView);
        ProgramStartTest.waitFor(() -> panels.findViewById(R.id.recyclerView) != null);
        RecyclerView men = panels.findViewById(R.id.recyclerView);
        // Waits until the men's list holds exactly two items and its first holder is bound, so
        // callers can click position 0 at once.
        ProgramStartTest.waitFor(() -> men.getAdapter() != null && men.getAdapter().getItemCount() == 2
                && men.findViewHolderForAdapterPosition(0) != null);
        return men;
    }

    static Bitmap shot(IDPhotoView view) {
        // Renders the whole view into a new ARGB bitmap, including the photo, the cloth and
        // whatever else the view draws.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    static Bitmap asset(String path) throws Exception {
        // Decodes straight from the application's assets, with the stream closed after decoding.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
