/*
 * Base for read-only random-access lists. Subclasses supply size and get, and every other List
 * operation here is built on those two. Mutators throw UnsupportedOperationException, iteration
 * goes through ImmutableListIterator, and subList shares the backing list through ImmutableSubList
 * instead of copying.
 */
package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractImmutableCollection implements List, RandomAccess {
    /**
     * Shared iterator handed out for every empty list, positioned at 0 over EMPTY.
     */
    public static final ImmutableListIterator emptyIterator = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

    @Override // java.util.List
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // app.collect.AbstractImmutableCollection
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int index = 0; index < size; index++) {
            dst[index] = get(index);
        }
        return size;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        List list = (List) other;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // Random-access lists are compared by index. Any other list is walked alongside this one
        // with iterators.
        if (list instanceof RandomAccess) {
            for (int index = 0; index < size; index++) {
                Object mine = get(index);
                Object theirs = list.get(index);
                // Equal references, including two nulls, match; otherwise this list's element
                // decides through equals.
                if (mine != theirs && (mine == null || !mine.equals(theirs))) {
                    return false;
                }
            }
            return true;
        }
        ImmutableListIterator listIterator = listIterator(0);
        Iterator it = list.iterator();
        while (listIterator.hasNext()) {
            if (!it.hasNext()) {
                return false;
            }
            Object next = listIterator.next();
            Object otherNext = it.next();
            if (next != otherNext) {
                if (next == null) {
                    return false;
                }
                if (!next.equals(otherNext)) {
                    return false;
                }
            }
        }
        // Equal only if the other list has no elements left as well.
        return !it.hasNext();
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        int size = size();
        int hash = 1;
        for (int index = 0; index < size; index++) {
            // Uses the same 31-based formula as List.hashCode, so equal lists of any List type
            // hash alike. For example, elements hashing to 2 and 5 give (1*31+2)*31+5 = 1028.
            hash = (hash * 31) + get(index).hashCode();
        }
        return hash;
    }

    @Override // java.util.List
    public final int indexOf(Object element) {
        // Null is never found, so contains(null) is false. Otherwise the first index whose element
        // equals the argument wins.
        if (element == null) {
            return -1;
        }
        int size = size();
        for (int index = 0; index < size; index++) {
            if (element.equals(get(index))) {
                return index;
            }
        }
        return -1;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object element) {
        if (element == null) {
            return -1;
        }
        // Scans from the back so that the last match wins.
        for (int index = size() - 1; index >= 0; index--) {
            if (element.equals(get(index))) {
                return index;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public ImmutableList subList(int fromIndex, int toIndex) {
        // Requires 0 <= fromIndex <= toIndex <= size. The full range returns this list itself, and
        // an empty range returns EMPTY. For example, subList(2, 5) on a list of size 10 becomes a
        // view with offset 2 and length 3.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }

    @Override // java.util.List
    public final ImmutableListIterator listIterator(int index) {
        int size = size();
        // index may equal size, which places the cursor after the last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Preconditions.badPositionIndex("index", index, size));
        }
        // Empty lists reuse the shared iterator instead of allocating a new one.
        if (isEmpty()) {
            return emptyIterator;
        }
        return new ImmutableListIterator(this, index);
    }

    @Override // java.util.List
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
