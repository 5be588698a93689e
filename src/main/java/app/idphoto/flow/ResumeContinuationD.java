/*
 * Continuation frame for MappingTransform.map: on resumption it keeps the result in its field,
 * sets the top bit of label, and re-enters map with null and this frame, letting the suspended
 * mapping call continue from its stored state.
 */
package app.idphoto.flow;

import app.coroutine.MappingTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuationD extends ContinuationImpl {

    public Object result;

    public int label;

    public final MappingTransform owner;

    public ResumeContinuationD(MappingTransform transform, Continuation continuation) {
        super(continuation);
        this.owner = transform;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.owner.map(null, this);
    }
}
