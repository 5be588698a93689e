/*
 * Static helpers for clamping, point addition and interpolation. They also provide an integer
 * floor-modulo that PathUtils uses to wrap path positions, and a matcher that records a key path
 * for content whose name matches a selector at a given depth.
 */
package app.geometry;

import android.graphics.PointF;

import androidx.fragment.app.p_2;

import sync.MediaPagerAdapter;

import java.util.ArrayList;

public abstract class PointMath {
    /**
     * One static mutable point shared by every caller.
     */
    public static final PointF TEMP_POINT = new PointF();

    /**
     * Adds nothing when the name does not match. On a match, it copies parentSelector and appends
     * the content's name to the copy's keys. It then wraps that copy in another KeyPath whose
     * element is the content and adds it to matches.
     */
    public static void collectMatches(
            keypath.KeyPath selector,
            int depth,
            ArrayList matches,
            keypath.KeyPath parentSelector,
            MediaPagerAdapter content
    ) {
        if (selector.matches(depth, content.getName())) {
            String adapterName = content.getName();
            keypath.KeyPath newSelector = new keypath.KeyPath(parentSelector);
            newSelector.keys.add(adapterName);

            keypath.KeyPath matchSelector = new keypath.KeyPath(newSelector);
            matchSelector.element = content;

            matches.add(matchSelector);
        }
    }

    /**
     * When min exceeds max, the result is min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static PointF add(PointF point1, PointF point2) {
        return new PointF(
                point1.x + point2.x,
                point1.y + point2.y
        );
    }

    // Floor modulo of the truncated values.
    public static int wrapIndex(float index1, float index2) {
        // Both inputs are truncated toward zero first, so 2.9 and 10.5 act as 2 and 10. A divisor
        // that truncates to 0 throws ArithmeticException.
        int truncatedIndex1 = (int) index1;
        int truncatedIndex2 = (int) index2;

        int wrappedIndex = truncatedIndex1 / truncatedIndex2;
        // XOR of two ints is non-negative exactly when their sign bits match.
        boolean sameSign = (truncatedIndex1 ^ truncatedIndex2) >= 0;
        boolean evenlyDivisible = (truncatedIndex1 % truncatedIndex2) == 0;

        // Java division truncates toward zero, so stepping the quotient down for mixed signs with
        // a remainder turns it into a floor. For -30 and 100 the quotient 0 becomes -1, giving -30
        // + 100 = 70.
        if (!sameSign && !evenlyDivisible) {
            wrappedIndex -= 1;
        }

        return truncatedIndex1 - (truncatedIndex2 * wrappedIndex);
    }

    public static float lerp(float from, float to, float fraction) {
        return p_2.b(to, from, fraction, from);
    }
}
