/*
 * Resumes store.c the same way: the incoming value goes into result, label gains its top bit (0
 * becomes Integer.MIN_VALUE), and c is called again with null and itself.
 */
package app.portrait;

import B0.u_2;

public final class StoreReadContinuation extends T8.c_2 {
    public Object result;
    public int label;
    public final u_2 store;

    public StoreReadContinuation(u_2 delegate, R8.c_2 continuation) {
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
