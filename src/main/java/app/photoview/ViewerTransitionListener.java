/*
 * Finishes the viewer's hand-off between its two image views: once the shared-element enter
 * transition ends, the plain photo view that animated in is hidden and the subsampling view is
 * shown in its place.
 */
package app.photoview;

import android.transition.Transition;
import android.view.View;

import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

/**
 * The full-screen viewer's shared-element enter transition (kind 0 of the merged
 * TransitionEndListener): only its end does anything, the zoomable view takes over.
 */
final public class ViewerTransitionListener implements Transition.TransitionListener {
    public final IDPhotoViewActivity target;

    public ViewerTransitionListener(final IDPhotoViewActivity target) {
        this.target = target;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        final IDPhotoViewActivity buddyHost2 = (IDPhotoViewActivity)target;
        buddyHost2.photoImageView.setVisibility(View.GONE);
        buddyHost2.subsamplingImageView.setVisibility(View.VISIBLE);
    }

    /**
     * A cancelled transition never reaches onTransitionEnd, so the plain photo view stays visible
     * and the subsampling view stays hidden.
     */
    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
