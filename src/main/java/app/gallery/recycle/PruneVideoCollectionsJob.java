/*
 * Passes the repository's videoItems list to featuredVideoFilter as a one-shot job. k builds a new
 * instance through q, runs s, and returns N8.o_2.a. Nothing here catches exceptions thrown by
 * process.
 */
package app.gallery.recycle;

public final class PruneVideoCollectionsJob extends T8.j_2 implements b9.c_2 {
    public final MediaRepository host;

    public PruneVideoCollectionsJob(MediaRepository host, R8.c_2 continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        va.u_2 coroutineScope = (va.u_2) obj;
        PruneVideoCollectionsJob job = (PruneVideoCollectionsJob) q((R8.c_2) obj2, coroutineScope);
        N8.o_2 unit = N8.o_2.a;
        job.s(unit);
        return unit;
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        return new PruneVideoCollectionsJob(this.host, continuation);
    }

    @Override
    public final Object s(Object obj) {
        // videoItems is read when s executes, so a list installed after construction, for example
        // by the video loader, is the one filtered.
        N1.v_2.t(obj);
        MediaRepository mediaRepository = this.host;
        mediaRepository.featuredVideoFilter.process(mediaRepository.videoItems);
        return N8.o_2.a;
    }
}
