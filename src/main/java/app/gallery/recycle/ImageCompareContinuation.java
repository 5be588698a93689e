/*
 * Holds the saved fields and last result needed to resume MediaRepository.syncData. s stores the
 * incoming result, sets the top bit of label and calls syncData again with this object.
 */
package app.gallery.recycle;

/** Suspended state of {@link MediaRepository#syncData}. */
public final class ImageCompareContinuation extends T8.c_2 {

    public Object savedObject;
    public Da.d_2 savedValue;
    public Object result;
    public int label;
    public final MediaRepository repository;

    public ImageCompareContinuation(MediaRepository repository, T8.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return repository.syncData(this);
    }
}
