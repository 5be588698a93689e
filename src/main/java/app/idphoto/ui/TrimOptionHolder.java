/*
 * Binds one group icon and turns a tap on it into a group change for the adapter and for
 * PhotoTrimFragment.
 */
package app.idphoto.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

// View holder for the group selection panel
public final class TrimOptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView icon;
    public final TrimOptionAdapter adapter;

    public TrimOptionHolder(TrimOptionAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        v.setOnClickListener(this);
        this.icon = v.findViewById(2131297761);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int position = getBindingAdapterPosition();
        // Taps while the row has no position, or taps on the icon already selected, do nothing.
        if (position != -1 && position != this.adapter.selectedIndex) {
            // The index is stored before the redraw and the key lookup, so tapping the third icon
            // stores 2 and reports specific_group_passport_key.
            this.adapter.selectedIndex = position;
            this.adapter.notifyDataSetChanged();

            PhotoTrimFragment trimFragment = this.adapter.trimFragment;
            if (trimFragment != null) {
                trimFragment.selectGroup(this.adapter.groupKeys.get(this.adapter.selectedIndex));
            }
        }
    }
}
