/*
 * Adjustment whose range is narrowed to 0 to 1 instead of the inherited -1 to 1.
 */
package app.filter;

import android.util.Range;

public final class UnitAdjustment extends Adjustment {
    public UnitAdjustment(EffectType effectType) {
        super(effectType);
    }

    @Override
    public final Range getRange() {
        return new Range(0f, 1f);
    }
}
