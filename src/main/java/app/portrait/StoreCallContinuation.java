/*
 * Resumes store.c: s saves the incoming value in result, sets the sign bit of label while keeping
 * its low bits, and calls c again with null and this object.
 */
package app.portrait;

import B0.u_2;

public final class StoreCallContinuation extends T8.c_2 {
    public Object result;
    public int label;
    public final u_2 store;

    public StoreCallContinuation(u_2 delegate, R8.c_2 continuation) {
        super(continuation);
        this.store = delegate;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return store.c(null, this);
    }
}
