package com.fenvaro.photos.id.common.ui.widget;

import android.view.View;

/**
 * The close button of the auto-clothes add-on tips (kind 11 of photos.id.ui.ClickHandler, moved
 * out of it).
 */
public final class AddonTipsCloseListener implements View.OnClickListener {
    public final AutoClothesAddonTips obj;

    public AddonTipsCloseListener(AutoClothesAddonTips tips) {
        this.obj = tips;
    }

    @Override
    public void onClick(View view) {
        // Hides the tips view; 8 is View.GONE, so it stops taking layout space.
        int tipsState = AutoClothesAddonTips.initialState;
        ((AutoClothesAddonTips) obj).setVisibility(View.GONE);
    }
}
