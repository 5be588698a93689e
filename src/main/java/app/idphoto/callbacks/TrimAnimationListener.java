/*
 * Applies each frame of a ValueAnimator to the trim fragment, chosen by kind. Kind 0 sets the tab
 * content layout's alpha from a Float value. Other kinds set the specific list's height from an
 * Integer value. The animator must produce the matching type, or the cast throws
 * ClassCastException.
 */
package app.idphoto.callbacks;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

public final class TrimAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final PhotoTrimFragment fragment;
    public final int kind;

    public TrimAnimationListener(PhotoTrimFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 0:
                PhotoTrimFragment fadeFragment = this.fragment;
                // Only checks the reference: a null fragment throws NullPointerException here.
                fadeFragment.getClass();
                float alpha = (Float) animator.getAnimatedValue();

                fadeFragment.tabContentLayout.setAlpha(alpha);

                break;
            case 1:
            default:
                PhotoTrimFragment resizeFragment = this.fragment;
                resizeFragment.getClass();
                int height = (Integer) animator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = resizeFragment.specificList.getLayoutParams();
                layoutParams.height = height;
                // Setting the params again makes the view request a new layout; changing the
                // height field alone would not.
                resizeFragment.specificList.setLayoutParams(layoutParams);
        }

    }
}
