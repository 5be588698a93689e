/*
 * List over the first length slots of an array that may be longer. The array reference is stored
 * as given and exposed through internalArray.
 */
package app.collect;

public final class RegularImmutableList extends ImmutableList {
    /**
     * Shared empty instance, also used by subList and set iteration.
     */
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public RegularImmutableList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override // app.collect.AbstractImmutableCollection
    public final int copyIntoArray(Object[] dst) {
        Object[] src = elements;
        int count = length;
        // Only the first length slots are copied, so trailing slots in elements are ignored.
        System.arraycopy(src, 0, dst, 0, count);
        return count;
    }

    @Override // app.collect.AbstractImmutableCollection
    public final int internalArrayEnd() {
        return length;
    }

    @Override // java.util.List
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, length);
        Object element = elements[index];
        // Throws NullPointerException if the slot holds null.
        element.getClass();
        return element;
    }

    @Override // app.collect.AbstractImmutableCollection
    public final int internalArrayStart() {
        return 0;
    }

    @Override // app.collect.AbstractImmutableCollection
    public final Object[] internalArray() {
        return elements;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return length;
    }
}
