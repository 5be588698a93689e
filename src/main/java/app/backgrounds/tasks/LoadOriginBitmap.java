package app.backgrounds.tasks;

import android.graphics.Bitmap;

import c9.h_2;

import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;

/**
 * Returns the cached origin bitmap, restoring it from MMKV when it is missing or recycled.
 */
public final class LoadOriginBitmap extends T8.j_2 implements b9.c_2 {
    public final PortraitViewModel owner;

    public LoadOriginBitmap(PortraitViewModel owner, R8.c_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        va.u_2 coroutineScope = (va.u_2) scope;
        return ((LoadOriginBitmap) q((R8.c_2) continuation, coroutineScope)).s(N8.o_2.a);
    }

    @Override
    public final R8.c_2 q(R8.c_2 completion, Object value) {
        return new LoadOriginBitmap(this.owner, completion);
    }

    /**
     * Restores the bitmap from the raw bytes stored under the origin keys. Copying fails unless
     * the stored width and height fit those bytes at 4 bytes per pixel, e.g. 100x50 needs 20000
     * bytes. With no stored bytes, originBitmap becomes null.
     */
    @Override
    public final Object s(Object result) {
        N1.v_2.t(result);
        PortraitViewModel viewModel = this.owner;
        Bitmap origin = viewModel.originBitmap;
        if (origin == null || origin.isRecycled()) {
            MMKV cache = viewModel.cache;
            byte[] bytes = cache.decodeBytes("key_origin_bytes");
            Bitmap bitmap;
            if (bytes != null) {
                bitmap = Bitmap.createBitmap(cache.getInt("key_origin_width", 0), cache.getInt("key_origin_height", 0),
                        Bitmap.Config.ARGB_8888);
                h_2.d(bitmap, "createBitmap(...)");
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
            } else {
                bitmap = null;
            }
            viewModel.originBitmap = bitmap;
        }
        return viewModel.originBitmap;
    }
}
