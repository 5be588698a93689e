package com.google.android.material.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.idphoto.ui.SelectableIdPhotoViewHolder;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list of "my ID photos" (PhotoSelectFragment): rows of saved photos that can be selected. The
 * selection is the sorted list of selected positions.
 */
public final class i_2 extends RecyclerView.Adapter<SelectableIdPhotoViewHolder> {
    /** Selection mode: rows show their check mark and a tap toggles the row. */
    public boolean Y;
    /** The selected positions, kept in ascending order. */
    public final ArrayList<Integer> Z = new ArrayList<>();
    /** The screen the rows act on (PhotoSelectFragment). */
    public Object c0;
    /** The saved photos (IDPhotoItem), newest first. */
    public Object d0 = new ArrayList<IDPhotoItem>();

    /**
     * Where position stands in the selection: its index when selected, else -(insertion point) - 1,
     * so a new position can be added in order.
     */
    public static int a(i_2 adapter, int position) {
        return Collections.binarySearch(adapter.Z, position);
    }

    /** The item at position, or null past the end of the list. */
    public IDPhotoItem b(int position) {
        List items = (List) d0;
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return (IDPhotoItem) items.get(position);
    }

    @Override
    public int getItemCount() {
        return ((List) d0).size();
    }

    @Override
    public SelectableIdPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_idphoto, parent, false);
        return new SelectableIdPhotoViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(SelectableIdPhotoViewHolder holder, int position) {
        holder.bindItem(position);
    }
}
