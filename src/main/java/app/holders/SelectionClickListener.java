/*
 * Handles taps on a selected-item row. One action clears the row's media from the picker's
 * selection, and the other selects the row's position unless an entry already holds it. Both reach
 * the picker through the adapter's callback, which must be an ObjectAdapter whose target is an
 * AlbumPickerFragment, or the casts fail.
 */
package app.holders;

import android.view.View;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import app.album.AlbumPickerFragment;
import app.idphoto.callbacks.ObjectAdapter;
import gallery.BaseGalleryFragment;
import gallery.selection.SelectedItem;
import ui.selector.SelectedItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectionClickListener implements View.OnClickListener {
    // 0: remove the item's media, otherwise: select the holder's position
    public final int action;
    public final SelectedItemAdapter adapter;
    public final SelectableItemHolder holder;

    public SelectionClickListener(SelectedItemAdapter adapter, SelectableItemHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read from the holder at click time and is not stored, so it follows the
        // row if the list shifts.
        int i = this.action;
        SelectedItemAdapter selectedItemAdapter = this.adapter;
        SelectableItemHolder selectableItemHolder = this.holder;

        switch (i) {
            case 0:
                SelectedItem item = selectedItemAdapter.getItem(selectableItemHolder.getAbsoluteAdapterPosition());
                // Nothing happens for a position with no item, or for a slot whose media is
                // already cleared.
                if (item == null) {
                    return;
                }
                MediaItem mediaItem = item.mediaItem;
                if (mediaItem == null) {
                    return;
                }
                selectableItemHolder.getAbsoluteAdapterPosition();
                ObjectAdapter objectAdapter = (ObjectAdapter) selectedItemAdapter.callback;

                AlbumPickerFragment pickerFragment = (AlbumPickerFragment) objectAdapter.target;

                // The media is removed from the grid fragment first, then the matching entry in
                // the picker's list is emptied, and only after that is the next button refreshed,
                // so it sees the updated list.
                BaseGalleryFragment baseGalleryFragment = pickerFragment.mediaGridFragment;
                baseGalleryFragment.removeSelectedItem(mediaItem);
                Iterator<SelectedItem> it = ((ArrayList<SelectedItem>) pickerFragment.selectedItems).iterator();

                // clear the first selected slot holding the same media
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else {
                        SelectedItem selectedItem = it.next();

                        MediaItem mediaItem2 = selectedItem.mediaItem;
                        // Matches by mediaId, so a different MediaItem object for the same media
                        // still clears the slot.
                        if (mediaItem2 != null && mediaItem.mediaId == mediaItem2.mediaId) {
                            selectedItem.mediaItem = null;
                            break;
                        }
                    }
                }
                pickerFragment.updateNextButton();
                item.mediaItem = null;
                // The clicked item is emptied as well, and then its position is selected in the
                // adapter.
                selectedItemAdapter.select(selectableItemHolder.getAbsoluteAdapterPosition());
                return;
            default:
                int absoluteAdapterPosition = selectableItemHolder.getAbsoluteAdapterPosition();

                ObjectAdapter objectAdapter2 = (ObjectAdapter) selectedItemAdapter.callback;

                // If any entry already holds this row's position, the tap is ignored and nothing
                // is selected.
                for (SelectedItem it2 : (ArrayList<SelectedItem>) ((AlbumPickerFragment) objectAdapter2.target).selectedItems) {
                    if (it2.position == absoluteAdapterPosition) {
                        return;
                    }
                }
                selectedItemAdapter.select(selectableItemHolder.getAbsoluteAdapterPosition());
                return;
        }
    }
}
