package app.anim;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Kind 1: a view fades with the animation, its alpha the animated fraction (the detail screen's
 * bars after its enter transition).
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public ViewUpdateListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.setAlpha((Float) animator.getAnimatedValue());
    }
}
