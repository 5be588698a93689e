package event;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

/** The item a detail screen showed last, handed back to the grid it came from (tag: that grid). */
public final class SharedItemEvent {
    public final MediaItem mediaItem;
    public final String tag;

    public SharedItemEvent(MediaItem mediaItem, String tag) {
        this.mediaItem = mediaItem;
        this.tag = tag;
    }
}
