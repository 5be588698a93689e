/*
 * Holds one tracked value plus a growable list of DetailCallback dependents that are told when it
 * changes. Dependents register through addDependent and leave through removeDependent; update and
 * propagate notify them and then drop them all, so each registration serves one notification.
 * reset returns the object to a blank state, and ordering and toString both use id.
 */
package app.pool;

import java.util.Arrays;

/**
 * A solver variable that keeps track of the rows depending on it.
 */
public final class TrackedVariable implements Comparable {
    public int id;
    public int kind;
    public int flags;
    public boolean updated;
    public float value;
    public final float[] startValues;
    public final float[] targetValues;
    /**
     * Only the first dependentCount slots are live; the array starts at 16 and doubles when full.
     */
    public DetailCallback[] dependents;
    public int dependentCount;
    public int usageCount;
    public boolean resolved;
    public int sourceId;

    public TrackedVariable(int kind) {
        // -1 marks id and sourceId as unassigned; toString then gives "-1".
        this.id = -1;
        this.sourceId = -1;
        this.flags = 0;
        this.updated = false;
        this.startValues = new float[9];
        this.targetValues = new float[9];
        this.dependents = new DetailCallback[16];
        this.dependentCount = 0;
        this.usageCount = 0;
        this.resolved = false;
        this.kind = kind;
    }

    public final void addDependent(final DetailCallback detailCallback) {
        // Duplicates are found by identity, so adding the same callback twice keeps one entry.
        for (int i = 0; i < this.dependentCount; ++i) {
            if (this.dependents[i] == detailCallback) {
                return;
            }
        }
        if (this.dependentCount >= this.dependents.length) {
            this.dependents = Arrays.copyOf(this.dependents, this.dependents.length * 2);
        }
        this.dependents[this.dependentCount] = detailCallback;
        ++this.dependentCount;
    }

    public final void removeDependent(final DetailCallback detailCallback) {
        for (int i = 0; i < this.dependentCount; ++i) {
            if (this.dependents[i] == detailCallback) {
                // Later entries shift left one place, keeping registration order; an absent
                // callback is ignored.
                for (int j = i; j < this.dependentCount - 1; ++j) {
                    this.dependents[j] = this.dependents[j + 1];
                }
                --this.dependentCount;
                return;
            }
        }
    }

    public final void reset() {
        this.kind = 5;
        this.flags = 0;
        this.id = -1;
        this.sourceId = -1;
        this.value = 0.0f;
        this.updated = false;
        // Nulling the live slots drops their references before the count is cleared.
        for (int i = 0; i < this.dependentCount; ++i) {
            this.dependents[i] = null;
        }
        this.dependentCount = 0;
        this.usageCount = 0;
        this.resolved = false;
        Arrays.fill(this.targetValues, 0.0f);
    }

    @Override
    public final int compareTo(final Object o) {
        final TrackedVariable trackedVariable = (TrackedVariable)o;
        // Example: ids 3 and 7 give -4, so the lower id sorts first.
        return this.id - trackedVariable.id;
    }

    public final void update(final UpdateContext updateContext, final float value) {
        this.value = value;
        this.updated = true;
        // The count is read once, so dependents added during the loop are not notified, and
        // setting the count to zero afterwards discards them too.
        final int count = this.dependentCount;
        this.sourceId = -1;
        for (int i = 0; i < count; ++i) {
            this.dependents[i].onTrackedChanged(updateContext, this, false);
        }
        this.dependentCount = 0;
    }

    public final void propagate(final UpdateContext updateContext, final DetailCallback detailCallback) {
        final int count = this.dependentCount;
        for (int i = 0; i < count; ++i) {
            this.dependents[i].onPropagate(updateContext, detailCallback, false);
        }
        this.dependentCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }
}
