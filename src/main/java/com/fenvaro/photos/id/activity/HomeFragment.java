package com.fenvaro.photos.id.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.tencent.mmkv.MMKV;

import app.home.ClickHandler;
import app.home.ItemListObserver;
import app.idphoto.data.IdPhotoQuery;
import app.idphoto.ui.IdPhotoAdapter;
import feedback.ui.BaseFragment;

/**
 * The home screen (start destination after the first launch): the saved ID photos (a guide until
 * the first one is saved), the entry to the specification catalogue, and the drawer.
 */
public final class HomeFragment extends BaseFragment {
    /** Holds whether the guide still shows (guideKey). */
    public MMKV kvStore;
    public String guideKey = "key_home_guide_show";
    public DrawerLayout drawerLayout;

    private ActionBarDrawerToggle drawerToggle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.kvStore = MMKV.defaultMMKV();
        Toolbar toolbar = view.findViewById(R.id.home_toolbar);
        this.drawerLayout = view.findViewById(R.id.home_drawer_layout);
        this.drawerToggle = new ActionBarDrawerToggle(requireActivity(), this.drawerLayout, toolbar, 2131951970, 2131951969);
        this.drawerLayout.addDrawerListener(this.drawerToggle);
        this.drawerToggle.syncState();

        // The row's index goes to ClickHandler; the row's view id picks the action.
        int[] rows = {R.id.drawer_my_photos, R.id.drawer_settings, R.id.drawer_feedback, R.id.drawer_privacy};
        for (int i = 0; i < rows.length; i++) {
            ConstraintLayout row = view.findViewById(rows[i]);
            row.setOnClickListener(new ClickHandler(this, row, i));
        }
        view.findViewById(R.id.home_make_photo).setOnClickListener(v -> navigateWithAd(R.id.specificationsFragment, null));
        view.findViewById(R.id.home_guide_start).setOnClickListener(v -> startImagePicker());

        RecyclerView recyclerView = view.findViewById(R.id.home_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        IdPhotoAdapter adapter = new IdPhotoAdapter(new AsyncDifferConfig.Builder<>(IdPhotoAdapter.DIFF_CALLBACK).build());
        adapter.fragment = this;
        recyclerView.setAdapter(adapter);

        // The saved ID photos, newest first, re-read whenever the MyIxreTro table changes.
        IDPhotoDatabase database = (IDPhotoDatabase) AppInitializer.getInstance(requireContext())
                .initializeComponent(IDPhotoDatabaseInitializer.class);
        LiveData items = database.getSpecificDao().database.getInvalidationTracker()
                .createLiveData(new String[]{"MyIxreTro"}, false, new IdPhotoQuery(1));
        ItemListObserver observer = new ItemListObserver(this, view.findViewById(R.id.home_guide_view),
                view.findViewById(R.id.home_content_view), adapter, view.findViewById(R.id.home_empty_view), recyclerView);
        items.observe(getViewLifecycleOwner(), observer::invoke);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.drawerLayout != null && this.drawerToggle != null) {
            this.drawerLayout.removeDrawerListener(this.drawerToggle);
        }
    }

    /** Pending navigation (after an ad) runs only while home is the current destination. */
    @Override
    protected int getRequestTypeId() {
        return R.id.homeFragment;
    }

    @Override
    protected void onStoragePermissionGranted() {
        startImagePicker();
    }

    /** A drawer row was tapped: close the drawer and open the row's screen. */
    public void handleDrawerItem(int viewId) {
        this.drawerLayout.closeDrawers();
        if (viewId == R.id.drawer_my_photos) {
            navigateWithAd(R.id.photoSelectFragment, null);
        } else if (viewId == R.id.drawer_settings) {
            navigateWithAd(R.id.settingsFragment, null);
        } else if (viewId == R.id.drawer_feedback) {
            navigateWithAd(R.id.feedbackActivity, null);
        } else if (viewId == R.id.drawer_privacy) {
            navigateWithAd(R.id.privacyActivity, null);
        }
    }

    /**
     * Starts making a photo: the photo is taken or picked for a specification, so this asks for
     * storage access first and then opens the specification catalogue.
     */
    public void startImagePicker() {
        if (!hasStorageAccess()) {
            showStoragePermissionRationale();
            return;
        }
        navigateWithAd(R.id.specificationsFragment, null);
    }
}
