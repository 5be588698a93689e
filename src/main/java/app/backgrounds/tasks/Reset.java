/*
 * Editor event stamped with a long timestamp; two Resets are equal only when their stamps match,
 * so Resets made at different times stay distinct, and the hash is Long.hashCode of the stamp.
 */
package app.backgrounds.tasks;

public final class Reset implements EditorEvent {
    public final long timestamp;

    public Reset(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Reset)) return false;
        final Reset that = (Reset)other;
        if (timestamp != that.timestamp) return false;
        return true;
    }

    @Override public int hashCode() {
        return Long.hashCode(timestamp);
    }

    @Override public String toString() {
        return "Reset(timestamp=" + timestamp + ")";
    }
}
