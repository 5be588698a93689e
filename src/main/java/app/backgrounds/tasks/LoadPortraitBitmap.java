/*
 * Suspend lambda that returns the view model's portrait bitmap. A null or recycled copy is
 * replaced by one rebuilt from the ARGB_8888 pixel bytes and the width and height stored in MMKV.
 * invoke builds a new instance via create and runs the body directly. Nothing in the body
 * suspends, so one call yields the bitmap.
 */
package app.backgrounds.tasks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;

/**
 * Returns the cached portrait bitmap, restoring it from MMKV when it is missing or recycled.
 */
public final class LoadPortraitBitmap extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PortraitViewModel owner;

    public LoadPortraitBitmap(PortraitViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((LoadPortraitBitmap) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadPortraitBitmap(this.owner, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result; invoke always supplies Unit, so a direct call proceeds.
        ResultKt.throwOnFailure(result);
        PortraitViewModel viewModel = this.owner;
        Bitmap portrait = viewModel.portrait;
        if (portrait == null || portrait.isRecycled()) {
            MMKV cache = viewModel.cache;
            byte[] bytes = cache.decodeBytes("key_portrait_bytes");
            Bitmap bitmap;
            if (bytes != null) {
                // A missing width or height key reads as 0, and createBitmap rejects a zero
                // dimension by throwing.
                bitmap = Bitmap.createBitmap(cache.getInt("key_portrait_width", 0), cache.getInt("key_portrait_height", 0),
                        Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                // Needs width × height × 4 bytes; a 200 × 100 portrait needs 80,000, and fewer
                // bytes make the copy throw.
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
            } else {
                bitmap = null;
            }
            // Caches the rebuilt bitmap, or null when nothing was saved, so later calls reuse it
            // without touching MMKV.
            viewModel.portrait = bitmap;
        }
        return viewModel.portrait;
    }
}
