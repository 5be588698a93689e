package app.backgrounds.tasks;

import app.coroutine.MappingTransform;

public final class FlowAdapter implements ya.g {
    public final int variant;
    public final ya.Z_2 source;

    public FlowAdapter(ya.Z_2 stateValue, int i) {
        this.variant = i;
        this.source = stateValue;
    }

    /**
     * Variant 0 passes 4 to MappingTransform and any other variant passes 5. This method always
     * returns COROUTINE_SUSPENDED.
     */
    @Override
    public final Object b(ya.h_2 collector, R8.c_2 continuation) {
        switch (this.variant) {
            case 0:
                MappingTransform flowAdapter = new MappingTransform(collector, 4);
                this.source.b(flowAdapter, continuation);
                return S8.a_2.COROUTINE_SUSPENDED;
            default:
                MappingTransform flowAdapter2 = new MappingTransform(collector, 5);
                this.source.b(flowAdapter2, continuation);
                return S8.a_2.COROUTINE_SUSPENDED;
        }
    }
}
