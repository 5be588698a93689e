package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.idphoto.PhotoGestureController;
import app.idphoto.TrimGestureListener;

/**
 * The end of an animation of the photo screens. Kind 4: the position photo's snap-back after a
 * pinch has ended, so pinches are taken again; kind 5: the same for the trim's photo.
 */
public final class IndexedAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public IndexedAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 4) {
            ((PhotoGestureController) target).animating = false;
        } else if (kind == 5) {
            ((TrimGestureListener) target).photo.dragging = false;
        }
    }
}
