/*
 * Wraps a Kotlin one-argument function as a LiveData Observer and passes each changed value to it.
 * Equality and hashing go through the wrapped function, so two adapters around the same function
 * are equal.
 */
package app.idphoto.callbacks;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverFunctionAdapter implements Observer, FunctionAdapter {

    public final Function1 function;
    /**
     * Never changes behaviour: every branch of every method does the same thing.
     */
    public final int kind;

    public ObserverFunctionAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (kind) {
            case 0:
            default:
                return this.function;
        }

    }

    @Override
    public final boolean equals(Object other) {
        switch (kind) {
            case 0:
                // Matches any Observer that is also a FunctionAdapter, not only this class. A
                // plain Observer is never equal.
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    return this.function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
            default:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    return this.function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                // Hashing the same function that equals compares keeps the two consistent.
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }

    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
            default:
                // The function's return value is discarded.
                this.function.invoke(value);
        }

    }
}
