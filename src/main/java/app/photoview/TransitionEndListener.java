/*
 * Runs follow-up work when a transition ends, on a BaseDetailFragment passed as the target. When
 * the current detail fragment shows an ImageItem, it posts a DetailRunnable on that fragment's
 * image view after 500 ms. When the fragment uses shared-element transitions, it also starts 300
 * ms animators from 0 to 1 on the top bar and, if there is one, on the overlay. The start, cancel,
 * pause and resume callbacks do nothing for any kind.
 */
package app.photoview;

import android.animation.ValueAnimator;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import app.anim.ViewUpdateListener;
import app.detail.BaseDetailFragment;
import app.detail.DetailItemFragment;
import app.detail.DetailRunnable;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

final public class TransitionEndListener implements Transition.TransitionListener {
    /**
     * Kind 0 leaves every callback empty; any other value makes onTransitionEnd treat the target
     * as a BaseDetailFragment.
     */
    public final int kind;
    public final Object target;
    public TransitionEndListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onTransitionStart(Transition transition) {
        switch (kind) {
            case 0:

                break;
            case 1:
                break;
        }
    }
    @Override
    public void onTransitionEnd(Transition transition) {
        switch (kind) {
            // Although default comes first, Java still sends kind 0 to its own case; every other
            // kind, not only 1, runs this branch.
            default:
                final BaseDetailFragment buddyHost = (BaseDetailFragment)target;

                // A null fragment skips only the image step; the top-bar step below still runs.
                final DetailItemFragment detailFragment = buddyHost.getCurrentDetailFragment();

                // instanceof is false for a null mediaItem, so only a non-null ImageItem schedules
                // the runnable.
                if (detailFragment != null && detailFragment.mediaItem instanceof ImageItem) {
                    final View imageView = detailFragment.imageView;
                    imageView.postDelayed(new DetailRunnable(detailFragment, 0), 500L);
                }

                if (buddyHost.usesSharedElementTransition()) {
                    // Unlike the overlay, the top bar is not null-checked before its animator is
                    // built.
                    final ViewGroup topBar = buddyHost.getTopBar();

                    final ValueAnimator fadeInAnimatorA = ValueAnimator.ofFloat(0, 1);
                    fadeInAnimatorA.setDuration(300);
                    fadeInAnimatorA.addUpdateListener(new ViewUpdateListener(1, topBar));
                    fadeInAnimatorA.start();

                    final ViewGroup overlayView = buddyHost.getOverlayView();
                    if (overlayView != null) {
                        // Both animators start in the same call and run in parallel, each driving
                        // a value from 0 to 1 over 300 ms.
                        final ValueAnimator fadeInAnimatorB = ValueAnimator.ofFloat(0, 1);
                        fadeInAnimatorB.setDuration(300);
                        fadeInAnimatorB.addUpdateListener(new ViewUpdateListener(1, overlayView));
                        fadeInAnimatorB.start();
                    }
                }
                return;
            case 0:
                // The viewer's role (IDPhotoViewActivity) moved to ViewerTransitionListener.
                return;
        }
    }
    @Override
    public void onTransitionCancel(Transition transition) {
        switch (kind) {
            case 0:

                break;
            case 1:
                break;
        }
    }
    @Override
    public void onTransitionPause(Transition transition) {
        switch (kind) {
            case 0:

                break;
            case 1:
                break;
        }
    }
    @Override
    public void onTransitionResume(Transition transition) {
        switch (kind) {
            case 0:

                break;
            case 1:
                break;
        }
    }
}
