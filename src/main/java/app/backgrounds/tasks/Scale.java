/*
 * Editor event carrying a float scale factor, compared and hashed by value.
 */
package app.backgrounds.tasks;

public final class Scale implements EditorEvent {
    public final float scale;

    public Scale(float scale) {
        this.scale = scale;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Scale)) return false;
        final Scale that = (Scale)other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(this.scale, that.scale) != 0) return false;
        return true;
    }

    @Override public int hashCode() {
        return Float.hashCode(scale);
    }

    @Override public String toString() {
        return "Scale(scale=" + scale + ")";
    }
}
