package tuning;

import app.filter.Adjustment;

/** One row of the tune bar: its place in the list (which names it) and its adjustment. */
public final class AdjustmentHolder {
    public final int index;
    private final Adjustment adjustment;

    public AdjustmentHolder(int index, Adjustment adjustment) {
        this.index = index;
        this.adjustment = adjustment;
    }

    public Adjustment getAdjustment() {
        return adjustment;
    }
}
