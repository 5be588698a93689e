package app.backgrounds.tasks;

import app.segment.SegmentListener;

import detail.DetailCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * No face, or more than one, was found: the screen's listener is told, on the main thread.
 * Reported when the detector finds no face or several, or when the request was cancelled before
 * segmentation. Nothing happens once the screen is destroyed
 * (the callback has dropped its listener).
 */
public final class NoFaceFound extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailCallback callback;

    public NoFaceFound(DetailCallback callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NoFaceFound(callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NoFaceFound) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SegmentListener listener = callback.listener;
        if (listener != null) {
            listener.onNoFaceFound();
        }
        return Unit.INSTANCE;
    }
}
