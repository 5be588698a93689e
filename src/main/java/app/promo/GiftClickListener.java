/*
 * On a click, reads the gift the switch view currently shows and, if it has a non-empty package
 * name, passes the activity and that name to c_2.x. Both type values run the same steps. A null
 * gift, or a null or empty name, makes the click do nothing.
 */
package app.promo;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class GiftClickListener implements View.OnClickListener {
    public final int type;
    public final GiftSwitchView giftSwitchView;
    public final FragmentActivity activity;

    public GiftClickListener(GiftSwitchView giftSwitchView, FragmentActivity fragmentActivity, int i) {
        this.type = i;
        this.giftSwitchView = giftSwitchView;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GiftSwitchView switchView = this.giftSwitchView;
                // getCurrentGift is called again for every read rather than held in a local, so
                // the view must not change its gift while the click is being handled.
                if (switchView.getCurrentGift() != null && !TextUtils.isEmpty(switchView.getCurrentGift().packageName)) {
                    String id = switchView.getCurrentGift().packageName;
                    com.google.android.play.core.appupdate.c_2.x(this.activity, id);
                    return;
                }
                return;
            default:
                GiftSwitchView switchView2 = this.giftSwitchView;
                if (switchView2.getCurrentGift() != null && !TextUtils.isEmpty(switchView2.getCurrentGift().packageName)) {
                    String id2 = switchView2.getCurrentGift().packageName;
                    com.google.android.play.core.appupdate.c_2.x(this.activity, id2);
                    return;
                }
                return;
        }
    }
}
