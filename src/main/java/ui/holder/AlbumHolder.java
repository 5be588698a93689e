package ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.simple.R;

import ui.listener.OnItemClickListener;

/**
 * An album row: cover, name and count. A click reports the position the adapter put in the row's
 * tag; a long press does nothing.
 */
public final class AlbumHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView countText;
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener = null;

    public AlbumHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.album_cover);
        title = itemView.findViewById(R.id.album_name);
        countText = itemView.findViewById(R.id.album_count);
        clickListener = view -> listener.onItemClick(view, (Integer) view.getTag());
    }
}
