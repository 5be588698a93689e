/*
 * Continuation frame for PhotoFlowCollector.emit: on resumption invokeSuspend stores the result,
 * sets the top bit of label, and re-enters emit with this frame and a null value, so the call
 * resumes from its saved state.
 */
package app.idphoto.flow;

import app.loader2.PhotoFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PhotoFlowCollector owner;

    public ResumeContinuation(PhotoFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
