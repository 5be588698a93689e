/*
 * An immutable EditorEvent holding one int, size; equals and hashCode use only that value, so
 * repeated sizes compare equal.
 */
package app.backgrounds.tasks;

/**
 * Asks for a border size (SelectIndexJob).
 */
public final class SelectRequest implements EditorEvent {
    public final int size;

    public SelectRequest(int size) {
        this.size = size;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        // Null fails instanceof, so equals(null) returns false rather than throwing.
        if (!(other instanceof SelectRequest)) return false;
        return size == ((SelectRequest) other).size;
    }

    @Override public int hashCode() {
        return Integer.hashCode(size);
    }

    @Override public String toString() {
        return "SelectRequest(size=" + size + ")";
    }
}
