/*
 * Lists ID photo specs as a table and a vertical list, both fed from a SpecificationsViewModel,
 * and opens the spec screen for whichever entry is tapped. onViewCreated starts the photo, spec
 * and loading-state fetches and attaches one SpecificationsObserver to each. It then builds the
 * toolbar, banner and both adapters, but only while recyclerView is unset. Taps from either
 * adapter reach onPhotoSelected or onSpecificSelected and end in navigateToSpecific, which passes
 * the spec under the "specific" key. reload reruns a SpecificationsTask on a background pool.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import adapter.SpecificListAdapter;
import adapter.SpecificTableAdapter;
import adapter.TableItemListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.i0_2;
import androidx.lifecycle.f1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0_2;

import base.BaseFragment;

import billing.PurchaseStore;

import com.bumptech.glide.c_2;
import com.fenvaro.lib.cameracompat.AdHelper;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import idphoto.passport.portrait.pro.R;

import java.util.HashMap;
import java.util.Map;

import listener.ActionClickListener;

import observer.TaskObserver;

import reactive.CallableSource;

import scheduler.WorkerPools;

import selection.PhotoSelectListener;
import selection.ReloadListener;

import specs.SpecificationsTask;
import specs.SpecificationsViewModel;

import uicallback.SpecificationsObserver;
import uicallback.TableLayoutManager;

public class SpecificationsFragment extends BaseFragment implements TableItemListener, PhotoSelectListener, ReloadListener, View.OnClickListener {

    public SpecificationsViewModel viewModel;
    public FrameLayout adLayout;
    public boolean autoRefresh = true;
    public static final int INITIAL_POS = 0;
    public LinearLayoutManager layoutManager;
    public SpecificListAdapter recyclerAdapter;
    public SpecificTableAdapter tableAdapter;
    public RecyclerView recyclerView;
    public View rootView;
    public SpecificIDPhoto selectedPhoto;
    /**
     * The three observers share one class and differ only by the index passed in: one each for
     * loading state, photos and specs.
     */
    public final SpecificationsObserver loadingObserver = new SpecificationsObserver(this, 0);
    public final SpecificationsObserver photoObserver = new SpecificationsObserver(this, 1);
    public final SpecificationsObserver specsObserver = new SpecificationsObserver(this, 2);

    @Override
    public final int getNavigationId() {
        return R.id.specifications_fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        d0().getOnBackPressedDispatcher().addCallback(this, new i0_2(10, this, true));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused until O clears it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_specifications, container, false);
        }
        return rootView;
    }

    @Override
    public final void O() {
        super.O();
        if (adLayout != null) {
            AdHelper.detachBanner(this, adLayout);
        }
        // Clearing both lets the next onViewCreated rebuild the views and adapters instead of
        // returning early.
        rootView = null;
        recyclerView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model comes straight from the factory on each call. The fetches and observer
        // registrations below sit before the early return, so they run again whenever the view is
        // recreated.
        viewModel = ((f1_2) getDefaultViewModelProviderFactory()).create(SpecificationsViewModel.class);
        viewModel.fetchPhotos();
        viewModel.photos.d(B(), photoObserver);
        viewModel.fetchSpecifics();
        viewModel.specifics.d(B(), specsObserver);
        viewModel.fetchLoadingState();
        viewModel.loadingState.d(B(), loadingObserver);
        if (recyclerView != null) {
            return;
        }
        Toolbar toolbar = view.findViewById(R.id.specifications_toolbar);
        toolbar.setNavigationOnClickListener(new ActionClickListener(22, this));
        RecyclerView table = view.findViewById(R.id.specifications_table);
        recyclerView = view.findViewById(R.id.specifications_recyclerView);
        view.findViewById(R.id.specifications_search_hint).setOnClickListener(this);
        adLayout = view.findViewById(R.id.specifics_ad);
        AdHelper.attachBanner(this, adLayout);
        Context context = t();
        // Adapters and layout managers are set up only when t() returns non-null; otherwise both
        // lists are left without adapters.
        if (context != null) {
            tableAdapter = new SpecificTableAdapter(context);
            tableAdapter.listener = this;
            TableLayoutManager tableLayout = new TableLayoutManager(0);
            table.setAdapter(tableAdapter);
            table.setLayoutManager(tableLayout);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerAdapter = new SpecificListAdapter(context);
            recyclerAdapter.listener = this;
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.j(new a0_2(6, this));
        }
    }

    @Override
    public final void onPhotoSelected(SpecificIDPhoto specific) {
        // The tapped photo is remembered in selectedPhoto before navigating.
        selectedPhoto = specific;
        navigateToSpecific(specific);
    }

    @Override
    public final void onSpecificSelected(Specific specific) {
        navigateToSpecific(specific);
    }

    @Override
    public final void reload() {
        // Does nothing before onViewCreated has set viewModel. The task runs on the background
        // pool and reports to a TaskObserver.
        if (viewModel != null) {
            new CallableSource(new SpecificationsTask(viewModel, 8)).s0(WorkerPools.background).q0(new TaskObserver(c_2.q));
        }
    }

    public final void navigateToSpecific(Specific specific) {
        Bundle bundle = new Bundle();
        // "specific" is the key SpecificFragment reads from its bundle to set up the chosen spec.
        bundle.putParcelable("specific", specific);
        navigate(R.id.action_specifications_to_specific, bundle);
        Map<String, String> extras = new HashMap<>();
        extras.put("specific", specific.name);
        if (t() != null) {
            PurchaseStore.INSTANCE.getPurchase();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.specifications_search_hint) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("keepFragment", true);
            navigate(R.id.action_specifications_to_search, bundle);
        }
    }
}
