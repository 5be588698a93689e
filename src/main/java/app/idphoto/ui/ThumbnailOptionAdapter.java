/*
 * Adapter for a fixed strip of six thumbnails. Each position shows the background drawable at the
 * same index of iconIds, and the position equal to selectedIndex gets an overlay image on top.
 * Each position has its own view type, so a holder made for one position is never rebound to
 * another.
 */
package app.idphoto.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackAdapter;

/**
 * The thumbnail strip (mode 0 of TrimOptionAdapter, moved out of it while its caller
 * SearchFragment2 and its holder ThumbnailViewHolder do not compile; TrimOptionAdapter keeps the
 * trim's group panel).
 */
public final class ThumbnailOptionAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * The length of this array sets the item count, so the strip always has six positions.
     */
    public final int[] iconIds;
    public final int[] colors;
    /**
     * Starts at 0, so the first thumbnail shows as selected; the bind code reads it through the
     * holder's adapter.
     */
    public int selectedIndex;

    // Thumbnail mode fields
    public final CallbackAdapter callback;

    // Constructor for the thumbnail strip
    public ThumbnailOptionAdapter(Context context, CallbackAdapter callbackAdapter) {
        this.iconIds = new int[]{2131231589, 2131231590, 2131231591, 2131231592, 2131231593, 2131231594};
        this.colors = new int[6];
        this.inflater = LayoutInflater.from(context);
        this.selectedIndex = 0;
        this.callback = callbackAdapter;
        this.colors[0] = context.getColor(2131099921);
        this.colors[1] = context.getColor(2131099922);
        this.colors[2] = context.getColor(2131099923);
        this.colors[3] = context.getColor(2131099924);
        this.colors[4] = context.getColor(2131099925);
        this.colors[5] = context.getColor(2131099926);
    }

    @Override
    public int getItemCount() {
                return this.iconIds.length;
    }

    @Override
    public int getItemViewType(int position) {
                // Using the position as the view type gives each of the six thumbnails a separate
                // holder pool.
                return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                View thumbnailView;
                // Inflated with attachToRoot false, because RecyclerView attaches the view itself.
                thumbnailView = this.inflater.inflate(2131493052, viewGroup, false);
                return new ThumbnailViewHolder(this, thumbnailView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
                int iconId = this.iconIds[i];
                AppCompatImageView view = holder.iconView;
                view.setBackgroundResource(iconId);
                // -1 is RecyclerView.NO_POSITION; bound positions here run from 0 to 5.
                if (i != -1) {
                    // Example: with selectedIndex 2, position 2 gets the first overlay and
                    // positions 0, 1, 3, 4 and 5 are cleared. With selectedIndex 0, position 0
                    // gets the second overlay instead.
                    if (holder.adapter.selectedIndex == i) {
                        if (i != 0) {
                            view.setImageResource(2131231283);
                            return;
                        } else {
                            view.setImageResource(2131231284);
                            return;
                        }
                    } else {
                        // A resource id of 0 clears the overlay left by an earlier bind, leaving
                        // only the background.
                        view.setImageResource(0);
                    }
                }
    }
}
