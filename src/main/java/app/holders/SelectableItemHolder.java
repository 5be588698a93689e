/*
 * Finds the views of a selected-item row and wires its badge and caption clicks to
 * SelectionClickListener instances, which act on the given adapter through this holder's position.
 */
package app.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.selector.SelectedItemAdapter;

public final class SelectableItemHolder extends RecyclerView.ViewHolder {
    public final View checkBox;
    public final TextView captionView;
    public final ImageView thumbnailView;
    public final ImageView selectBadge;
    public final TextView durationView;
    public final SelectedItemAdapter selectListener;
    public final View overlayView;

    public SelectableItemHolder(SelectedItemAdapter selectedItemAdapter, View view) {
        super(view);

        this.selectListener = selectedItemAdapter;

        // The check box and the overlay are kept as plain views, while the other lookups are cast,
        // so a layout whose views have other types fails here with ClassCastException.
        View findViewById = view.findViewById(2131296483);
        this.checkBox = findViewById;

        View findViewById2 = view.findViewById(2131297565);
        this.captionView = (TextView) findViewById2;

        View findViewById3 = view.findViewById(2131296571);
        this.thumbnailView = (ImageView) findViewById3;

        View findViewById4 = view.findViewById(2131296713);
        this.selectBadge = (ImageView) findViewById4;

        View findViewById5 = view.findViewById(2131297564);
        this.durationView = (TextView) findViewById5;

        View findViewById6 = view.findViewById(2131297562);
        this.overlayView = findViewById6;

        int i = 0;
        // The badge click uses action 0 and the caption click uses action 1, so the two taps on
        // one row reach different branches of the same listener class.
        this.selectBadge.setOnClickListener(new SelectionClickListener(selectedItemAdapter, this, i));
        this.captionView.setOnClickListener(new SelectionClickListener(selectedItemAdapter, this, 1));
    }
}
