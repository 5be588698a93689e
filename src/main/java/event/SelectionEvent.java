package event;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

/** An item was selected (type 0) or unselected (any other type) in a grid. */
public final class SelectionEvent {
    public final int type;
    public final MediaItem mediaItem;

    public SelectionEvent(int type, MediaItem mediaItem) {
        this.type = type;
        this.mediaItem = mediaItem;
    }
}
