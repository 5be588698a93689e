/*
 * Wraps one BooleanCallback as an androidx Observer and as a CallbackSupplier, delegating value
 * changes, equality and hashing to it. The discriminator only decides which concrete type the
 * target is cast to before each call; every method uses the same mapping, so a target of another
 * type fails with ClassCastException. Equality is judged by the wrapped callback, not the wrapper,
 * so two wrappers around one callback compare equal.
 */
package app.adapter2;

import app.coroutine.WorkQueryHandler;

import app.idphoto.data.SpecificHandler;

import app.photo.PhotoCallback;

import app.album.AlbumScreenLambda;

import app.function.BooleanCallback;

import app.internal.CallbackSupplier;

import androidx.lifecycle.Observer;

/**
 * Observer that forwards every change to one of several wrapped callbacks,
 * chosen by the discriminator.
 */
public final class SwitchObserver implements Observer, CallbackSupplier {
    /**
     * Mapping: 0, 3 and 5 mean WorkQueryHandler, 1 and any value above 5 or below 0 mean
     * SpecificHandler, 2 means PhotoCallback and 4 means AlbumScreenLambda.
     */
    public final int discriminator;
    public final BooleanCallback target;

    /**
     * The discriminator is fixed here and decides every later cast; target is never reassigned.
     */
    public SwitchObserver(final BooleanCallback target, final int discriminator) {
        this.discriminator = discriminator;
        this.target = target;
    }

    @Override
    public final BooleanCallback get() {
        // Returns the target itself after the cast, so callers compare against the callback rather
        // than this wrapper.
        switch (discriminator) {
            case 0: {
                return ((WorkQueryHandler)target);
            }
            case 1: {
                return ((SpecificHandler)target);
            }
            case 2: {
                return ((PhotoCallback)target);
            }
            case 3: {
                return ((WorkQueryHandler)target);
            }
            case 4: {
                return ((AlbumScreenLambda)target);
            }
            case 5: {
                return ((WorkQueryHandler)target);
            }
            default: {
                return ((SpecificHandler)target);
            }
        }
    }

    /**
     * Example: wrappers built with one WorkQueryHandler under discriminators 0 and 3 are equal,
     * since both supply the same callback; the discriminator itself is never compared.
     */
    @Override
    public final boolean equals(final Object o) {
        switch (discriminator) {
            case 0: {
                // The other object counts as a match only if it is both an Observer and a
                // CallbackSupplier and the callback it supplies equals this target; anything else,
                // null included, gives false.
                final boolean b = o instanceof Observer;
                boolean b2 = false;
                if (b && (o instanceof CallbackSupplier)) {
                    b2 = ((WorkQueryHandler)target).equals(((CallbackSupplier)o).get());
                }
                return b2;
            }
            case 1: {
                return o instanceof Observer && o instanceof CallbackSupplier && ((SpecificHandler)target).equals(((CallbackSupplier)o).get());
            }
            case 2: {
                return o instanceof Observer && o instanceof CallbackSupplier && ((PhotoCallback)target).equals(((CallbackSupplier)o).get());
            }
            case 3: {
                final boolean b3 = o instanceof Observer;
                boolean b4 = false;
                if (b3 && (o instanceof CallbackSupplier)) {
                    b4 = ((WorkQueryHandler)target).equals(((CallbackSupplier)o).get());
                }
                return b4;
            }
            case 4: {
                final boolean b5 = o instanceof Observer;
                boolean b6 = false;
                if (b5 && (o instanceof CallbackSupplier)) {
                    b6 = ((AlbumScreenLambda)target).equals(((CallbackSupplier)o).get());
                }
                return b6;
            }
            case 5: {
                final boolean b7 = o instanceof Observer;
                boolean b8 = false;
                if (b7 && (o instanceof CallbackSupplier)) {
                    b8 = ((WorkQueryHandler)target).equals(((CallbackSupplier)o).get());
                }
                return b8;
            }
            default: {
                return o instanceof Observer && o instanceof CallbackSupplier && ((SpecificHandler)target).equals(((CallbackSupplier)o).get());
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashing the target keeps hashCode consistent with equals, which also looks only at the
        // target.
        switch (discriminator) {
            case 0: {
                return ((WorkQueryHandler)target).hashCode();
            }
            case 1: {
                return ((SpecificHandler)target).hashCode();
            }
            case 2: {
                return ((PhotoCallback)target).hashCode();
            }
            case 3: {
                return ((WorkQueryHandler)target).hashCode();
            }
            case 4: {
                return ((AlbumScreenLambda)target).hashCode();
            }
            case 5: {
                return ((WorkQueryHandler)target).hashCode();
            }
            default: {
                return ((SpecificHandler)target).hashCode();
            }
        }
    }

    @Override
    public final void onChanged(final Object o) {
        // Each change is passed on as it came to the target's invoke; the wrapper keeps no state
        // of its own.
        switch (discriminator) {
            case 0: {
                ((WorkQueryHandler)target).invoke(o);
                return;
            }
            case 1: {
                ((SpecificHandler)target).invoke(o);
                return;
            }
            case 2: {
                ((PhotoCallback)target).invoke(o);
                return;
            }
            case 3: {
                ((WorkQueryHandler)target).invoke(o);
                return;
            }
            case 4: {
                ((AlbumScreenLambda)target).invoke(o);
                return;
            }
            case 5: {
                ((WorkQueryHandler)target).invoke(o);
                return;
            }
            default: {
                ((SpecificHandler)target).invoke(o);
                return;
            }
        }
    }
}
