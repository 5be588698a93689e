/*
 * Turns a raw pixel buffer into a bitmap the size of the given rect, stores it as the task's
 * result, and then wakes one thread waiting on the shared lock object.
 */
package app.photo;

import android.graphics.Bitmap;
import android.graphics.RectF;

import callback.BooleanCallback;

import java.nio.ByteBuffer;

/**
 * Takes the rendered pixels for an IdPhotoTask and wakes the thread waiting on lock (kind 0 of
 * PhotoCallback, moved out of it).
 */
public final class RenderedPixelsCallback implements BooleanCallback {
    public final IdPhotoTask owner;
    public final RectF data;
    public final Object lock;

    public RenderedPixelsCallback(IdPhotoTask owner, RectF data, Object lock) {
        this.owner = owner;
        this.data = data;
        this.lock = lock;
    }

    @Override
    public final Object onPixelsReady(Object obj) {
                IdPhotoTask task = this.owner;
                RectF rectF = this.data;
                Object opt = this.lock;
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // The int casts truncate fractional sizes. At ARGB_8888 the buffer must hold at
                // least width × height × 4 bytes, or the copy below fails.
                Bitmap result = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
                task.result = result;
                result.copyPixelsFromBuffer(byteBuffer);
                // The notify happens only after the pixels are in place. It must be done while
                // holding the same object the waiter calls wait on.
                synchronized (opt) {
                    opt.notify();
                }
                return null;
    }
}
