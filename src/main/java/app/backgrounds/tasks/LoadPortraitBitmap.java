package app.backgrounds.tasks;

import android.graphics.Bitmap;

import c9.h_2;

import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;

/**
 * Returns the cached portrait bitmap, restoring it from MMKV when it is missing or recycled.
 */
public final class LoadPortraitBitmap extends T8.j_2 implements b9.c_2 {
    public final PortraitViewModel owner;

    public LoadPortraitBitmap(PortraitViewModel owner, R8.c_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        va.u_2 coroutineScope = (va.u_2) scope;
        return ((LoadPortraitBitmap) q((R8.c_2) continuation, coroutineScope)).s(N8.o_2.a);
    }

    @Override
    public final R8.c_2 q(R8.c_2 completion, Object value) {
        return new LoadPortraitBitmap(this.owner, completion);
    }

    /**
     * Restores the bitmap from the raw bytes stored under the portrait keys. Copying fails unless
     * the stored width and height fit those bytes at 4 bytes per pixel, e.g. 100x50 needs 20000
     * bytes. With no stored bytes, portraitBitmap becomes null.
     */
    @Override
    public final Object s(Object result) {
        N1.v_2.t(result);
        PortraitViewModel viewModel = this.owner;
        Bitmap portrait = viewModel.portraitBitmap;
        if (portrait == null || portrait.isRecycled()) {
            MMKV cache = viewModel.cache;
            byte[] bytes = cache.decodeBytes("key_portrait_bytes");
            Bitmap bitmap;
            if (bytes != null) {
                bitmap = Bitmap.createBitmap(cache.getInt("key_portrait_width", 0), cache.getInt("key_portrait_height", 0),
                        Bitmap.Config.ARGB_8888);
                h_2.d(bitmap, "createBitmap(...)");
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
            } else {
                bitmap = null;
            }
            viewModel.portraitBitmap = bitmap;
        }
        return viewModel.portraitBitmap;
    }
}
