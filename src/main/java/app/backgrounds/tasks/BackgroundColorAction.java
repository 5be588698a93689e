/*
 * EditorEvent that carries one BackgroundColor; it implements EditorEvent directly rather than
 * extending EditorAction. Equality and hash depend only on color, and a null color is accepted:
 * two null colors compare equal and hash to 0.
 */
package app.backgrounds.tasks;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

public final class BackgroundColorAction implements EditorEvent {
    public final BackgroundColor color;

    public BackgroundColorAction(BackgroundColor color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundColorAction)) {
            return false;
        }
        BackgroundColorAction colorAction = (BackgroundColorAction) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.color, colorAction.color);
    }

    @Override
    public final int hashCode() {
        return this.color == null ? 0 : this.color.hashCode();
    }

    @Override
    public final String toString() {
        return "BgColor(color=" + this.color + ")";
    }
}
