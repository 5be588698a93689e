/*
 * Describes one animation keyframe: a start and end value, the frame where it begins and
 * optionally where it ends, and up to three interpolators. When a composition is attached,
 * getStartProgress and getEndProgress turn those frames into fractions of the composition's frame
 * range. Each getter stores its result on first use, and getEndProgress builds on
 * getStartProgress. Without a composition the keyframe covers the whole range, 0 to 1. isHold
 * reports a keyframe that has no interpolator at all.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;

import app.animation.model.KeyframeValue;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    public final LottieComposition composition;
    public Object endValue;
    public Float endFrame;
    public final BaseInterpolator interpolator;
    public final float startFrame;
    public final Object startValue;
    public final BaseInterpolator xInterpolator;
    public final BaseInterpolator yInterpolator;
    public float startProgressCache = -3987645.8f;
    public float endProgressCache = -3987645.8f;
    public int startFrameCache = 784923401;
    public int endFrameCache = 784923401;
    /**
     * Float.MIN_VALUE marks startProgress and endProgress as not yet computed. When a composition
     * is present, the getters replace it on their first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startPathPoint = null;
    public PointF endPathPoint = null;

    /**
     * Builds a static keyframe with no composition and no interpolators, so isHold is true and the
     * progress getters return 0 and 1.
     */
    public Keyframe(KeyframeValue startValue2, KeyframeValue endValue2) {
        this.composition = null;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startValue = startValue2;
        this.endValue = endValue2;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Builds a constant keyframe that uses one value as both start and end, again with no
     * composition and no interpolators.
     */
    public Keyframe(Object startValue2) {
        this.composition = null;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startValue = startValue2;
        this.endValue = startValue2;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(LottieComposition compo, Object startValue2, Object endValue2, BaseInterpolator interpolator2, BaseInterpolator xInterpolator2, BaseInterpolator yInterpolator2, float startFrame2, Float endFrame2) {
        Float valueOf = endFrame2;
        this.composition = compo;
        this.startValue = startValue2;
        this.endValue = endValue2;
        this.interpolator = interpolator2;
        this.xInterpolator = xInterpolator2;
        this.yInterpolator = yInterpolator2;
        this.startFrame = startFrame2;
        this.endFrame = valueOf;
    }

    /**
     * Sets only the x and y interpolators and leaves endFrame null, so getEndProgress reports 1.0
     * once a composition is attached.
     */
    public Keyframe(LottieComposition compo, Object startValue2, Object endValue2, BaseInterpolator xInterpolator2, BaseInterpolator yInterpolator2, float startFrame2) {
        this.composition = compo;
        this.startValue = startValue2;
        this.endValue = endValue2;
        this.interpolator = null;
        this.xInterpolator = xInterpolator2;
        this.yInterpolator = yInterpolator2;
        this.startFrame = startFrame2;
        this.endFrame = null;
    }

    /**
     * Single-interpolator form; the x and y interpolators stay null.
     */
    public Keyframe(LottieComposition compo, Object startValue2, Object endValue2, BaseInterpolator interpolator2, float startFrame2, Float endFrame2) {
        this.composition = compo;
        this.startValue = startValue2;
        this.endValue = endValue2;
        this.interpolator = interpolator2;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame2;
        this.endFrame = endFrame2;
    }

    /**
     * Adds the keyframe's length, as a share of the composition's frames, to startProgress.
     * Example: with composition frames 0 to 100, startFrame 25 and endFrame 50, the result is (50
     * - 25) / 100 + 0.25 = 0.5.
     */
    public final float getEndProgress() {
        LottieComposition compo = this.composition;
        if (compo == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                this.endProgress = ((this.endFrame.floatValue() - this.startFrame) / (compo.endFrame - compo.startFrame)) + getStartProgress();
            }
        }
        return this.endProgress;
    }

    /**
     * Maps startFrame onto the composition range. With frames 0 to 100 and startFrame 25 the
     * result is 25 / 100 = 0.25, and the stored value lets later calls skip the division.
     */
    public final float getStartProgress() {
        LottieComposition compo = this.composition;
        if (compo == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            float f = compo.startFrame;
            this.startProgress = (this.startFrame - f) / (compo.endFrame - f);
        }
        return this.startProgress;
    }

    /**
     * True only when the main, x and y interpolators are all null, as with the first two
     * constructors.
     */
    public final boolean isHold() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    /**
     * Lists the values, frames and main interpolator only; the x and y interpolators and the
     * stored progress are left out.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Keyframe{");
        sb.append("startValue=");
        sb.append(this.startValue);
        sb.append(", endValue=");
        sb.append(this.endValue);
        sb.append(", startFrame=");
        sb.append(this.startFrame);
        sb.append(", endFrame=");
        sb.append(this.endFrame);
        sb.append(", interpolator=");
        sb.append(this.interpolator);
        sb.append('}');
        return sb.toString();
    }
}
