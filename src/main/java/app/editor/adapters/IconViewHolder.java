/*
 * Holds a row's image view and sets the shared icon once, when the row is created, because every
 * row shows the same icon.
 */
package app.editor.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView iconView;

    public final IconListAdapter adapter;

    public IconViewHolder(IconListAdapter iconListAdapter, View view) {
        super(view);

        this.adapter = iconListAdapter;
        this.iconView = view.findViewById(2131296412);
        // A zero id skips setting any image.
        if (iconListAdapter.iconResId != 0) {
            this.iconView.setImageResource(iconListAdapter.iconResId);
        }
    }
}
