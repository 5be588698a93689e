/*
 * Keeps the suspended state of MediaLibrary.readData, including a Mutex reference and the value
 * read so far. When resumed, invokeSuspend records the result, marks label, and calls the static
 * readData with the owner, null and itself.
 */
package app.coroutine;

import async.Mutex;

import continuations.ContinuationImpl;

public final class DataStoreReadContinuation extends ContinuationImpl {
    public Object value;
    public Mutex lock;
    public final MediaLibrary owner;
    public Object result;
    public MediaLibrary store;
    public int label;

    public DataStoreReadContinuation(MediaLibrary owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return MediaLibrary.readData(this.owner, null, this);
    }
}
