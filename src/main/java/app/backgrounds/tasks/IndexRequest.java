/*
 * An immutable EditorEvent holding one int, color, with value equality, so requests with equal
 * colors are equal and hash alike.
 */
package app.backgrounds.tasks;

/**
 * Asks for a border color (EditorViewModel.selectIndex through IndexUpdateJob).
 */
public final class IndexRequest implements EditorEvent {
    public final int color;

    public IndexRequest(int color) {
        this.color = color;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        // A SelectRequest with the same number is still unequal, since only IndexRequest passes
        // this check.
        if (!(other instanceof IndexRequest)) return false;
        return color == ((IndexRequest) other).color;
    }

    @Override public int hashCode() {
        return Integer.hashCode(color);
    }

    @Override public String toString() {
        return "IndexRequest(color=" + color + ")";
    }
}
