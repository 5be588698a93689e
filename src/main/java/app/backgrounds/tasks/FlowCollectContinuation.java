/*
 * Resumption state for a suspended call of MappingTransform.c: s stores the delivered result in
 * result and calls c again with this object.
 */
package app.backgrounds.tasks;

import app.coroutine.MappingTransform;

public final class FlowCollectContinuation extends T8.c_2 {
    public Object result;
    public int label;
    public final MappingTransform collector;

    public FlowCollectContinuation(MappingTransform mappingTransform, R8.c_2 continuation) {
        super(continuation);
        this.collector = mappingTransform;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE keeps the low bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.collector.c(null, this);
    }
}
