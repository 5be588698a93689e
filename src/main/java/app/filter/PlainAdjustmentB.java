/*
 * Adjustment for a caller-chosen effect type that keeps the inherited -1 to 1 range.
 */
package app.filter;

public final class PlainAdjustmentB extends Adjustment {
    public PlainAdjustmentB(EffectType type) {
        super(type);
    }
}
