/*
 * Receives the composed pixels for one renderBitmap call, copies them into a new bitmap on the
 * waiting IDPhotoSaveRunnable, and then wakes that thread through the lock they share.
 */
package app.photo;

import android.graphics.Bitmap;

import callback.BooleanCallback;

import java.nio.ByteBuffer;

public final class PixelBufferCallback implements BooleanCallback {

    public final IDPhotoSaveRunnable source;
    public final int width;
    public final int height;
    public final Object lock;

    public PixelBufferCallback(IDPhotoSaveRunnable source, int width, int height, Object lock) {
        this.source = source;
        this.width = width;
        this.height = height;
        this.lock = lock;
    }

    @Override
    public final Object onPixelsReady(Object pixels) {
        IDPhotoSaveRunnable runnable = this.source;
        int width = this.width;
        int height = this.height;
        Object lock = this.lock;
        // The buffer must hold width*height*4 bytes from its current position for
        // copyPixelsFromBuffer to fill the bitmap.
        ByteBuffer buffer = (ByteBuffer) pixels;
        // Assigned before the lock is taken. Releasing the lock after notify publishes it to the
        // thread in renderBitmap.
        runnable.resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        runnable.resultBitmap.copyPixelsFromBuffer(buffer);
        // Wake the thread waiting in renderBitmap().
        synchronized (lock) {
            lock.notify();
        }
        return null;
    }
}
