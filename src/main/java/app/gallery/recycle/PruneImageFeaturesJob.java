/*
 * Passes the repository's imageItems list to its imageFilter in a single run. k creates a new
 * instance through q, calls s and returns N8.o_2.a; an exception from process is not caught here.
 */
package app.gallery.recycle;

public final class PruneImageFeaturesJob extends T8.j_2 implements b9.c_2 {
    public final MediaRepository host;

    public PruneImageFeaturesJob(MediaRepository host, R8.c_2 continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        va.u_2 coroutineScope = (va.u_2) obj;
        PruneImageFeaturesJob job = (PruneImageFeaturesJob) q((R8.c_2) obj2, coroutineScope);
        N8.o_2 unit = N8.o_2.a;
        job.s(unit);
        return unit;
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        return new PruneImageFeaturesJob(this.host, continuation);
    }

    @Override
    public final Object s(Object obj) {
        // The list field is read at run time, not when the job is built, so any replacement made
        // before s runs is the one filtered.
        N1.v_2.t(obj);
        MediaRepository mediaRepository = this.host;
        mediaRepository.imageFilter.process(mediaRepository.imageItems);
        return N8.o_2.a;
    }
}
