/*
 * Drives a RecyclerView in one of two modes fixed by the constructor. Mode 0 shows tab labels
 * whose background marks the current one; mode 1 shows numbered selected-item tiles with a
 * thumbnail, a title and a delete icon. Both modes use selectedPosition for the highlighted row.
 * select moves the highlight and stores the chosen item's id on the owning picker fragment's list.
 * It then reloads that list, posts a SelectionChangedEvent and passes the position to the
 * fragment's layout manager. Mode 0 leaves inflater, items and callback to the public fields, and
 * onCreateViewHolder reads inflater.
 */
package ui.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.AlbumPickerFragment;
import app.album.MediaGridFragment;
import app.callbacks.SelectionCallback;
import app.holders.SelectableItemHolder;

import c9.h_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import event.SelectionChangedEvent;

import gallery.selection.SelectedItem;

import java.util.ArrayList;

/**
 * Mode 0 shows tab labels, mode 1 shows the list of selected items.
 */
public final class SelectedItemAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 0, the int default, so the first row is highlighted until another is chosen.
     */
    public int selectedPosition;
    public final int mode;
    public LayoutInflater inflater;
    public ArrayList items;
    public Object callback;

    public SelectedItemAdapter() {
        super();
        mode = 0;
    }

    public void select(int position) {
        // Same or out-of-range positions skip all of this, but the row at selectedPosition is
        // still refreshed below.
        if (selectedPosition != position && position >= 0 && position < items.size()) {
            int previous = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(previous);
            // Casts callback to SelectionCallback and reads the picker fragment it holds.
            AlbumPickerFragment fragment = (AlbumPickerFragment) ((SelectionCallback) callback).owner;
            SelectedItemAdapter selectedAdapter = fragment.mSelectedAdapter;
            if (selectedAdapter == null) {
                h_2.i("mSelectedAdapter");
                throw null;
            }
            // The item is looked up in the fragment's own selected adapter, which need not be this
            // adapter.
            SelectedItem item = selectedAdapter.getItem(position);
            if (item != null) {
                MediaGridFragment listFragment = fragment.mSelectListFragment;
                if (listFragment == null) {
                    h_2.i("mSelectListFragment");
                    throw null;
                }
                // The id is stored on the list fragment before the reload, so the reload sees it,
                // and the same id goes into the posted event.
                long id = listFragment.selectedId = item.id;
                listFragment.getListAdapter().reload();
                gb.d_2.b().f(new SelectionChangedEvent(id));
            }
            LinearLayoutManager layoutManager = fragment.mSelectedLayoutManager;
            if (layoutManager == null) {
                h_2.i("mSelectedLayoutManager");
                throw null;
            }
            layoutManager.v0(position);
        }
        notifyItemChanged(selectedPosition);
    }

    /**
     * Returns null for negative positions and for ones at or past the end, for example 5 in a
     * five-item list.
     */
    public SelectedItem getItem(int position) {
        if (position >= 0) {
            ArrayList list = items;
            if (position < list.size()) {
                return (SelectedItem) list.get(position);
            }
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // Mode 0 accepts a null list and reports 0; mode 1 reads the list set by its
                // constructor.
                return (items != null && items.size() > 0) ? items.size() : 0;
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (mode) {
            case 0: {
                SelectedItemHolder holder = (SelectedItemHolder) viewHolder;
                if (position == selectedPosition)
                    holder.label.setBackgroundResource(2131231123);
                else
                    holder.label.setBackgroundResource(2131231122);
                return;
            }
            default: {
                SelectableItemHolder holder = (SelectableItemHolder) viewHolder;
                h_2.e(holder, "holder");
                SelectedItemAdapter adapter = holder.adapter;
                SelectedItem item = adapter.getItem(position);
                if (item != null) {
                    String title = item.title;
                    holder.title.setText(title);
                    MediaItem media = item.media;
                    View timeBg = holder.timeBg;
                    h_2.d(timeBg, "timeBg");
                    // Time background, thumbnail and delete icon all follow whether the item has
                    // media, and are set on each bind because holders are recycled.
                    timeBg.setVisibility(media != null ? View.VISIBLE : View.GONE);
                    ImageView thumb = holder.thumb;
                    h_2.d(thumb, "thumb");
                    thumb.setVisibility(media != null ? View.VISIBLE : View.GONE);
                    ImageView deleteIcon = holder.deleteIcon;
                    h_2.d(deleteIcon, "deleteIcon");
                    deleteIcon.setVisibility(media != null ? View.VISIBLE : View.GONE);
                    if (media != null) {
                        ((RequestBuilder) Glide.with(thumb).o(media.getUri()).h()).into(thumb);
                        thumb.setVisibility(View.VISIBLE);
                        deleteIcon.setVisibility(View.VISIBLE);
                    }
                }
                // Numbering shown to the user is 1-based: position 0 displays 1.
                String index = String.valueOf(position + 1);
                holder.indexText.setText(index);
                boolean selected = adapter.selectedPosition == position;
                // Selected state lets state-list drawables on the container mark the current tile.
                holder.container.setSelected(selected);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                View itemView = inflater.inflate(2131492938, parent, false);
                return new SelectedItemHolder(this, itemView);
            }
            default: {
                h_2.e(parent, "parent");
                View itemView = inflater.inflate(2131493045, parent, false);
                h_2.b(itemView);
                return new SelectableItemHolder(this, itemView);
            }
        }
    }

    public SelectedItemAdapter(LayoutInflater inflater, ArrayList selectedItems, SelectionCallback callback) {
        super();
        mode = 1;
        h_2.e(selectedItems, "mSelectedItems");
        h_2.e(callback, "mCallback");
        this.inflater = inflater;
        items = selectedItems;
        this.callback = callback;
    }
}
