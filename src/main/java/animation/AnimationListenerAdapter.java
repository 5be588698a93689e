package animation;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener that does nothing; FlashView passes it to its fade animations.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
