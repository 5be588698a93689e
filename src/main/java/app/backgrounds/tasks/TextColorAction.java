/*
 * EditorAction carrying an int color. Two actions are equal when their colors match, and hashCode
 * returns the color itself, so opaque black, 0xFF000000, hashes to -16777216.
 */
package app.backgrounds.tasks;

public final class TextColorAction extends EditorAction {
    public final int color;

    public TextColorAction(int color) {
        this.color = color;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextColorAction)) {
            return false;
        }
        return this.color == ((TextColorAction) obj).color;
    }

    public final int hashCode() {
        return this.color;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextColor(color=");
        int i = this.color;
        sb.append(i);
        sb.append(")");
        return sb.toString();
    }
}
