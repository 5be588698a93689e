/*
 * Holds state for MediaRepository.reload between calls: the fields keep its working values, and s
 * saves the incoming result, sets the sign bit of label, then calls reload with this object.
 */
package app.gallery.recycle;

public final class BucketContinuation extends T8.c_2 {
    public Object result;
    public MediaRepository repository;
    public Da.a_2 mutex;
    public c9.o_2 ref;
    public int label;
    public final MediaRepository owner;

    public BucketContinuation(MediaRepository mediaRepository, T8.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = mediaRepository;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MediaRepository.reload(this.owner, this);
    }
}
