package app.detail;

import androidx.lifecycle.Observer;

import runtime.FunctionAdapter;
import runtime.LambdaBase;

import functions.BooleanCallback;

/**
 * Adapts a BooleanCallback to an Observer. Every kind behaves the same.
 */
public final class ObserverFunctionWrapper implements Observer, FunctionAdapter {
    public final int kind;
    public final LambdaBase function;

    public ObserverFunctionWrapper(BooleanCallback booleanCallback, int kind) {
        this.kind = kind;
        // A callback that is not a LambdaBase throws ClassCastException here.
        this.function = (LambdaBase) booleanCallback;
    }

    @Override
    public final BooleanCallback getFunction() {
        switch (this.kind) {
            case 0:
                return (BooleanCallback) this.function;
            case 1:
                return (BooleanCallback) this.function;
            case 2:
                return (BooleanCallback) this.function;
            default:
                return (BooleanCallback) this.function;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashing both come from the wrapped function, so two wrappers around the
        // same function compare equal and hash alike.
        switch (this.kind) {
            case 0:
                // The other object must be both an Observer and a FunctionAdapter; anything else
                // is unequal.
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunction());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunction());
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunction());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunction());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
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
        // Every change is passed straight to the function, null values included.
        switch (this.kind) {
            case 0:
                ((BooleanCallback) this.function).invoke(obj);
                return;
            case 1:
                ((BooleanCallback) this.function).invoke(obj);
                return;
            case 2:
                ((BooleanCallback) this.function).invoke(obj);
                return;
            default:
                ((BooleanCallback) this.function).invoke(obj);
                return;
        }
    }
}
