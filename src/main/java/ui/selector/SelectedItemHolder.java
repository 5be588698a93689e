/*
 * Tab label holder that handles its own clicks by driving the dialog held in the adapter's
 * callback.
 */
package ui.selector;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ui.dialog.TabDialog;

/**
 * Holder of a tab label; a click switches the pager to that tab and moves the highlight.
 */
public final class SelectedItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SelectedItemAdapter adapter;
    public final AppCompatTextView label;

    public SelectedItemHolder(final SelectedItemAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        label = (AppCompatTextView) itemView.findViewById(R.id.text_view);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        final int position = getAdapterPosition();
        // NO_POSITION comes back while the holder is being removed or its position is pending, so
        // such clicks are ignored.
        if (position != RecyclerView.NO_POSITION) {
            TabDialog dialog = (TabDialog) adapter.callback;
            if (dialog != null) {
                dialog.viewPager.setCurrentItem(position);
                SelectedItemAdapter tabs = dialog.tabAdapter;
                int previous = tabs.selectedPosition;
                tabs.selectedPosition = position;
                // Old and new rows are both refreshed so their backgrounds swap; clicking the
                // current tab refreshes that row twice.
                tabs.notifyItemChanged(previous);
                tabs.notifyItemChanged(tabs.selectedPosition);
            }
        }
    }
}
