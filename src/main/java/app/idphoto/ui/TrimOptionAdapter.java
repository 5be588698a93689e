package app.idphoto.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

import app.callbacks.CallbackAdapter;
import ui.Context2;

import java.util.ArrayList;

/**
 * One adapter serves two lists, and the constructor picks which. Mode 0 is the thumbnail strip
 * that holds a callback. Mode 1 is the group panel that reports picks to PhotoTrimFragment. Fields
 * belonging to the other mode stay null, so each branch below may only touch its own mode's
 * fields.
 */
public final class TrimOptionAdapter extends RecyclerView.Adapter {
    public final int mode; // 0 = thumbnail, 1 = options

    // Shared fields
    public final LayoutInflater inflater;
    public final int[] iconIds;
    public final int[] colors; // thumbnail mode only
    public int selectedIndex;

    // Thumbnail mode fields
    public final CallbackAdapter callback;

    // Options mode fields
    public final PhotoTrimFragment trimFragment;
    public final ArrayList<String> groupKeys;

    // Constructor for the thumbnail strip
    public TrimOptionAdapter(Context context, CallbackAdapter callbackAdapter) {
        this.mode = 0;
        // The thumbnail strip has six entries, and getItemCount returns this array's length. Every
        // position bound later indexes into it, so the array must stay the same length as the list
        // shown.
        this.iconIds = new int[]{2131231589, 2131231590, 2131231591, 2131231592, 2131231593, 2131231594};
        this.colors = new int[6];
        this.inflater = LayoutInflater.from(context);
        this.selectedIndex = 0;
        this.callback = callbackAdapter;
        this.trimFragment = null;
        this.groupKeys = null;
        this.colors[0] = context.getColor(2131099921);
        this.colors[1] = context.getColor(2131099922);
        this.colors[2] = context.getColor(2131099923);
        this.colors[3] = context.getColor(2131099924);
        this.colors[4] = context.getColor(2131099925);
        this.colors[5] = context.getColor(2131099926);
    }

    // Constructor for the group selection panel (PhotoTrimFragment)
    public TrimOptionAdapter(Context2 context_options, PhotoTrimFragment trimFragment) {
        this.mode = 1;
        this.selectedIndex = 0;
        // These icons line up by index with groupKeys below, and position i is looked up in both.
        // Adding an icon without adding a key makes a click on the new item throw
        // IndexOutOfBoundsException.
        this.iconIds = new int[]{2131230971, 2131231008, 2131231004, 2131230977, 2131231002, 2131231006};
        this.colors = null; // not used in options mode
        this.callback = null;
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
        // Both modes count items by iconIds.length, so in mode 1 groupKeys must have at least as
        // many entries.
        switch (this.mode) {
            case 0:
                return this.iconIds.length;
            case 1:
                return this.iconIds.length;
            default:
                return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                // In thumbnail mode each position is its own view type. RecyclerView keeps
                // recycled holders separate per type, so a holder is only ever reused at the
                // position it was built for.
                return position;
            case 1:
                return super.getItemViewType(position);
            default:
                return super.getItemViewType(position);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                View thumbnailView;
                thumbnailView = this.inflater.inflate(2131493052, viewGroup, false);
                return new ThumbnailViewHolder(this, thumbnailView);
            default:
                View optionView = this.inflater.inflate(2131492932, viewGroup, false);
                return new TrimOptionHolder(this, optionView);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.mode) {
            case 0:
                ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
                int iconId = this.iconIds[i];
                AppCompatImageView view = holder.iconView;
                view.setBackgroundResource(iconId);
                // Only the selected thumbnail gets an overlay image, and index 0 uses a different
                // one from the rest. Every other thumbnail clears the overlay with 0, so a reused
                // view does not keep an old mark.
                if (i != -1) {
                    if (holder.adapter.selectedIndex == i) {
                        if (i != 0) {
                            view.setImageResource(2131231283);
                            return;
                        } else {
                            view.setImageResource(2131231284);
                            return;
                        }
                    } else {
                        view.setImageResource(0);
                    }
                }
                break;
            case 1:
                TrimOptionHolder optionHolder = (TrimOptionHolder) viewHolder;
                if (i != -1) {
                    TrimOptionAdapter adapter = optionHolder.adapter;
                    optionHolder.icon.setImageResource(adapter.iconIds[i]);
                    // Selected state and background are both reset on every bind. This is needed
                    // because holders are recycled between rows.
                    optionHolder.icon.setSelected(adapter.selectedIndex == i);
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
