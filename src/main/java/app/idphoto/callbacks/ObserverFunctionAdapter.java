package app.idphoto.callbacks;

import androidx.lifecycle.Observer;

/**
 * Adapts a function to Observer. Every kind behaves the same.
 */
public final class ObserverFunctionAdapter implements Observer, c9.e_2 {

    public final b9.b_2 function;
    public final int kind;

    public ObserverFunctionAdapter(b9.b_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final b9.b_2 a() {
        switch (kind) {
            case 0:
            default:
                return this.function;
        }

    }

    /**
     * Equal to any Observer that is also c9.e_2 and whose a() result equals this function. Two
     * wrappers of one function therefore count as the same observer, and hashCode follows the
     * function to match.
     */
    @Override
    public final boolean equals(Object other) {
        switch (kind) {
            case 0:
                if (other instanceof Observer && other instanceof c9.e_2) {
                    return this.function.equals(((c9.e_2) other).a());
                }
                return false;
            default:
                if (other instanceof Observer && other instanceof c9.e_2) {
                    return this.function.equals(((c9.e_2) other).a());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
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
                this.function.l(value);
        }

    }
}
