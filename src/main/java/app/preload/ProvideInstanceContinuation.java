package app.preload;

import N1.v_2;
import N8.o_2;
import coroutine.core.u_2;

import android.content.Context;

/**
 * Coroutine body that returns the shared GalleryDataHolder, creating it on first use.
 */
public final class ProvideInstanceContinuation extends T8.j_2 implements b9.c_2 {

    public final Context context;

    public ProvideInstanceContinuation(Context context, R8.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        u_2 coroutineScope = (u_2) scope;
        ProvideInstanceContinuation continuation2 =
                (ProvideInstanceContinuation) q((R8.c_2) continuation, coroutineScope);
        // Unlike the sibling bodies, this returns the holder itself instead of Unit.
        return continuation2.s(o_2.a);
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object scope) {
        return new ProvideInstanceContinuation(context, continuation);
    }

    @Override
    public final Object s(Object result) {
        v_2.t(result);
        // The unlocked check skips the monitor once the holder exists. The locked recheck stops
        // two threads from both constructing one.
        if (GalleryDataHolder.instance == null) {
            Class<GalleryDataHolder> lockClass = GalleryDataHolder.class;
            Context context = this.context;

            synchronized (lockClass) {
                if (GalleryDataHolder.instance == null) {
                    GalleryDataHolder.instance = new GalleryDataHolder(context);
                }
            }
        }

        GalleryDataHolder holder = GalleryDataHolder.instance;
        c9.h_2.b(holder);
        return holder;
    }
}
