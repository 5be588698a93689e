/*
 * Holds state for MediaRepository.markTrashed between calls, keeping repository, items and mutex
 * in fields; s stores the incoming result, sets the sign bit of label and calls markTrashed with
 * null and this object.
 */
package app.gallery.recycle;

import java.util.List;

public final class ProcessContinuation extends T8.c_2 {
    public Object result;
    public MediaRepository repository;
    public List items;
    public Da.d_2 mutex;
    public int label;
    public final MediaRepository owner;

    public ProcessContinuation(MediaRepository mediaRepository, T8.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = mediaRepository;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.markTrashed(null, this);
    }
}
