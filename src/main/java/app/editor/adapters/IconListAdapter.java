/*
 * Shows a fixed list of four rows that all use the same icon, and marks the row at
 * selectedPosition as selected.
 */
package app.editor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class IconListAdapter extends RecyclerView.Adapter {

    public final int iconResId = 2131231829;

    public final int itemCount = 4;

    /**
     * -1 means no selection, so every row binds as unselected until this is set.
     */
    public int selectedPosition;

    public IconListAdapter() {
        selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder holder_ = (IconViewHolder) holder;
        // Reads selectedPosition through the holder's adapter reference to set the row's selected
        // state.
        boolean isSelected = holder_.adapter.selectedPosition == position;
        holder_.iconView.setSelected(isSelected);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492923, parent, false);
        return new IconViewHolder(this, view);
    }
}
