/*
 * Shared interpolator instances and small interpolation helpers for animation timings. MotionSpec
 * picks among the three StepInterpolator constants when it maps an animator's interpolator, and
 * the helpers compute a value between two endpoints for a given fraction or position.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.p_2;

import interpolator.StepInterpolator;

public abstract class AnimationUtils2 {

    public static final StepInterpolator STANDARD_INTERPOLATOR =
            new StepInterpolator(1);
    public static final StepInterpolator ACCELERATE_INTERPOLATOR =
            new StepInterpolator(0);
    public static final StepInterpolator
            FAST_OUT_LINEAR_INTERPOLATOR = new StepInterpolator(StepInterpolator.DECELERATE);
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public static final DecelerateInterpolator
            DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Delegates the whole computation to p_2.b, passing the end value, start value, fraction and
     * start value in that order.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return
                p_2.b(endValue, startValue, fraction, startValue);
    }

    /**
     * Maps value from the range startMargin..endMargin onto startValue..endValue and holds the
     * endpoints outside it; with margins 0.2 and 0.6, a value of 0.4 becomes fraction 0.5. When
     * both margins are equal, every non-NaN value falls into one of the first two branches, so the
     * division never runs with a zero width.
     */
    public static float lerpClamped(float startValue, float endValue, float startMargin, float endMargin, float value) {
        return value <= startMargin ? startValue
                : (value >= endMargin ? endValue
                : lerp(startValue, endValue, (value - startMargin) / (endMargin - startMargin)));
    }

    /**
     * The fraction sits between the two endpoints in the parameter list. Math.round rounds half
     * up, so start 10, end 20 and delta 0.25 give 10 + round(2.5) = 13.
     */
    public static int lerpInt(int startValue, float delta, int endValue) {
        return startValue + Math.round(delta * ((float) (endValue - startValue)));
    }


}
