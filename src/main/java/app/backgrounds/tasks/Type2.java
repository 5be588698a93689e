/*
 * Editor event wrapping an EraserType; equality compares the wrapped value by reference, and the
 * hash comes from it.
 */
package app.backgrounds.tasks;

import proto.EraserType;

public final class Type2 implements EditorEvent {
    public final EraserType type;

    public Type2(EraserType type) {
        this.type = type;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Type2)) return false;
        final Type2 that = (Type2)other;
        if (this.type != that.type) return false;
        return true;
    }

    @Override public int hashCode() {
        // Dereferences type, so hashing an instance built with null throws NullPointerException.
        return type.hashCode();
    }

    @Override public String toString() {
        return "Type(type=" + type + ")";
    }
}
