/*
 * Runs a paged start guide in a ViewPager2, with a horizontal indicator list kept in step by a
 * page-change callback that also receives this fragment and the next button. Next moves forward
 * one page until the page index reaches 3, then, like skip, marks the first start as done in the
 * app's private preferences and navigates home.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import idphoto.passport.portrait.pro.R;

import q7.IndicatorAdapter;
import q7.GuidePagerAdapter;

import s7.BaseFragment;

import w7.GuidePageCallback;

public class StartGuideFragment extends BaseFragment implements View.OnClickListener {

    public ViewPager2 viewPager;

    /**
     * Tied to the main looper; next clears every pending callback and message on it before a
     * manual page change.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Page index set by the next button; it only rises while below 3, so it tops out at 3.
     */
    public int currentPage = 0;

    // Navigation destination id of this fragment
    @Override
    public final int getLayoutResId() {
        return R.id.start_guide_fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_guide_layout,container,false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MaterialButton nextButton = view.findViewById(R.id.guide_next);
        nextButton.setOnClickListener(this);

        View skipButton = view.findViewById(R.id.guide_skip);
        skipButton.setOnClickListener(this);

        RecyclerView guideIndicator = view.findViewById(R.id.guide_indicator_list);
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter();
        guideIndicator.setAdapter(indicatorAdapter);

        viewPager = view.findViewById(R.id.guide_view_pager);
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(guidePagerAdapter);

        if (getContext() != null) {
            guideIndicator.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }

        // Selects the first dot to match the pager's starting page 0; since the field is set
        // directly, notifyDataSetChanged is needed to redraw it.
        indicatorAdapter.selectedPosition = 0;
        indicatorAdapter.notifyDataSetChanged();

        viewPager.registerOnPageChangeCallback(new GuidePageCallback(this,indicatorAdapter,nextButton));
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.guide_next) {
            // From page 2 a tap moves to page 3; another tap at 3 goes home instead.
            if (currentPage < 3) {
                currentPage++;
                handler.removeCallbacksAndMessages(null);
                viewPager.setCurrentItem(currentPage, true);
            } else {
                goToHome();
            }
        } else if (id == R.id.guide_skip) {
            goToHome();
        }
    }

    public final void goToHome() {
        Context context = getContext();
        if (context != null) {
            // Uses the preferences file named after the package; apply writes in the background.
            // With no context nothing is written, but navigation still runs.
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("appFirstStart", false).apply();
        }
        navigate(R.id.action_start_guide_to_home, null);
    }

    @Override
    public final boolean canGoBack() {
        return true;
    }
}
