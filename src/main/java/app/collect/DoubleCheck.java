/*
 * Memoizes a ScopedProvider with double-checked locking, so the delegate's get runs at most once
 * per wrapper. Later calls read the volatile instance without taking the lock.
 */
package app.collect;

public final class DoubleCheck implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedProvider delegate;
    public volatile Object instance;

    public static DoubleCheck wrap(ScopedProvider scopedProvider) {
        // An existing DoubleCheck is returned as is, so wrapping twice adds no second layer.
        if ((Object) scopedProvider instanceof DoubleCheck) {
            return (DoubleCheck) (Object) scopedProvider;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.delegate = scopedProvider;
        return doubleCheck;
    }

    @Override // app.collect.Provider
    public final Object get() {
        Object current = instance;
        Object uninitialized = UNINITIALIZED;
        if (current != uninitialized) {
            return current;
        }
        synchronized (this) {
            Object rechecked = instance;
            if (rechecked != uninitialized) {
                return rechecked;
            }
            Object created = delegate.get();
            // Re-read because delegate.get may have re-entered this get on the same thread, since
            // the lock is reentrant, and stored a value there. A different value means a cycle.
            Object stored = instance;
            if (stored != uninitialized && stored != created) {
                throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + stored + " & " + created + ". This is likely due to a circular dependency.");
            }
            instance = created;
            // The delegate is no longer needed once instance is set, so it is released.
            delegate = null;
            return created;
        }
    }
}
