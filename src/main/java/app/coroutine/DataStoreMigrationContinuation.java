/*
 * Keeps the state of MediaLibrary.migrate while it is suspended, including an iterator and the
 * current key, value and source. When resumed, invokeSuspend saves the input, marks label, and
 * calls migrate again with this continuation so it continues from its saved point.
 */
package app.coroutine;

import continuations.ContinuationImpl;

import java.io.Serializable;
import java.util.Iterator;

public final class DataStoreMigrationContinuation extends ContinuationImpl {
    public Iterator iterator;
    public final MediaLibrary owner;
    public Object input;
    public int label;
    public Object result;
    public Serializable key;
    public DataSource source;
    public MediaLibrary store;
    public Object value;

    public DataStoreMigrationContinuation(MediaLibrary owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // Flags the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.migrate(this);
    }
}
