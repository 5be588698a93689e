/*
 * Clears PrintPreviewFragment.isAnimating when an animation ends; type 0 and every other type do
 * exactly the same.
 */
package app.idphoto.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

public final class PrintAnimatorEndListener extends AnimatorListenerAdapter {
    public final int type;
    public final PrintPreviewFragment fragment;

    public PrintAnimatorEndListener(PrintPreviewFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * super runs first, then the flag is reset whatever isReverse says, so both forward and
     * reversed runs end with isAnimating false.
     */
    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        switch (type) {
            case 0: {
                super.onAnimationEnd(animation, isReverse);
                fragment.isAnimating = false;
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
