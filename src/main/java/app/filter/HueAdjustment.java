/*
 * Adjustment fixed to BASE_HUE with range -1 to 1. It makes a second getParameter call on the same
 * algorithm handle for parameter2.
 */
package app.filter;

import android.util.Range;

public final class HueAdjustment extends Adjustment {
    public final NativeParam parameter2 = new NativeParam(handle);
    public HueAdjustment() {
        super(EffectType.BASE_HUE);
    }

    @Override
    public final Range getRange() {
        return new Range(-1f, 1f);
    }
}
