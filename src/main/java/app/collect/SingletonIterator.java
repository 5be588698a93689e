/*
 * Iterator over one element. The first next flips consumed, after which hasNext is false and next
 * throws NoSuchElementException.
 */
package app.collect;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableIterator {
    public final Object element;
    public boolean consumed;

    public SingletonIterator(Object element) {
        this.element = element;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return !consumed;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!consumed) {
            consumed = true;
            return element;
        }
        throw new NoSuchElementException();
    }
}
