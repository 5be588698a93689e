/*
 * Animator end listener tied to one DismissFrameLayout, with its action fixed when it is built.
 * When the animation ends it notifies the layout's dismiss listener that dismissal finished,
 * resets the layout's gesture helper state, or notifies the listener that dismissal was cancelled.
 * Separate instances are needed for separate purposes.
 */
package gallery.dismiss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import runtime.Intrinsics;

import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final DismissFrameLayout layout;

    public DismissAnimatorListener(DismissFrameLayout dismissFrameLayout, int i) {
        super();
        this.action = i;
        this.layout = dismissFrameLayout;
    }

    // 0: dismiss finished, 1: reset the gesture state, otherwise: dismiss cancelled
    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                // The listener is read when the animation ends, so one set or cleared during the
                // animation is the one used; a null listener means nothing happens.
                DismissCallback dismissCallback = this.layout.mDismissListener;
                if (dismissCallback == null) {
                    return;
                }
                dismissCallback.onDismissAnimated();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                DismissFrameLayout dismissFrameLayout = this.layout;
                // Writes the helper's state field directly; no listener is notified.
                dismissFrameLayout.mGestureHelper.state = 11;
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                DismissFrameLayout cancelledLayout = this.layout;
                // Same null check as the finished case; without a listener the cancellation goes
                // unreported.
                DismissCallback cancelCallback = cancelledLayout.mDismissListener;
                if (cancelCallback == null) {
                    return;
                }
                cancelCallback.onCancel();
                return;
        }
    }
}
