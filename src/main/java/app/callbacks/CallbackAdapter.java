/*
 * Adapts one object to several callback interfaces: bitmap callbacks, a window-insets listener and
 * a Guava AsyncFunction. The int kind picks the concrete type that target is cast to, so an
 * instance works only for the methods whose cast matches what was passed in. Bitmap callbacks put
 * the image into a gift icon, a weakly held ImageView or a view holder. The insets listener turns
 * system-bar insets into a bottom margin on one of two layouts, and apply forwards its input to a
 * handler.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.core.graphics.Insets;
import app.promo.GiftItem;
import gift.PayTask1;
import gift.PayTask2;
import giftui.GiftViewHolder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import app.idphoto.data.SpecificHandler;
import com.google.common.util.concurrent.AsyncFunction;


import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * A kind and target that don't match surface only when a cast runs, as a ClassCastException.
 */
public final class CallbackAdapter implements
        PayTask1, PayTask2, AsyncFunction,
        OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The gift model argument is not stored; only the view is kept, under kind 8.
     */
    public CallbackAdapter(GiftSwitchView giftSwitchView, GiftItem
            giftSwitchModel) {
        this.kind = 8;
        this.target = giftSwitchView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Casts target to GiftSwitchView whatever kind holds.
        var view = (GiftSwitchView) target;
        if (bitmap != null) {
            view.giftIcon.setImageBitmap(bitmap);
            // gift badge drawable
            view.giftBadge.setImageResource(2131231150);
        }
        // The switch animation runs even when bitmap is null, which leaves the old icon in place.
        view.startAnimation(view.switchAnimation);
        if (view.currentIndex < view.gifts.size())
            view.currentIndex++;
        else
            view.currentIndex = 0;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        switch (kind) {
            case 6:
                if (bitmap != null) {
                    // The ImageView is held weakly, so it may already be gone; in that case the
                    // bitmap is dropped.
                    Reference imageView = (WeakReference) target;
                    if (imageView.get() != null)
                        ((ImageView) imageView.get()).setImageBitmap(bitmap);
                }
                break;
            default:
                if (bitmap != null) {
                    var holder = (GiftViewHolder) target;
                    holder.imageView.setImageBitmap(bitmap);
                }
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBar = null;
        var paddingBottom = 0;
        switch (kind) {
            case 24:
                systemBar = insets.getInsets(2);
                // The margin is the bottom inset minus the top inset of mask 2; for bottom 48 and
                // top 0 it is 48.
                paddingBottom = systemBar.bottom - systemBar.top;
                var layout1 =
                        (com.fenvaro.photos.gallery.simple.widget.FitSystemWindowLinearLayout) target;
                var lp = layout1.getLayoutParams();
                // Layouts whose params carry no margins are left unchanged; setLayoutParams
                // applies the edited params again.
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).bottomMargin =
                            paddingBottom;
                    layout1.setLayoutParams(lp);
                }
                break;
            default:
                systemBar = insets.getInsets(2);
                paddingBottom = systemBar.bottom - systemBar.top;
                var layout2 =
                        (com.fenvaro.photos.gallery.simple.widget.SelectDetailFitSystemLayout) (target);
                // With no fitContainer nothing is adjusted.
                if (layout2.fitContainer != null) {
                    var lp2 = layout2.fitContainer.getLayoutParams();
                    if (lp2 instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) lp2).bottomMargin =
                                paddingBottom;
                        layout2.fitContainer.setLayoutParams(lp2);
                    }
                }
                break;
        }
        // The insets are passed back as received, not consumed.
        return insets;
    }

    @Override
    public ListenableFuture apply(Object input) {
        // The handler's result must be a ListenableFuture, or this cast throws ClassCastException.
        return (ListenableFuture) ((SpecificHandler) target).invoke(input);
    }
}
