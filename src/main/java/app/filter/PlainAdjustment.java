/*
 * Adjustment for a caller-chosen effect type that keeps the inherited -1 to 1 range.
 */
package app.filter;

public final class PlainAdjustment extends Adjustment {
    public PlainAdjustment(EffectType type) {
        super(type);
    }
}
