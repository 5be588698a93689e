/*
 * Read-only view over a range of another ImmutableList. Index i maps to source index offset + i,
 * and the internal array bounds shift by the same offset, so no elements are copied.
 */
package app.collect;

public final class ImmutableSubList extends ImmutableList {
    public final transient int offset;
    public final ImmutableList source;
    public final transient int length;

    public ImmutableSubList(ImmutableList list, int offset, int length) {
        source = list;
        this.offset = offset;
        this.length = length;
    }

    @Override // app.collect.AbstractImmutableCollection
    public final int internalArrayEnd() {
        return source.internalArrayStart() + offset + length;
    }

    @Override // java.util.List
    public final Object get(int index) {
        // Checked against the view's own length first, so an index that is inside the source but
        // past the view is rejected.
        Preconditions.checkElementIndex(index, length);
        return source.get(index + offset);
    }

    @Override // app.collect.AbstractImmutableCollection
    public final int internalArrayStart() {
        return source.internalArrayStart() + offset;
    }

    @Override // app.collect.AbstractImmutableCollection
    public final Object[] internalArray() {
        return source.internalArray();
    }

    @Override // app.collect.ImmutableList
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // Translates the range into source coordinates so that views do not stack. For example,
        // with offset 2, subList(1, 3) asks the source for 3..5.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
        ImmutableList list = source;
        int start = offset;
        return list.subList(fromIndex + start, start + toIndex);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return length;
    }
}
