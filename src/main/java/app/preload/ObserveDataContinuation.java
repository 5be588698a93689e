/*
 * Coroutine body that builds a LiveDataObserver around a new SpecificHandler, created with 15 and
 * the holder, and hands it to the holder's geo_workers work-info LiveData.
 */
package app.preload;

import N1.v_2;
import N8.o_2;
import coroutine.core.u_2;
import androidx.lifecycle.M_2;
import app.idphoto.data.SpecificHandler;

public final class ObserveDataContinuation extends T8.j_2 implements b9.c_2 {

    public final GalleryDataHolder owner;

    public ObserveDataContinuation(GalleryDataHolder owner, R8.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        u_2 coroutineScope = (u_2) scope;
        // Makes a fresh copy bound to the given continuation, runs its body at once with Unit, and
        // returns Unit no matter what the body yields.
        ObserveDataContinuation continuation2 =
                (ObserveDataContinuation) q((R8.c_2) continuation, coroutineScope);
        o_2 unit = o_2.a;
        continuation2.s(unit);
        return unit;
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object scope) {
        return new ObserveDataContinuation(owner, continuation);
    }

    @Override
    public final Object s(Object result) {
        v_2.t(result);
        GalleryDataHolder holder = this.owner;

        M_2 liveData = holder.workInfos;
        // Each run creates a new observer and handler, so running this body twice passes two
        // separate observers.
        liveData.f(
                new LiveDataObserver(new SpecificHandler(15, holder))
        );

        return o_2.a;
    }
}
