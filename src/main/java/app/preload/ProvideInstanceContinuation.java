/*
 * Suspend lambda that returns the process-wide GalleryDataHolder, creating it from the captured
 * Context the first time it runs.
 */
package app.preload;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;


import android.content.Context;

public final class ProvideInstanceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public ProvideInstanceContinuation(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ProvideInstanceContinuation continuation2 =
                (ProvideInstanceContinuation) create(coroutineScope, (Continuation) continuation);
        // Unlike RefreshContinuation, this passes on invokeSuspend's result, so the caller
        // receives the holder.
        return continuation2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ProvideInstanceContinuation(context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so no holder is built after an upstream error.
        ResultKt.throwOnFailure(result);
        // Double-checked creation. Skipping the lock once the holder exists keeps repeat calls
        // cheap, and the inner check stops two coroutines that both saw null from each building a
        // holder.
        if (GalleryDataHolder.instance == null) {
            Class<GalleryDataHolder> lockClass = GalleryDataHolder.class;
            Context context = this.context;

            synchronized (lockClass) {
                if (GalleryDataHolder.instance == null) {
                    // The constructor runs under the class lock, so database, repository and
                    // WorkManager setup happen once even if several callers arrive together.
                    GalleryDataHolder.instance = new GalleryDataHolder(context);
                }
            }
        }

        GalleryDataHolder holder = GalleryDataHolder.instance;
        // Cannot be null here, since every path above either finds or assigns an instance.
        Intrinsics.checkNotNull(holder);
        return holder;
    }
}
