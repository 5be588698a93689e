/*
 * Adjustment for a caller-chosen effect type that keeps the inherited -1 to 1 range.
 */
package app.filter;

public final class PlainAdjustmentC extends Adjustment {
    public PlainAdjustmentC(EffectType type) {
        super(type);
    }
}
