/*
 * Drives the settings screen inside a HomeActivity run by Robolectric with native graphics. Each
 * test opens it from the drawer through openSettings, changes values through its rows, dialogs and
 * switch, and checks the labels on screen. It also checks the state kept for later by running the
 * application's onCreate again and re-reading PhotoConfig, AppCompatDelegate and the default
 * SharedPreferences. After every click the main looper is drained with idle, so that posted work
 * and navigation have finished before anything is asserted.
 */
package com.fenvaro.photos.id;

import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.LocaleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.PhotoConfig;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.LaunchActivity;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, reached from the home screen's drawer: language, photo format, resolution, mirror. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * Runs before each test, so every test starts from whatever ProgramStartTest.startHost sets
     * up.
     */
    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    @Test
    public void drawerRowOpensTheSettingsWithTheirCurrentValues() {
        HomeActivity home = openSettings();
        assertEquals("English", ((TextView) home.findViewById(R.id.tv_language_title)).getText().toString());
        assertEquals("JPEG", ((TextView) home.findViewById(R.id.tv_format)).getText().toString());
        assertEquals("300", ((TextView) home.findViewById(R.id.tv_resolution)).getText().toString());
        // The expected directory is read from the live PhotoConfig rather than written out, so the
        // test holds whatever directory the configuration chose.
        assertEquals(PhotoConfig.getInstance().dir, ((TextView) home.findViewById(R.id.tv_dir)).getText().toString());
        // the banner slot: no ad
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.fl_banner)).getChildCount());
        ProgramStartTest.save(home, "settings-1");
        // Leaving through the back dispatcher and idling lets the navigation pop finish, after
        // which the current destination must be home again.
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.homeFragment, ProgramStartTest.currentDestination(home));
    }

    @Test
    public void formatResolutionAndMirrorAreUsedByTheNextPhotoAndKeptForTheNextStart() throws Exception {
        HomeActivity home = openSettings();
        home.findViewById(R.id.layout_format).performClick();
        idle();
        // Position 1 of the format list is the entry whose label becomes "PNG", as the assertion
        // further down shows.
        choose(1);
        home.findViewById(R.id.layout_resolution).performClick();
        idle();
        // unpaid: 1200 dpi is the pro version's
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        // Index 3 is the last of the four entries offered and must give "600" on the resolution
        // row.
        choose(3);
        ((SwitchCompat) home.findViewById(R.id.swtich_mirror)).setChecked(false);
        assertEquals("PNG", ((TextView) home.findViewById(R.id.tv_format)).getText().toString());
        assertEquals("600", ((TextView) home.findViewById(R.id.tv_resolution)).getText().toString());
        ProgramStartTest.save(home, "settings-2-format-resolution");
        // the toolbar's up button
        ((Toolbar) home.findViewById(R.id.toolbar_setting)).getChildAt(0).performClick();
        idle();
        assertEquals(R.id.homeFragment, ProgramStartTest.currentDestination(home));

        // Once back on home, the shared PhotoConfig must already carry the choices, before any
        // restart.
        assertEquals(Bitmap.CompressFormat.PNG, PhotoConfig.getInstance().format);
        assertEquals(600, PhotoConfig.getInstance().size);
        // the next photo: a custom size is made at the setting's resolution
        Dialog customize = CatalogueTest.openCustomize(CatalogueTest.openCatalogue(home));
        ((EditText) customize.findViewById(R.id.width_edit)).setText("35");
        ((EditText) customize.findViewById(R.id.height_edit)).setText("45");
        customize.findViewById(R.id.confirm_button).performClick();
        // The confirm button navigates, and the host's primary navigation fragment is then the
        // SpecificationsFragment whose selectedPhoto holds the custom spec just made.
        SpecificIDPhoto custom = ((SpecificationsFragment) ((NavHostFragment) home.getSupportFragmentManager()
                .findFragmentById(2131296871)).getChildFragmentManager().getPrimaryNavigationFragment()).selectedPhoto;
        assertEquals(600, custom.dpi);
        // 35 mm at 600 dpi is 35 / 25.4 × 600 ≈ 826.77, and the expected 826 shows the pixel width
        // is cut down, not rounded up to 827.
        assertEquals(826, custom.pixelWidth);

        // the next start reads them again
        PhotoConfig.instance = null;
        // The shared instance is cleared before onCreate runs again, so the values asserted next
        // are not the object the settings screen changed in memory.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(Bitmap.CompressFormat.PNG, PhotoConfig.getInstance().format);
        assertEquals(600, PhotoConfig.getInstance().size);
        // The stored default is true, so this passes only if the switch change was written as
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("key-setting-mirror", true));
    }

    @Test
    public void choosingALanguageAppliesItAndRestartsTheApp() throws Exception {
        HomeActivity home = openSettings();
        home.findViewById(R.id.layout_language).performClick();
        idle();
        // The picker is a child fragment two managers deep under the first fragment of the
        // activity, found by its "LanguageDialog" tag.
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("LanguageDialog");
        assertNotNull(picker);
        RecyclerView list = picker.getDialog().findViewById(R.id.rv_print_id_list);
        // A RecyclerView binds rows only when laid out, so the dialog's list is measured and laid
        // out by hand before a view holder is asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1800);
        PromptsTest.saveWithDialog(home, picker.getDialog(), "settings-3-language");
        // "Deutsch", the fourth language
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        picker.getDialog().findViewById(R.id.tv_print_id_count_confirm).performClick();
        idle();

        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        // Equality of the whole flag set means the restart clears the old task and carries no
        // other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // the system applies the app's own locales to its resources
        LocaleManager locales = home.getSystemService(LocaleManager.class);
        assertEquals("de", locales.getApplicationLocales().toLanguageTags());

        // the next start keeps the choice
        Application application = RuntimeEnvironment.getApplication();
        // Running onCreate again stands for the next start. The chosen locale must come back
        // through AppCompatDelegate, and the title must come back from preferences.
        application.onCreate();
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        assertEquals("Deutsch", preferences.getString("key_setting_language_title", null));
    }

    /**
     * Clicks an entry of the most recent AlertDialog list, passing the position as the item id,
     * then idles so the dialog's click handler and any label update run.
     */
    private static void choose(int position) {
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, position, position);
        idle();
    }

    /**
     * Opens home, taps the drawer's settings row and asserts that navigation reached the settings
     * destination before handing back the activity.
     */
    private static HomeActivity openSettings() {
        HomeActivity home = ProgramStartTest.launchHome(false);
        home.findViewById(R.id.drawer_settings).performClick();
        idle();
        assertEquals(R.id.settingsFragment, ProgramStartTest.currentDestination(home));
        return home;
    }
}
