package app.backgrounds.tasks;

import com.tencent.mmkv.MMKV;

// 释放资源的作业
public final class ClearCacheKeysJob extends T8.j_2 implements b9.c_2 {
    public final PortraitViewModel viewModel;

    public ClearCacheKeysJob(PortraitViewModel viewModel, R8.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        return ((ClearCacheKeysJob) q((R8.c_2) continuation, (va.u_2) scope)).s(N8.o_2.a);
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object value) {
        return new ClearCacheKeysJob(this.viewModel, continuation);
    }

    /**
     * Removes the pixel bytes and sizes of both saved bitmaps from the shared cache, so none of
     * the six keys the save jobs write remain.
     */
    @Override
    public final Object s(Object result) {
        N1.v_2.t(result);
        PortraitViewModel owner = this.viewModel;
        MMKV mmkv = owner.cache;
        mmkv.remove("key_portrait_bytes");
        mmkv.remove("key_origin_bytes");
        mmkv.remove("key_portrait_width");
        mmkv.remove("key_portrait_height");
        mmkv.remove("key_origin_width");
        mmkv.remove("key_origin_height");
        return N8.o_2.a;
    }
}
