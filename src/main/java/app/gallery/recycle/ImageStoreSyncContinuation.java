/*
 * Holds the saved state of a suspended findItemPosition call; resuming stores the incoming result,
 * sets label's sign bit and re-enters findItemPosition with this object.
 */
package app.gallery.recycle;

public final class ImageStoreSyncContinuation extends T8.c_2 {
    public MediaRepository parent;
    public String key;
    public Object result;
    public int label;
    public final MediaRepository host;

    public ImageStoreSyncContinuation(MediaRepository host, T8.c_2 continuationImpl) {
        super(continuationImpl);
        this.host = host;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.findItemPosition(null, null, this);
    }
}
