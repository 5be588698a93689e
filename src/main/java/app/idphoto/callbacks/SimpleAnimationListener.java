/*
 * Reacts to animation callbacks on one view according to kind. Kinds 0, 1 and 2 share every
 * branch: when an animation ends they clear the view's animation, and on start and repeat they
 * only make the call on the argument. Any other kind treats the view as a GiftSwitchView and
 * starts its giftAnimation again each time an animation ends.
 */
package app.idphoto.callbacks;

import android.view.View;
import android.view.animation.Animation;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Animation listener whose behaviour is chosen by kind.
 */
public final class SimpleAnimationListener implements Animation.AnimationListener {
    /**
     * Values 0 to 2 are handled alike; any other value needs view to be a GiftSwitchView, or
     * onAnimationEnd fails its cast.
     */
    public final int kind;
    public final View view;

    public SimpleAnimationListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
                c9.h_2.e(animation, "animation");
                // Clearing here detaches the finished animation from the view.
                this.view.clearAnimation();
                return;
            default:
                GiftSwitchView switchView = (GiftSwitchView) this.view;
                // If this listener is attached to giftAnimation itself, each end starts the next
                // run, so the animation keeps replaying.
                switchView.startAnimation(switchView.giftAnimation);
                return;
        }
    }

    private final void ignoreAnimation(Animation animation) { /* no-op */ }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
                c9.h_2.e(animation, "animation");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
                c9.h_2.e(animation, "animation");
                return;
            default:
                return;
        }
    }

    private final void skipAnimation(Animation animation) { /* no-op */ }
}
