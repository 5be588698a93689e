/*
 * Adjustment for a caller-chosen effect type whose getRange override returns -1 to 1.
 */
package app.filter;

import android.util.Range;

public final class SignedAdjustment extends Adjustment {
    public SignedAdjustment(EffectType type) {
        super(type);
    }

    @Override
    public final Range getRange() {
        return new Range(-1f, 1f);
    }
}
