/*
 * Holds the saved state of a suspended updateItem call, including its name, job, item and path;
 * resuming stores the result, sets label's sign bit and re-enters updateItem passing this object.
 */
package app.gallery.recycle;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

public final class ItemUpdateContinuation extends T8.c_2 {
    public MediaRepository parent;
    public String name;
    public Da.d_2 job;
    public MediaItem item;
    public String path;
    public Object result;
    public int label;
    public final MediaRepository host;

    public ItemUpdateContinuation(MediaRepository host, T8.c_2 continuationImpl) {
        super(continuationImpl);
        this.host = host;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.updateItem(null, null, null, this);
    }
}
