/*
 * Resumption state for a suspended call of MappingTransform.c: s keeps the delivered result in
 * result and re-enters c with this object.
 */
package app.backgrounds.tasks;

import app.coroutine.MappingTransform;

public final class FlowEmitContinuation extends T8.c_2 {
    public Object result;
    public int label;
    public final MappingTransform collector;

    public FlowEmitContinuation(MappingTransform mappingTransform, R8.c_2 continuation) {
        super(continuation);
        this.collector = mappingTransform;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE keeps the low bits, so a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.collector.c(null, this);
    }
}
