package app.coroutine;

import continuations.ContinuationImpl;

import coroutines.Continuation;

/**
 * Keeps the state of a suspended transform call. Resuming stores the result and re-enters
 * MappingTransform.c with this continuation.
 */
public final class DataStoreUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingTransform owner;

    public DataStoreUpdateContinuation(MappingTransform owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(null, this);
    }
}
