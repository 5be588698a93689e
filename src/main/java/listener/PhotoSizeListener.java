package listener;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

/**
 * Told when the custom size dialog confirms a size: photo is the specification built from it.
 */
public interface PhotoSizeListener {
    void onSpecificSelected(SpecificIDPhoto photo);
}
