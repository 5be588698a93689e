package app.backgrounds.tasks;

import app.segment.SegmentListener;

import detail.DetailCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Segmentation failed: the screen's listener is told, on the main thread.
 * Reported when segmentation or the delivery of its result throws, or when the photo cannot be read. Nothing happens once the screen is destroyed
 * (the callback has dropped its listener).
 */
public final class SegmentationFailure extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailCallback callback;

    public SegmentationFailure(DetailCallback callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SegmentationFailure(callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SegmentationFailure) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SegmentListener listener = callback.listener;
        if (listener != null) {
            listener.onFailure();
        }
        return Unit.INSTANCE;
    }
}
