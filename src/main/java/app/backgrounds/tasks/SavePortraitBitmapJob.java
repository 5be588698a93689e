/*
 * Background body behind PortraitViewModel.setPortraitBitmap. It works like the origin save job
 * but under the portrait keys: it recycles the replaced portrait, then stores the new one's raw
 * pixels, width and height in the MMKV cache.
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

// 保存人像位图的作业
public final class SavePortraitBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap previous;
    public final Bitmap bitmap;
    public final PortraitViewModel viewModel;
    /**
     * Shared by all portrait save jobs; origin save jobs lock on a separate object, so the two
     * kinds can run at the same time.
     */
    private static final Object LOCK = new Object();

    public SavePortraitBitmapJob(Bitmap previous, Bitmap bitmap, PortraitViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.previous = previous;
        this.bitmap = bitmap;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SavePortraitBitmapJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SavePortraitBitmapJob(this.previous, this.bitmap, this.viewModel, continuation);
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
        // There is no null check here because setPortraitBitmap rejects null before launching this
        // job. A bitmap recycled before the job runs is skipped, which leaves the older entries in
        // place.
        if (!current.isRecycled()) {
            int i = current.getWidth() * current.getHeight() * 4;
            ByteBuffer allocate = ByteBuffer.allocate(i);
            current.copyPixelsToBuffer(allocate);
            ((Buffer) allocate).rewind();
            byte[] bytes = new byte[i];
            allocate.get(bytes);
            PortraitViewModel viewModel = this.viewModel;
            viewModel.cache.encode("key_portrait_bytes", bytes);
            viewModel.cache.putInt("key_portrait_width", current.getWidth());
            viewModel.cache.putInt("key_portrait_height", current.getHeight());
        }
        }
        return Unit.INSTANCE;
    }
}
