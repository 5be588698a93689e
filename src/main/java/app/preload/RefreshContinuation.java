/*
 * Suspend lambda, launched by GalleryDataHolder.startPreload, that asks the holder's loader to
 * reload.
 */
package app.preload;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;


public final class RefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GalleryDataHolder owner;

    public RefreshContinuation(GalleryDataHolder owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        RefreshContinuation continuation2 =
                (RefreshContinuation) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's value is dropped and Unit is always returned, unlike
        // ProvideInstanceContinuation, which returns its result.
        continuation2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each copy binds the same holder to the new continuation, so a restart still reloads that
        // holder's loader.
        return new RefreshContinuation(owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any reload is requested.
        ResultKt.throwOnFailure(result);
        owner.preloader.requestReload();
        return Unit.INSTANCE;
    }
}
