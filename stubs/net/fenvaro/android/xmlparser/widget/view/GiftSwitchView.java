// Stand-in for the in-house promotion library's gift icon (net.fenvaro.android.xmlparser), not in this build.
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.List;

/**
 * Stand-in for the promotion library's toolbar gift icon, which cycles through the promoted apps.
 * It holds the gift list it is handed and shows the launcher icon as its logo; no promotion is
 * fetched here.
 */
public class GiftSwitchView extends AppCompatImageView implements DefaultLifecycleObserver {
    /** The promoted apps (app.promo.GiftItem) and the one shown. */
    public List gifts;
    public int currentIndex;

    public GiftSwitchView(Context context) {
        super(context);
    }

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initLogo() {
        setImageResource(getContext().getApplicationInfo().icon);
    }
}
