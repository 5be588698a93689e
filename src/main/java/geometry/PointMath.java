package geometry;

import android.graphics.PointF;

/**
 * Point helpers for fitting clothes to the portrait landmarks (PortraitLayer.alignCloth).
 */
public final class PointMath {
    private PointMath() {
    }

    /**
     * The point halfway between a and b, as a new PointF.
     */
    public static PointF midpoint(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2f, (a.y + b.y) / 2f);
    }
}
