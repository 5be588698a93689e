/*
 * EditorAction carrying a long timestamp; two actions are equal only when their timestamps match.
 * The hash is Long.hashCode, which XORs the high and low 32-bit halves, so a timestamp of 5 hashes
 * to 5.
 */
package app.backgrounds.tasks;

public final class TextCopyAction extends EditorAction {
    public final long timestamp;

    public TextCopyAction(long timestamp) {
        this.timestamp = timestamp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextCopyAction)) {
            return false;
        }
        return this.timestamp == ((TextCopyAction) obj).timestamp;
    }

    public final int hashCode() {
        return Long.hashCode(this.timestamp);
    }

    public final String toString() {
        return "TextCopy(timestamp=" + this.timestamp + ")";
    }
}
