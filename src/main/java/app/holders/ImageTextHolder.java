/*
 * Holds an image view and a title view found in a row layout, and forwards clicks on a view to the
 * listener kept on the given album adapter.
 */
package app.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.album.AlbumAdapter;

public final class ImageTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView imageView;
    public final TextView titleView;
    public final AlbumAdapter listener;

    public ImageTextHolder(AlbumAdapter albumAdapter, View view) {
        super(view);
        this.listener = albumAdapter;
        View findViewById = view.findViewById(2131296571);
        this.imageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131296570);
        this.titleView = (TextView) findViewById2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null view is ignored; otherwise the listener's onItemClick gets the clicked view and
        // this holder's absolute position in the adapter.
        if (view != null) {
            this.listener.listener.onItemClick(view, getAbsoluteAdapterPosition());
        }
    }
}
