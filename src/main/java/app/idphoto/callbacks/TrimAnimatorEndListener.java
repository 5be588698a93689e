/*
 * Reacts to the end of a PhotoTrimFragment animation: type 0 makes tabContentLayout fully opaque
 * and visible, and any other type clears the fragment's isAnimating flag.
 */
package app.idphoto.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

public final class TrimAnimatorEndListener extends AnimatorListenerAdapter {
    public final int type;
    public final PhotoTrimFragment fragment;

    public TrimAnimatorEndListener(PhotoTrimFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        switch (type) {
            case 0: {
                super.onAnimationEnd(animation, isReverse);

                PhotoTrimFragment fragment = this.fragment;
                // Forcing alpha to 1 leaves the layout fully opaque even when the animation
                // stopped partway, for example when it was cancelled at 0.4.
                fragment.tabContentLayout.setAlpha(1f);
                fragment.tabContentLayout.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                super.onAnimationEnd(animation, isReverse);

                fragment.isAnimating = false;
                return;
            }
        }
    }
}
