/*
 * Holds the suspended state of MappingTransform.emit. When resumed it stores the result, sets the
 * sign bit of label and calls emit again with null as the value and itself as the continuation.
 */
package app.editor.ui;

import app.coroutine.MappingTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public final MappingTransform owner;
    public int label;

    public ContinuationWrapper(MappingTransform startCoroutine, Continuation continuation) {
        super(continuation);
        this.owner = startCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
