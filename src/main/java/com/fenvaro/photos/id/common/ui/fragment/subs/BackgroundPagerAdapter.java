package com.fenvaro.photos.id.common.ui.fragment.subs;

import androidx.fragment.app.U_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.t_2;

public final class BackgroundPagerAdapter extends L1.d_2 {
    @Override
    public final v_2 c(int position) {
        // Position 1 gives the color tab; any other position, in practice 0, gives the gradient
        // tab.
        return position == 1 ? new EditorBackgroundSubFragment.ColorTabFragment() : new EditorBackgroundSubFragment.GradientTabFragment();
    }

    @Override
    public final int getItemCount() {
        // Must stay 2 to match the positions handled above.
        return 2;
    }

    public BackgroundPagerAdapter(U_2 manager, t_2 lifecycle) {
        super(manager, lifecycle);
    }
}
