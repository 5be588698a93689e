/*
 * Shows a row of six group icons and keeps one of them highlighted. The only constructor puts the
 * adapter in mode 1 and fills the icon ids and the matching group keys in the same order.
 * TrimOptionHolder changes selectedIndex on a tap, has this adapter redraw every row, and passes
 * the key at that index to PhotoTrimFragment.selectGroup.
 */
package app.idphoto.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;


import java.util.ArrayList;

/**
 * The group panel that reports picks to PhotoTrimFragment (mode 1). Mode 0, the thumbnail strip
 * that holds a callback, moved to ThumbnailOptionAdapter while its screen does not compile.
 */
public final class TrimOptionAdapter extends RecyclerView.Adapter {
    public final int mode; // 0 = thumbnail, 1 = options

    // Shared fields
    public final LayoutInflater inflater;
    public final int[] iconIds;
    public final int[] colors; // thumbnail mode only
    public int selectedIndex;

    // Options mode fields
    public final PhotoTrimFragment trimFragment;
    /**
     * Parallel to iconIds: row i shows iconIds[i] and reports groupKeys.get(i) when tapped, so
     * both must keep the same length and order.
     */
    public final ArrayList<String> groupKeys;

    // Constructor for the group selection panel (PhotoTrimFragment)
    public TrimOptionAdapter(Context context_options, PhotoTrimFragment trimFragment) {
        this.mode = 1;
        // Index 0 starts selected, so the first icon is highlighted before any tap.
        this.selectedIndex = 0;
        this.iconIds = new int[]{2131230971, 2131231008, 2131231004, 2131230977, 2131231002, 2131231006};
        this.colors = null; // not used in options mode
        this.groupKeys = new ArrayList<>();
        this.inflater = LayoutInflater.from(context_options);
        this.trimFragment = trimFragment;
        groupKeys.add("specific_group_common_key");
        groupKeys.add("specific_group_visa_key");
        groupKeys.add("specific_group_passport_key");
        groupKeys.add("specific_group_idcard_key");
        groupKeys.add("specific_group_other_key");
        groupKeys.add("specific_group_social_key");
    }

    @Override
    public int getItemCount() {
        // In mode 1 the row count is the icon count, six here; any other mode shows no rows.
        switch (this.mode) {
            case 1:
                return this.iconIds.length;
            default:
                return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches use the base behaviour, so every row has the same view type and a single
        // layout serves all of them.
        switch (this.mode) {
            case 1:
                return super.getItemViewType(position);
            default:
                return super.getItemViewType(position);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            default:
                // Every mode inflates the same option layout, so the holder is always a
                // TrimOptionHolder.
                View optionView = this.inflater.inflate(2131492932, viewGroup, false);
                return new TrimOptionHolder(this, optionView);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.mode) {
            case 1:
                TrimOptionHolder optionHolder = (TrimOptionHolder) viewHolder;
                // -1 means no adapter position; the holder is left unchanged then.
                if (i != -1) {
                    TrimOptionAdapter adapter = optionHolder.adapter;
                    optionHolder.icon.setImageResource(adapter.iconIds[i]);
                    optionHolder.icon.setSelected(adapter.selectedIndex == i);
                    // The selected icon gets the selected state and its own background, and every
                    // other row gets the other background, so the redraw after a tap clears the
                    // old highlight.
                    if (adapter.selectedIndex == i) {
                        optionHolder.icon.setBackgroundResource(2131230958);
                        return;
                    } else {
                        optionHolder.icon.setBackgroundResource(2131230957);
                        return;
                    }
                }
                break;
        }
    }
}
