/*
 * Coroutine body that deletes from the view model's MMKV cache the six entries the save jobs
 * write: bytes, width and height of both the portrait and the origin bitmap.
 * PortraitViewModel.onCleared launches it after recycling both bitmaps.
 */
package app.backgrounds.tasks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.tencent.mmkv.MMKV;

// 释放资源的作业
public final class ClearCacheKeysJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PortraitViewModel viewModel;

    public ClearCacheKeysJob(PortraitViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call makes a fresh copy bound to the given continuation through create, then runs
        // the body on that copy.
        return ((ClearCacheKeysJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearCacheKeysJob(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the job was resumed with a failure; the body itself never suspends, so it
        // finishes in one call.
        ResultKt.throwOnFailure(result);
        PortraitViewModel owner = this.viewModel;
        MMKV mmkv = owner.cache;
        mmkv.remove("key_portrait_bytes");
        mmkv.remove("key_origin_bytes");
        mmkv.remove("key_portrait_width");
        mmkv.remove("key_portrait_height");
        mmkv.remove("key_origin_width");
        mmkv.remove("key_origin_height");
        return Unit.INSTANCE;
    }
}
