/*
 * Adapts a SpecificHandler to a LiveData Observer, passing every emitted value to the handler's
 * invoke. Equality and the hash code both come from the wrapped handler, so two adapters around
 * equal handlers are equal.
 */
package app.preload;

import androidx.lifecycle.Observer;
import c9.e_2;
import app.idphoto.data.SpecificHandler;

public final class LiveDataObserver implements Observer, e_2 {

    public final SpecificHandler callback;

    public LiveDataObserver(SpecificHandler callback) {
        this.callback = callback;
    }

    @Override
    public final b9.b_2 a() {
        return callback;
    }

    @Override
    public final boolean equals(Object other) {
        boolean matches;
        // Any object that implements both interfaces can match, not only another LiveDataObserver.
        if (other instanceof Observer && other instanceof e_2) {
            matches = callback.equals(((e_2) other).a());
        } else {
            matches = false;
        }
        return matches;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }
}
