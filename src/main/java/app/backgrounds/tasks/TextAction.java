/*
 * EditorAction carrying a non-null text, checked in the constructor. Two actions are equal when
 * their texts are equal, and the hash is the text's own hash, so equals and hashCode agree; for
 * example, text "ab" hashes to 97 * 31 + 98 = 3105.
 */
package app.backgrounds.tasks;

public final class TextAction extends EditorAction {

    public final String text;

    public TextAction(String text) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextAction)) {
            return false;
        }
        TextAction textAction = (TextAction) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, textAction.text)) {
            return false;
        }
        return true;
    }
    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Text(text=");
        String string = this.text;
        sb.append(string);
        sb.append(")");
        return sb.toString();
    }
}
