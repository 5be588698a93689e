/*
 * Holds state for MediaRepository.replaceItems between calls, keeping repository, items, adapter
 * and mutex in fields; s saves the incoming result, sets the sign bit of label and calls
 * replaceItems with two nulls and this object.
 */
package app.gallery.recycle;

import java.util.List;

import app.adapter3.MultiAdapter;

public final class ImageLoadContinuation extends T8.c_2 {
    public Object result;
    public MediaRepository repository;
    public List items;
    public MultiAdapter adapter;
    public Da.d_2 mutex;
    public int label;
    public final MediaRepository owner;

    public ImageLoadContinuation(MediaRepository mediaRepository, T8.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = mediaRepository;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.replaceItems(null, null, this);
    }
}
