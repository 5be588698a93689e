/*
 * Robolectric tests that drive the specification catalogue from the home screen and check what its
 * lists, search, country picker and custom-size dialog show, plus one test that opens a hand-built
 * version-1 SQLite file through Room to check its rows survive the migrations. Each test waits in
 * the setup for the one-off parse of specifications into the database to succeed. Most tests then
 * go through openCatalogue, which taps into the catalogue and waits until the spec list holds 20
 * items and the tabs 8. The texts and collectTexts helpers lay a RecyclerView out at a fixed size
 * without a window and read the first non-empty TextView of each row, so the list assertions
 * depend on that layout.
 */
package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static com.fenvaro.photos.id.ProgramStartTest.onWorker;
import static com.fenvaro.photos.id.ProgramStartTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.SpecificParserWorker;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import app.editor.adapters.SearchResultViewHolder;
import app.idphoto.ui.SpecificViewHolder;
import java.util.List;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The specification catalogue and the screens it opens: countries, search, custom size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rUS")
public class CatalogueTest {

    @Before
    public void startProviders() throws Exception {
        ProgramStartTest.startHost();
        // The start's parse of the specifications runs once per JVM (androidx.startup keeps its
        // components): let it finish whichever test comes first.
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // Polls until the first work item tagged with the parser class has succeeded; an empty
        // list means the work is not enqueued yet, so the check returns false and polling goes on.
        waitFor(() -> {
            try {
                List<WorkInfo> infos = work.getWorkInfosByTag(SpecificParserWorker.class.getName()).get();
                return !infos.isEmpty() && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                // A failed lookup of the work future becomes a test failure instead of a false
                // result that would only be polled again.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void catalogueShowsTheGroupsAndSpecsParsedIntoTheDatabase() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        // keys flattens the adapter's mixed list, where each group header is followed by its
        // specs; social1 appears twice, leading the common group and again in the passport group.
        SpecificationsFragment catalogue = openCatalogue(home);

        // The device country's (US) specs also lead the common group.
        assertEquals(List.of("specific_group_common_key", "specific_id_photo_social1_key", "specific_id_photo_common1_key",
                "specific_id_photo_common2_key", "specific_id_photo_common3_key", "specific_id_photo_common4_key",
                "specific_group_visa_key", "specific_id_photo_social2_key", "specific_group_passport_key",
                "specific_id_photo_social1_key", "specific_id_photo_social3_key", "specific_id_photo_social4_key",
                "specific_id_photo_social5_key", "specific_group_idcard_key", "specific_id_photo_common5_key",
                "specific_id_photo_common6_key", "specific_group_other_key", "specific_id_photo_common7_key",
                "specific_group_social_key", "specific_id_photo_social6_key"), keys(catalogue.specificAdapter.getCurrentList()));
        // Each tab item is a Pair whose first value is a SpecificCategory; the eight keys run from
        // the history tab to the customize tab, matching the count openCatalogue waits for.
        List<String> tabs = new ArrayList<>();
        for (Object tab : catalogue.categoryAdapter.getCurrentList()) {
            tabs.add(((SpecificCategory) ((Pair<?, ?>) tab).getFirst()).key);
        }
        assertEquals(List.of("history", "specific_group_common_key", "specific_group_visa_key", "specific_group_passport_key",
                "specific_group_idcard_key", "specific_group_other_key", "specific_group_social_key", "key_category_customize"), tabs);
        // the last tile, the custom size, carries its label
        assertEquals(List.of(home.getString(R.string.more_category)), texts(catalogue.categoryTabs).subList(7, 8));
        // each row shows the size in the unit its spec is defined in
        assertTrue(texts(catalogue.specificList).contains(home.getString(R.string.spec_uk_passport)));
        // Relies on the texts call just above having measured and laid out the list, so its
        // children exist; only rows that fit the 5000-pixel layout are visited.
        Map<String, String> sizes = new HashMap<>();
        for (int i = 0; i < catalogue.specificList.getChildCount(); i++) {
            RecyclerView.ViewHolder row = catalogue.specificList.getChildViewHolder(catalogue.specificList.getChildAt(i));
            // Group headers use another holder type and are skipped, so the map holds only spec
            // titles and their size lines.
            if (row instanceof SpecificViewHolder) {
                sizes.put(((SpecificViewHolder) row).titleView.getText().toString(), ((SpecificViewHolder) row).subtitleView.getText().toString());
            }
        }
        // Millimetres and inches are shown with one decimal, as in 35.0x45.0 and 2.0x2.0, while
        // pixels are shown whole, as in 400x400.
        assertEquals("35.0x45.0 mm", sizes.get(home.getString(R.string.spec_uk_passport)));
        assertEquals("2.0x2.0 inches", sizes.get(home.getString(R.string.spec_us_passport)));
        assertEquals("400x400 px", sizes.get(home.getString(R.string.spec_profile_photo)));
        ProgramStartTest.save(home, "8-catalogue");
    }

    @Test
    public void countryChosenByTypingIsStoredAndItsSpecsComeFirst() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecificationsFragment catalogue = openCatalogue(home);
        home.findViewById(R.id.contentSelectCountry).performClick();
        idle();
        assertEquals(R.id.requestAllCountries, ProgramStartTest.currentDestination(home));

        ((EditText) home.findViewById(R.id.search_edit)).setText("chi");
        RecyclerView countries = home.findViewById(R.id.recyclerView);
        waitFor(() -> texts(countries).equals(List.of(home.getString(R.string.country_cn))));
        View confirm = home.findViewById(R.id.confirm_button);
        // Confirm stays disabled until a country row has been tapped.
        assertFalse(confirm.isEnabled());
        countries.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        idle();

        assertEquals(R.id.specificationsFragment, ProgramStartTest.currentDestination(home));
        assertEquals("CN", PreferenceManager.getDefaultSharedPreferences(home).getString("key_country_selected", null));
        // Returning from the picker gives a new catalogue fragment, so the assertions below read
        // fresh instead of the fragment opened earlier.
        SpecificationsFragment fresh = (SpecificationsFragment) current(home);
        assertTrue(fresh != catalogue);
        assertEquals("CN", ((TextView) home.findViewById(R.id.tv_select_country_name)).getText().toString());
        // In the passport group the chosen country's spec comes first, then the device country's (US).
        waitFor(() -> fresh.specificAdapter.getCurrentList().size() == 20);
        // Positions 8 to 12 are the passport header and its four specs: social4 now leads, where
        // the first test has social1, social3, social4, social5.
        assertEquals(List.of("specific_group_passport_key", "specific_id_photo_social4_key", "specific_id_photo_social1_key",
                "specific_id_photo_social3_key", "specific_id_photo_social5_key"),
                keys(fresh.specificAdapter.getCurrentList()).subList(8, 13));
    }

    @Test
    public void searchFindsSpecsByTitleAndBySize() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        openCatalogue(home);
        home.findViewById(R.id.toolbar_more).performClick();
        idle();
        assertEquals(R.id.search_fragment, ProgramStartTest.currentDestination(home));
        EditText query = home.findViewById(com.fenvaro.photos.id.common.R.id.et_search);
        RecyclerView results = home.findViewById(com.fenvaro.photos.id.common.R.id.rv_search);

        query.setText("passport");
        // Typing "passport" matches four specs by title.
        waitFor(() -> results.getAdapter().getItemCount() == 4);
        assertEquals(List.of(home.getString(R.string.spec_us_passport), home.getString(R.string.spec_uk_passport),
                home.getString(R.string.spec_china_passport), home.getString(R.string.spec_canada_passport)), texts(results));
        // a size is searched in the unit its spec is defined in, and shown whole
        query.setText("35");
        // A number is matched against sizes in each spec's own unit, so "35" finds five specs,
        // among them the UK passport with its 35.0x45.0 mm size.
        waitFor(() -> results.getAdapter().getItemCount() == 5);
        assertEquals(List.of(home.getString(R.string.spec_one_inch), home.getString(R.string.spec_two_inch),
                home.getString(R.string.spec_small_two_inch), home.getString(R.string.spec_schengen_visa),
                home.getString(R.string.spec_uk_passport)), texts(results));
        query.setText("400");
        // "400" matches only the pixel-sized profile photo, and its detail line shows whole
        // pixels.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(List.of(home.getString(R.string.spec_profile_photo)), texts(results));
        assertEquals("400x400 px", ((SearchResultViewHolder) results.findViewHolderForAdapterPosition(0)).detailView.getText().toString());
    }

    @Test
    public void catalogueIsFilledAgainAfterBackFromSearch() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecificationsFragment catalogue = openCatalogue(home);
        home.findViewById(R.id.toolbar_more).performClick();
        idle();
        // Back from the search screen returns to the catalogue, whose lists must be filled again.
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.specificationsFragment, ProgramStartTest.currentDestination(home));
        assertTrue(texts(home.findViewById(R.id.rv_specific_content)).contains(home.getString(R.string.spec_uk_passport)));
        // The vertical tab list shows all eight tabs with text after the return.
        assertEquals(8, texts(home.findViewById(R.id.rv_specific_vertical)).size());
        // No country has been chosen in this test, so the label reads ALL.
        assertEquals("ALL", ((TextView) home.findViewById(R.id.tv_select_country_name)).getText().toString());
    }

    @Test
    public void customSizeInRangeHandsACustomizeSpecToTheCatalogue() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecificationsFragment catalogue = openCatalogue(home);
        Dialog dialog = openCustomize(catalogue);
        ((EditText) dialog.findViewById(R.id.width_edit)).setText("35");
        ((EditText) dialog.findViewById(R.id.height_edit)).setText("45");
        // Confirming a size in range makes the dialog hand the catalogue a spec, read back from
        // selectedPhoto.
        dialog.findViewById(R.id.confirm_button).performClick();

        SpecificIDPhoto chosen = catalogue.selectedPhoto;
        assertEquals("Customize", chosen.key);
        assertEquals(35f, chosen.mmWidth, 0f);
        assertEquals(45f, chosen.mmHeight, 0f);
        assertEquals(8, chosen.requiredSizeType);
        // The dialog is dismissed once the spec has been handed over.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customSizeRefusesValuesOutsideEachUnitsBounds() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        Dialog dialog = openCustomize(openCatalogue(home));
        EditText width = dialog.findViewById(R.id.width_edit);
        EditText height = dialog.findViewById(R.id.height_edit);
        View confirm = dialog.findViewById(R.id.confirm_button);
        // Each row holds a unit's radio button id, its minimum, its maximum, a value just below
        // the minimum and one just above the maximum.
        Object[][] bounds = {{R.id.mm, "20", "150", "19.9", "150.1"}, {R.id.pixel, "320", "1920", "319", "1921"},
                {R.id.inch, "1.07", "6.0", "1.06", "6.01"}};
        for (Object[] unit : bounds) {
            ((android.widget.RadioGroup) dialog.findViewById(R.id.unit_group)).check((Integer) unit[0]);
            // Width takes each of the four values in turn while height stays at the unit's
            // minimum; confirm is expected enabled for the minimum and maximum (i 1 and 2) and
            // disabled for the others. For millimetres, a width of 19.9 with a height of 20 must
            // leave it disabled.
            for (int i = 1; i < 5; i++) {
                width.setText((String) unit[i]);
                height.setText((String) unit[1]);
                // The value under test is the assertion message, so a failure names the bound that
                // broke.
                assertEquals((String) unit[i], i < 3, confirm.isEnabled());
            }
        }
    }

    @Test
    public void versionOneDatabaseIsMigratedToVersionFiveKeepingItsRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file is created at the path Room will use for the name "old-db", with the tables as
        // version 1 defined them.
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old-db"), null)) {
            old.execSQL("CREATE TABLE `SpecificCategory` (`position` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
            old.execSQL("CREATE TABLE `IDPhotoSpecific` (`categoryKey` TEXT, `inchWidth` REAL NOT NULL, `inchHeight` REAL NOT NULL, `mmWidth` REAL NOT NULL, `mmHeight` REAL NOT NULL, `pixelWidth` INTEGER NOT NULL, `pixelHeight` INTEGER NOT NULL, `dpi` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, `requiredSizeType` INTEGER NOT NULL, `sizeType` INTEGER NOT NULL, `homeShow` INTEGER NOT NULL, `homeShowPosition` INTEGER NOT NULL, `categoryRes` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `historyTime` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
            old.execSQL("CREATE TABLE `PaperSpecific` (`inchWidth` REAL NOT NULL, `inchHeight` REAL NOT NULL, `mmWidth` REAL NOT NULL, `mmHeight` REAL NOT NULL, `sizeType` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
            old.execSQL("CREATE TABLE `MyIxreTro` (`_id` INTEGER NOT NULL, `_display_name` TEXT, `title` TEXT, `file_path` TEXT, `data_taken` INTEGER NOT NULL, `specific_key` TEXT, `dpi` INTEGER NOT NULL, `icon_id` INTEGER NOT NULL, `inch_width` REAL NOT NULL, `inch_height` REAL NOT NULL, `mm_width` REAL NOT NULL, `mm_height` REAL NOT NULL, `pixel_width` INTEGER NOT NULL, `pixel_height` INTEGER NOT NULL, `title_res` INTEGER NOT NULL, `proto_buffer_file_path` TEXT, `proto_buffer_save_type` INTEGER NOT NULL, `result_save_path` TEXT, PRIMARY KEY(`_id`))");
            // One spec row with key old_key, whose pixel width of 295 is checked after the
            // migration.
            old.execSQL("INSERT INTO IDPhotoSpecific VALUES ('specific_group_common_key', 0, 0, 25, 35, 295, 413, 300, -1, 8, 0, 1, 0, 0, 0, 0, 'old_key', 'Old', 0, 0)");
            // Marking the file as version 1 makes Room run its migrations from version 1 when it
            // first opens the file.
            old.setVersion(1);
        }
        IDPhotoDatabase database = Room.databaseBuilder(context, IDPhotoDatabase.class, "old-db").build();

        // Room refuses queries on the main thread unless allowed, so every query runs through
        // onWorker; this first query is also what opens the file and migrates it.
        SpecificIDPhoto kept = onWorker(() -> database.getSpecificDao().getSpecificPhoto("old_key"));
        assertEquals(295, kept.pixelWidth);
        // The locale column did not exist in version 1, so the migrated row reads it as null.
        assertNull(kept.locale);
        List<String> columns = onWorker(() -> {
            List<String> names = new ArrayList<>();
            try (android.database.Cursor c = database.getOpenHelper().getWritableDatabase().query("PRAGMA table_info(ClothItem)")) {
                while (c.moveToNext()) {
                    names.add(c.getString(1));
                }
            }
            return names;
        });
        // The ClothItem table, absent from the version-1 file, must exist after migration with
        // these columns; the full list is the failure message.
        assertTrue(columns.toString(), columns.contains("collar") && columns.contains("priorityRank"));
        database.close();
    }

    /** Tap "make a photo" on home with the storage access granted, as a user reaches the catalogue. */
    static SpecificationsFragment openCatalogue(HomeActivity home) throws Exception {
        // Storage access is granted first, so the tap can lead straight to the catalogue as it
        // does for a user who has allowed it.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.findViewById(R.id.home_make_photo).performClick();
        idle();
        assertEquals(R.id.specificationsFragment, ProgramStartTest.currentDestination(home));
        SpecificationsFragment catalogue = (SpecificationsFragment) current(home);
        // Both adapters fill asynchronously; the counts waited for here are the ones the first
        // test asserts.
        waitFor(() -> catalogue.specificAdapter.getCurrentList().size() == 20
                && catalogue.categoryAdapter.getCurrentList().size() == 8);
        return catalogue;
    }

    static Dialog openCustomize(SpecificationsFragment catalogue) {
        RecyclerView tabs = catalogue.categoryTabs;
        // The customize tab is last, so the list is scrolled there so that its row can be created.
        tabs.scrollToPosition(tabs.getAdapter().getItemCount() - 1);
        // Called only for its measure and layout, which binds the row just scrolled into view so
        // the lookup below finds its holder.
        texts(tabs);
        tabs.findViewHolderForAdapterPosition(tabs.getAdapter().getItemCount() - 1).itemView.performClick();
        idle();
        // The dialog opened by the tap is taken as the latest shown dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static Fragment current(HomeActivity home) {
        // The fragment under this id is cast to NavHostFragment, and its primary navigation
        // fragment is the fragment of the current destination.
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(2131296871);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<String> keys(List<?> items) {
        List<String> keys = new ArrayList<>();
        for (Object item : items) {
            // Items are either SpecificCategory headers or SpecificIDPhoto rows; any other type
            // fails the cast.
            keys.add(item instanceof SpecificCategory ? ((SpecificCategory) item).key : ((SpecificIDPhoto) item).key);
        }
        return keys;
    }

    /** The first text of each row the list shows. */
    private static List<String> texts(RecyclerView list) {
        // Measuring and laying out at an exact 1080 by 5000 pixels makes the RecyclerView create
        // its rows without a window; rows beyond that height are never read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the first non-empty text of a row, in depth-first order, is kept; a row with no
            // such text adds nothing.
            for (View view : collectTexts(list.getChildAt(i))) {
                texts.add(((TextView) view).getText().toString());
                break;
            }
        }
        return texts;
    }

    private static List<View> collectTexts(View view) {
        List<View> out = new ArrayList<>();
        // A TextView with empty text is neither collected nor searched further; views that are
        // neither TextViews nor ViewGroups add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are searched in order, so the collected texts follow depth-first order and
            // the first one is the topmost in the view tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(collectTexts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
