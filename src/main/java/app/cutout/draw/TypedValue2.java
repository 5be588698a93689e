/*
 * Immutable pairing of an integer type code with an arbitrary value.
 */
package app.cutout.draw;

public final class TypedValue2 {
    public final int type;
    public final Object value;

    public TypedValue2(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
