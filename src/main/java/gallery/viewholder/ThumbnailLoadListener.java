package gallery.viewholder;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Once a cell's thumbnail has loaded, or failed to, the cell takes clicks (selectionMode). Moved out
 * of the merged app.photoview.PhotoLoadCallback (its kind 3).
 */
public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final MediaViewHolder holder;

    public ThumbnailLoadListener(MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.selectionMode = true;
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.selectionMode = true;
        return false;
    }
}
