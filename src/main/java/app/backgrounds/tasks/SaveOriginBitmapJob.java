/*
 * Background body behind PortraitViewModel.setOriginBitmap. Under a lock it recycles the bitmap
 * being replaced, then copies the new bitmap's raw pixels into the MMKV cache along with its width
 * and height. invoke makes a fresh copy through create and runs the body at once.
 */
package app.backgrounds.tasks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// 保存原始位图的作业
public final class SaveOriginBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap previous;
    public final Bitmap bitmap;
    public final PortraitViewModel viewModel;
    /**
     * Static, so all origin save jobs share it and one job's recycle-and-write cannot interleave
     * with another's; portrait save jobs use their own lock.
     */
    private static final Object LOCK = new Object();

    public SaveOriginBitmapJob(Bitmap previous, Bitmap bitmap, PortraitViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.previous = previous;
        this.bitmap = bitmap;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveOriginBitmapJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveOriginBitmapJob(this.previous, this.bitmap, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        synchronized (LOCK) {
        Bitmap previous = this.previous;
        if (previous != null && !previous.isRecycled()) {
            previous.recycle();
        }
        Bitmap current = this.bitmap;
        // If there is no bitmap (the camera's photo) or it was recycled before the job runs, it is
        // skipped and any earlier origin entries stay in the cache.
        if (current != null && !current.isRecycled()) {
            // Four bytes per pixel: a 1000 x 1500 bitmap needs 1000 * 1500 * 4 = 6,000,000 bytes.
            int i = current.getWidth() * current.getHeight() * 4;
            ByteBuffer allocate = ByteBuffer.allocate(i);
            current.copyPixelsToBuffer(allocate);
            ((Buffer) allocate).rewind();
            byte[] bytes = new byte[i];
            allocate.get(bytes);
            PortraitViewModel viewModel = this.viewModel;
            // Raw pixel bytes carry no size, so width and height are stored beside them, and a
            // reader needs all three entries to rebuild the bitmap.
            viewModel.cache.encode("key_origin_bytes", bytes);
            viewModel.cache.putInt("key_origin_width", current.getWidth());
            viewModel.cache.putInt("key_origin_height", current.getHeight());
        }
        }
        return Unit.INSTANCE;
    }
}
