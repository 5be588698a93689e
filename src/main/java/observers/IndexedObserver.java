package observers;

import androidx.lifecycle.Observer;

import app.idphoto.ui.SpecificPhotoAdapter;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

import java.util.List;

/**
 * An observer whose kind picks its job. Kind 2: the trim screen's first spec list, the common
 * group's specs (PhotoTrimFragment). The list shows them, and while the screen has no spec yet, the
 * row the list marks (the first) is applied to the photo.
 */
public final class IndexedObserver implements Observer {
    public final int kind;
    public final Object target;

    public IndexedObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 2) {
            PhotoTrimFragment fragment = (PhotoTrimFragment) target;
            List list = (List) value;
            SpecificPhotoAdapter adapter = fragment.specificAdapter;
            adapter.photos = list;
            adapter.notifyDataSetChanged();
            if (fragment.photo == null && adapter.selectedPosition >= 0 && adapter.selectedPosition < list.size()) {
                SpecificIDPhoto first = (SpecificIDPhoto) list.get(adapter.selectedPosition);
                fragment.photo = first;
                fragment.showPhotoPreview(first);
                fragment.applyPhotoSpec(first);
            }
        }
    }
}
