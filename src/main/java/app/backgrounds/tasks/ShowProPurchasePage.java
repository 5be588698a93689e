/*
 * Editor event stamped with a long timestamp; equality and hashing use only the stamp, so requests
 * created with different timestamps are distinct values though they carry nothing else.
 */
package app.backgrounds.tasks;

public final class ShowProPurchasePage implements EditorEvent {
    public final long timestamp;

    public ShowProPurchasePage(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowProPurchasePage)) return false;
        final ShowProPurchasePage that = (ShowProPurchasePage)other;
        if (timestamp != that.timestamp) return false;
        return true;
    }

    @Override public int hashCode() {
        return Long.hashCode(timestamp);
    }

    @Override public String toString() {
        return "ShowProPurchasePage(timestamp=" + timestamp + ")";
    }
}
