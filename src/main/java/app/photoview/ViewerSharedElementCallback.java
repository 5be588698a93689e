package app.photoview;

import android.app.SharedElementCallback;

import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

import java.util.List;
import java.util.Map;

/**
 * The full-screen viewer's shared element (kind 0 of the merged SharedElementCallbackAdapter):
 * the photo's view, under the name the opening screen gave it.
 */
final public class ViewerSharedElementCallback extends SharedElementCallback {
    public final int kind;
    public final Object target;
    public ViewerSharedElementCallback(final IDPhotoViewActivity target) {
        kind = 0;
        this.target = target;
    }
    @Override
    public void onMapSharedElements(List i_List, Map i_Map) {
        final IDPhotoViewActivity buddyHost = (IDPhotoViewActivity)target;
        // The framework mapping is computed first and then discarded. Both collections
        // are replaced with one entry, named by the photo item's id, pointing at
        // photoImageView.
        super.onMapSharedElements(i_List, i_Map);

        final String currentName = String.valueOf(buddyHost.photoItem.mediaId);

        i_Map.clear();
        i_List.clear();

        i_List.add(currentName);
        i_Map.put(currentName, buddyHost.photoImageView);
    }
}
