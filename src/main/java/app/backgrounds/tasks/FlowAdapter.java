/*
 * Flow that relays a MutableStateFlow through a BackgroundListFilter built around the downstream
 * collector. EditorViewModel turns variant 0 into primaryList and variant 1 into secondaryList,
 * both fed by the same specifics flow. The variant alone therefore decides which filter setting
 * each list gets.
 */
package app.backgrounds.tasks;

import app.coroutine.BackgroundListFilter;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowAdapter implements Flow {
    public final int variant;
    public final MutableStateFlow source;

    public FlowAdapter(MutableStateFlow stateValue, int i) {
        this.variant = i;
        this.source = stateValue;
    }

    /**
     * Variant 0 passes 4 to BackgroundListFilter and any other variant passes 5. This method always
     * returns COROUTINE_SUSPENDED.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                BackgroundListFilter flowAdapter = new BackgroundListFilter(collector, 4);
                // A StateFlow's collect never completes normally, so this call keeps running for
                // as long as the collector is active.
                this.source.collect(flowAdapter, continuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            default:
                BackgroundListFilter flowAdapter2 = new BackgroundListFilter(collector, 5);
                this.source.collect(flowAdapter2, continuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
    }
}
