/*
 * Editor action carrying one boolean, addDefaultText; equality, hash and text form depend on it
 * alone, so any two instances with the same value compare equal and hash alike.
 */
package app.backgrounds.tasks;

public final class OnTextEditorShowed extends EditorAction {
    public final boolean addDefaultText;

    public OnTextEditorShowed(boolean addDefaultText) {
        this.addDefaultText = addDefaultText;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnTextEditorShowed)) return false;
        final OnTextEditorShowed that = (OnTextEditorShowed)other;
        if (addDefaultText != that.addDefaultText) return false;
        return true;
    }

    @Override public int hashCode() {
        return Boolean.hashCode(addDefaultText);
    }

    @Override public String toString() {
        return "OnTextEditorShowed(addDefaultText=" + addDefaultText + ")";
    }
}
