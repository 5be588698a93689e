/*
 * Wraps a Kotlin one-argument function so it can be registered wherever an androidx Observer is
 * expected. Each onChanged value is passed straight to the function and the result is dropped.
 * equals and hashCode delegate to the wrapped function, so two wrappers around the same function
 * count as one in lookups and removals. The kind field is stored and switched on, but it never
 * changes the outcome and is not part of equality.
 */
package app.detail;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a function of one argument to an Observer. Every kind behaves the same.
 */
public final class ObserverFunctionWrapper implements Observer, FunctionAdapter {
    public final int kind;
    public final Lambda function;

    /**
     * The function must actually be a Lambda instance; any other Function1 makes this cast throw
     * ClassCastException.
     */
    public ObserverFunctionWrapper(Function1 booleanCallback, int kind) {
        this.kind = kind;
        this.function = (Lambda) booleanCallback;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        // Returns the wrapped function itself. equals on another wrapper relies on this to compare
        // delegates.
        switch (this.kind) {
            case 0:
                return (Function1) this.function;
            case 1:
                return (Function1) this.function;
            case 2:
                return (Function1) this.function;
            default:
                return (Function1) this.function;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Equality needs the other object to be both an Observer and a FunctionAdapter. It
                // then compares this function with that object's delegate, whatever its kind.
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // This matches equals, since both are derived only from the wrapped function.
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // The value goes unchanged to the function's invoke, and whatever invoke returns is
        // ignored.
        switch (this.kind) {
            case 0:
                ((Function1) this.function).invoke(obj);
                return;
            case 1:
                ((Function1) this.function).invoke(obj);
                return;
            case 2:
                ((Function1) this.function).invoke(obj);
                return;
            default:
                ((Function1) this.function).invoke(obj);
                return;
        }
    }
}
