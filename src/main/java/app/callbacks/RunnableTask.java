package app.callbacks;

import app.promo.GiftItem;
import app.promo.GiftManager;
import app.promo.PromoState;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/** Runs one of several actions on the target, selected by the kind. */
public final class RunnableTask implements Runnable {
    /**
     * kind selects the branch in run(): 7 is the kind the app constructs (26 moved out),
     * each with its own target type. Any other kind does nothing. A target of the wrong type
     * fails with ClassCastException only when run.
     */
    public final int kind;
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                GiftSwitchView giftSwitchView = (GiftSwitchView) target;
                List giftItems = giftSwitchView.gifts;
                if (!giftItems.isEmpty()) {
                    int currentIndex = giftSwitchView.currentIndex;
                    // A stale index past the end, such as 3 with two gifts, wraps to 0 and is
                    // stored back.
                    if (currentIndex >= giftSwitchView.gifts.size()) {
                        currentIndex = 0;
                        giftSwitchView.currentIndex = currentIndex;
                    }
                    GiftItem giftItem = (GiftItem) giftSwitchView.gifts.get(currentIndex);
                    String giftId = giftItem.id;
                    // Reads currentIndex again, which after the wrap equals the local currentIndex.
                    String giftKey = PromoState.d + ((GiftItem) giftSwitchView.gifts.get(giftSwitchView.currentIndex)).key;

                    CallbackAdapter adapter4 = new CallbackAdapter(giftSwitchView, giftItem);
                    GiftManager.load(giftId, giftKey, adapter4);
                }
                return;
        }
    }
}
