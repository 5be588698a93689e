/*
 * Hash set that keeps its elements twice: elements, in insertion order, serves iteration and
 * copying, and table, a power-of-two open-addressed array, serves lookups. hash is the sum of the
 * element hashes and mask is the table length minus one. Iteration goes through a
 * RegularImmutableList cached in asList.
 */
package app.collect;

import java.util.Iterator;

public final class RegularImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * An empty table makes contains return false before any probing.
     */
    public static final RegularImmutableSet EMPTY_SET = new RegularImmutableSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public RegularImmutableSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override // app.collect.AbstractImmutableCollection
    public final int copyIntoArray(Object[] dst) {
        Object[] src = elements;
        int count = size;
        System.arraycopy(src, 0, dst, 0, count);
        return count;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object element) {
        Object[] slots = table;
        if (element != null && slots.length != 0) {
            // Starts at the same scrambled-hash slot fromArray used and steps forward, wrapping
            // through mask. fromArray keeps the table at most 70% full, so a probe reaches an
            // empty slot, which proves the element is absent.
            for (int slot = mask & (Integer.rotateLeft(element.hashCode() * (-862048943), 15) * 461845907); slot < slots.length; slot = (slot + 1) & mask) {
                Object candidate = slots[slot];
                if (candidate == null) {
                    return false;
                }
                if (candidate.equals(element)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override // app.collect.AbstractImmutableCollection
    public final int internalArrayEnd() {
        return size;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        return hash;
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        ImmutableList immutableList = asList;
        if (immutableList == null) {
            // Built on first iteration and cached. Size 0 reuses EMPTY.
            immutableList = size == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(size, elements);
            asList = immutableList;
        }
        return immutableList.listIterator(0);
    }

    @Override // app.collect.AbstractImmutableCollection
    public final int internalArrayStart() {
        return 0;
    }

    @Override // app.collect.AbstractImmutableCollection
    public final Object[] internalArray() {
        return elements;
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return size;
    }
}
