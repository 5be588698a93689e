package app.idphoto.callbacks;

import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The kinds of FragmentObserver above 2 (fragment an androidx.lifecycle.O_2, extra an Observer),
 * moved out of it while the O_2 they read is not known; FragmentObserver keeps the trim's kinds.
 */
public final class PendingValueObserver implements Observer {

    public final Object fragment;
    public final Object extra;

    public PendingValueObserver(Object fragment, Object extra) {
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object value) {
                // compareAndSet passes exactly one value to the wrapped observer each time the
                // flag becomes true. Values arriving while it is false are dropped.
                if (((AtomicBoolean) ((androidx.lifecycle.O_2) this.fragment).m).compareAndSet(true, false)) {
                    ((Observer) this.extra).onChanged(value);
                    return;
                }

                return;
    }
}
