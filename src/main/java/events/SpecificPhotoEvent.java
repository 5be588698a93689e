package events;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

/** Posted on the event bus when a photo's spec changes (its size at another dpi). */
public final class SpecificPhotoEvent {
    public SpecificIDPhoto specific;
}
