/*
 * Holds the locals of DataSource.load while it is suspended. Its fields keep values between
 * resumptions and label records where to continue. invokeSuspend saves the incoming input and
 * calls load again with null and this continuation.
 */
package app.coroutine;

import continuations.ContinuationImpl;

import runtime.DataFlow;

public final class DataStoreLoadContinuation extends ContinuationImpl {
    public Object first;
    public DataFlow flow;
    public final DataSource owner;
    public Object input;
    public int label;
    public Object result;
    public Object second;
    public MediaLibrary store;

    public DataStoreLoadContinuation(DataSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // Flags the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
