/*
 * Handles a store message together with an optional cause. Only an UpdateMessage gets a reply: its
 * channel receives a ClosedSignal. Any other message is ignored, and every call returns Unit.
 */
package app.coroutine;

import async.ClosedSignal;

import core.Unit;

import functions.CoroutineFunction;

import runtime.Intrinsics;
import runtime.LambdaBase;

import java.util.concurrent.CancellationException;

public final class DataStoreScopeErrorHandler extends LambdaBase implements CoroutineFunction {
    /**
     * One shared two-argument instance, so callers need not build their own.
     */
    public static final DataStoreScopeErrorHandler INSTANCE = new DataStoreScopeErrorHandler(2);

    public DataStoreScopeErrorHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        StoreMessage message = (StoreMessage) first;
        Throwable cause = (Throwable) second;
        Intrinsics.checkNotNullParameter(message, "msg");
        if (message instanceof UpdateMessage) {
            UpdateMessage update = (UpdateMessage) message;
            // A null cause is replaced with a fresh CancellationException, so the signal sent on
            // the channel always carries an error.
            Throwable error = cause == null
                    ? new CancellationException("DataStore scope was cancelled before updateData could complete") : cause;
            update.channel.send(new ClosedSignal(error, false));
        }
        return Unit.INSTANCE;
    }
}
