/*
 * Immutable set of exactly one element. Membership, hashing, iteration and toString all use that
 * element directly, with no table.
 */
package app.collect;

import java.util.Iterator;

import app.adapter.PathUtils;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    @Override // app.collect.AbstractImmutableCollection
    public final int copyIntoArray(Object[] dst) {
        // dst needs at least one slot.
        dst[0] = element;
        return 1;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object other) {
        // Defers to the element's equals, so the result for null is whatever that method returns.
        return element.equals(other);
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        // Equal to the element's own hash, matching the sum-of-hashes rule RegularImmutableSet
        // follows.
        return element.hashCode();
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        return new SingletonIterator(element);
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return PathUtils.join("[", element.toString(), "]");
    }
}
