package gallery.viewholder;

import android.view.View;

/**
 * Clicks on a grid cell, once its thumbnail has loaded (selectionMode): the thumbnail goes to the
 * listener's n, the preview button to its p. Moved out of the merged photos.id.ui.ClickHandler (its
 * kind 19).
 */
public final class MediaClickListener implements View.OnClickListener {
    public final MediaViewHolder holder;

    public MediaClickListener(MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (view == null || !holder.selectionMode) {
            return;
        }
        if (view == holder.thumbnail) {
            holder.mediaHoldListener.n(holder.thumbnail, holder.getAbsoluteAdapterPosition());
        } else if (view == holder.actionButton) {
            holder.mediaHoldListener.p(holder.thumbnail, holder.getAbsoluteAdapterPosition());
        }
    }
}
