/*
 * Feeds a two-page ViewPager2 with the background tabs, building a new tab fragment each time the
 * pager asks for a page.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class BackgroundPagerAdapter extends FragmentStateAdapter {
    @Override
    public final Fragment createFragment(int position) {
        // Position 1 gets the color tab. Every other position, including 0 and any value out of
        // range, gets the gradient tab.
        return position == 1 ? new EditorBackgroundSubFragment.ColorTabFragment() : new EditorBackgroundSubFragment.GradientTabFragment();
    }

    @Override
    public final int getItemCount() {
        // Fixed at two, so the pager only ever asks for positions 0 and 1.
        return 2;
    }

    public BackgroundPagerAdapter(FragmentManager manager, Lifecycle lifecycle) {
        super(manager, lifecycle);
    }
}
