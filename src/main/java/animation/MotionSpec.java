/*
 * Converts an animator resource or a list of animators into two maps keyed by animated property
 * name: one holds each animator's PropertyValuesHolder array, the other a MotionTiming with its
 * delay, duration, interpolator and repeat settings. createFromResource inflates the resource,
 * flattens an AnimatorSet to its direct children or wraps a lone animator in a list, and hands
 * that list to createFromAnimators. Equality and hashing look only at the timings map.
 */
package animation;

import collection.PropertyValueMap;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public final class MotionSpec {
    public final PropertyValueMap timings;
    public final PropertyValueMap propertyValues;
    public MotionSpec() {
        this.timings = new PropertyValueMap(0);
        this.propertyValues = new PropertyValueMap(0);
    }

    /**
     * Returns null when inflation yields nothing or when anything throws, including the
     * IllegalArgumentException that createFromAnimators raises for a child that is not an
     * ObjectAnimator, such as a nested AnimatorSet; the failure is logged with the resource ID in
     * hex.
     */
    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            if (animator instanceof AnimatorSet) {
                // Only the set's direct children are used; the set's own delay, duration and
                // ordering are not read.
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            } else if (animator != null) {
                ArrayList list = new ArrayList();
                list.add(animator);
                return createFromAnimators(list);
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    /**
     * Throws IllegalArgumentException at the first element that is not an ObjectAnimator,
     * discarding the partly built spec. Each animator's property name is the key in both maps.
     */
    public static MotionSpec createFromAnimators(ArrayList animatorList) {
        MotionSpec motionSpec = new MotionSpec();
        int i = 0;

        for(int size = animatorList.size(); i < size; ++i) {
            Animator animator = (Animator)animatorList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }

            ObjectAnimator objectAnimator = (ObjectAnimator)animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            motionSpec.propertyValues.put(propertyName, values);
            String label = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();

            TimeInterpolator mappedInterpolator;
            // AccelerateDecelerate and a missing interpolator both map to STANDARD_INTERPOLATOR,
            // Accelerate to ACCELERATE_INTERPOLATOR and Decelerate to
            // FAST_OUT_LINEAR_INTERPOLATOR; any other interpolator is stored unchanged.
            if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
                mappedInterpolator = AnimationUtils2.STANDARD_INTERPOLATOR;
            } else {
                mappedInterpolator = interpolator;
                if (interpolator instanceof AccelerateInterpolator) {
                    mappedInterpolator = AnimationUtils2.ACCELERATE_INTERPOLATOR;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    mappedInterpolator = AnimationUtils2.FAST_OUT_LINEAR_INTERPOLATOR;
                }
            }

            MotionTiming timing = new MotionTiming();
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = mappedInterpolator;
            // The animator's own repeat settings are the values that end up in the timing.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(label, timing);
        }

        return motionSpec;
    }

    /**
     * propertyValues is ignored, so two specs with equal timings are equal even when their
     * animated values differ; hashCode uses the same field to stay consistent.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MotionSpec)) {
            return false;
        } else {
            MotionSpec otherSpec = (MotionSpec)other;
            return this.timings.equals(otherSpec.timings);
        }
    }

    @Override
    public int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public String toString() {
        // The identity hash makes the text differ between instances that equals treats as equal;
        // propertyValues is not printed.
        String result = "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
        return result;
    }
}
