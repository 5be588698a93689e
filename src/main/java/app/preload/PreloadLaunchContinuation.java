/*
 * Coroutine body that hands a GeoRecordLoader for the holder's repository to w.r with the main
 * dispatcher, then clears the repository's reloadPending flag.
 */
package app.preload;

import N1.v_2;
import N8.o_2;
import coroutine.core.u_2;
import coroutine.core.w;
import app.util.DispatcherSelector;
import app.gallery.recycle.GeoRecordLoader;

public final class PreloadLaunchContinuation extends T8.j_2 implements b9.c_2 {

    public final GalleryDataHolder owner;

    public PreloadLaunchContinuation(GalleryDataHolder owner, R8.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        u_2 coroutineScope = (u_2) scope;
        // Makes a fresh copy bound to the given continuation, runs its body at once with Unit, and
        // returns Unit no matter what the body yields.
        PreloadLaunchContinuation continuation2 =
                (PreloadLaunchContinuation) q((R8.c_2) continuation, coroutineScope);
        o_2 unit = o_2.a;
        continuation2.s(unit);
        return unit;
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object scope) {
        return new PreloadLaunchContinuation(owner, continuation);
    }

    @Override
    public final Object s(Object result) {
        v_2.t(result);
        app.gallery.recycle.MediaRepository repository = owner.preloader;
        // Throws NullPointerException here if the holder has no repository, before anything is
        // handed off.
        repository.getClass();

        w.r(
                DispatcherSelector.MAIN_DISPATCHER,
                null,
                null,
                new GeoRecordLoader(repository, null),
                3
        );

        // Cleared as soon as w.r returns, whatever state the loader itself is in at that moment.
        repository.reloadPending = false;

        return o_2.a;
    }
}
