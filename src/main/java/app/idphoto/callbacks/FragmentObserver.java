/*
 * Handles LiveData updates for the photo trim screen, with the behaviour chosen by kind. Kind 0
 * takes a chosen SpecificIDPhoto and stores it on the fragment, marks an update as pending and
 * applies it to the trim view if that view exists. It then selects the photo's category in the
 * group adapter and resets the relay's LiveData to null. Kind 1 takes the photo list for a group
 * and refreshes the specific adapter. When kind 0 left an update pending, kind 1 also selects and
 * scrolls to the stored photo, so the two kinds share hasPendingUpdate and photo on the fragment.
 */
package app.idphoto.callbacks;

import androidx.lifecycle.Observer;

import app.idphoto.data.TrimSpecificRelay;
import app.idphoto.ui.SpecificPhotoAdapter;
import app.idphoto.ui.TrimOptionAdapter;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * kind fixes the types. With 0, fragment is a PhotoTrimFragment and extra a TrimSpecificRelay. With
 * 1, it is a PhotoTrimFragment and extra a String. Kind 2 moved to PaperListObserver, the other
 * kinds (an O_2 and an Observer) to PendingValueObserver.
 */
public final class FragmentObserver implements Observer {

    /**
     * Cast to PhotoTrimFragment in both handled kinds.
     */
    public final Object fragment;
    public final Object extra;
    public final int kind;

    public FragmentObserver(Object fragment, int kind, Object extra) {
        this.kind = kind;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                SpecificIDPhoto specificIDPhoto = (SpecificIDPhoto) value;
                PhotoTrimFragment photoFragment = (PhotoTrimFragment) this.fragment;
                // A null photo changes nothing on the fragment and falls through to the break.
                if (specificIDPhoto != null) {
                    // Kind 1 reads and clears this flag, and selects this photo when the next list
                    // arrives.
                    photoFragment.hasPendingUpdate = true;
                    photoFragment.photo = specificIDPhoto;
                    // With no trim view, the spec and rotation are not applied, but the stored
                    // photo and the group selection still update.
                    if (photoFragment.trimView != null) {
                        photoFragment.applyPhotoSpec(specificIDPhoto);

                        photoFragment.resetRotation();
                    }

                    String key = photoFragment.photo.categoryKey;
                    TrimOptionAdapter groupAdapter = photoFragment.groupAdapter;
                    int size = 0;
                    // Linear search of groupKeys for the category key. For keys [a, b, c] and key
                    // b, selectedIndex becomes 1. If no key matches, selectedIndex keeps its old
                    // value, yet the adapter is still refreshed.
                    while (true) {
                        ArrayList data = groupAdapter.groupKeys;
                        if (size >= data.size()) {
                            break;
                        }
                        if (((String) data.get(size)).equals(key)) {
                            groupAdapter.selectedIndex = size;
                            break;
                        }
                        ++size;
                    }
                    groupAdapter.notifyDataSetChanged();
                    photoFragment.selectGroup(key);
                    ((TrimSpecificRelay) this.extra).liveData.setValue(null);

                    // After the relay was reset to null, an observer that starts later or becomes
                    // active again receives null instead of this photo, and the null check above
                    // ignores it.
                    return;
                }
                break;
            case 1:
                List list = (List) value;
                PhotoTrimFragment trimFragment = (PhotoTrimFragment) this.fragment;
                SpecificPhotoAdapter specificAdapter = trimFragment.specificAdapter;
                // The list is replaced even when nothing is pending, so the adapter always shows
                // the latest group.
                specificAdapter.photos = list;
                specificAdapter.notifyDataSetChanged();
                if (trimFragment.hasPendingUpdate) {
                    int index = 0;
                    // Cleared before the search, so a later list for another group does not select
                    // this photo again.
                    trimFragment.hasPendingUpdate = false;
                    SpecificPhotoAdapter adapter = trimFragment.specificAdapter;
                    // extra is a String in this kind; it records the name that the selection
                    // belongs to and is compared with currentName below.
                    adapter.lastName = (String) this.extra;
                    Specific selected = trimFragment.photo;
                    // Matches by key. If the stored photo is not in the list, lastPosition and
                    // selectedPosition keep their old values.
                    for (; index < adapter.photos.size(); index++) {
                        if (((SpecificIDPhoto) adapter.photos.get(index)).key.equals(selected.key)) {
                            adapter.lastPosition = index;
                            adapter.selectedPosition = index;
                            break;
                        }
                    }

                    adapter.notifyDataSetChanged();
                    SpecificPhotoAdapter currentAdapter = trimFragment.specificAdapter;
                    String currentName = currentAdapter.currentName;
                    // No scroll target when another name is shown.
                    int position = currentName != null && !currentName.equals(currentAdapter.lastName) ? -1 : currentAdapter.selectedPosition;
                    // With currentName "a" and lastName "b" the position is -1. With a null
                    // currentName, or with equal names, it is selectedPosition, for example 3.
                    trimFragment.specificList.scrollToPosition(position);
                    return;
                }
                break;
            // Kind 2, PrintPreviewFragment's paper list, moved to PaperListObserver.
            // The other kinds moved to PendingValueObserver.
        }
    }
}
