/*
 * Pairs a one-character code with an array of float values.
 */
package photos.parcel;

public final class ArrayHolder {
    public char code;
    public float[] values;
}
