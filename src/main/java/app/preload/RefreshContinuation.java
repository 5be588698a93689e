package app.preload;

import N1.v_2;
import N8.o_2;
import coroutine.core.u_2;

/**
 * Coroutine body that asks the holder's preloader to reload; startPreload launches it on the main
 * dispatcher.
 */
public final class RefreshContinuation extends T8.j_2 implements b9.c_2 {

    public final GalleryDataHolder owner;

    public RefreshContinuation(GalleryDataHolder owner, R8.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        u_2 coroutineScope = (u_2) scope;
        RefreshContinuation continuation2 =
                (RefreshContinuation) q((R8.c_2) continuation, coroutineScope);
        o_2 unit = o_2.a;
        continuation2.s(unit);
        return unit;
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object scope) {
        return new RefreshContinuation(owner, continuation);
    }

    @Override
    public final Object s(Object result) {
        v_2.t(result);
        owner.preloader.requestReload();
        return o_2.a;
    }
}
