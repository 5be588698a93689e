package event;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

/** The grid fragmentName is shown again after its detail screen, which last showed mediaItem. */
public final class ActivityReenterEvent {
    public final String fragmentName;
    public final MediaItem mediaItem;

    public ActivityReenterEvent(String fragmentName, MediaItem mediaItem) {
        this.fragmentName = fragmentName;
        this.mediaItem = mediaItem;
    }
}
