/*
 * Holds one specification row of the paper list. A tap takes the SpecificIDPhoto at the holder's
 * position from the adapter's items. It stores it under "specific" and navigates to
 * specificsFragment through the adapter's listener, cast to HomeFragment.
 */
package app.idphoto.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import app.paper.PaperAdapter;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeFragment;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

public final class SpecificPhotoViewHolder extends ViewHolder
        implements View.OnClickListener {

    public final PaperAdapter adapter;

    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView dateText;

    public SpecificPhotoViewHolder(PaperAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        itemView.setOnClickListener(this);

        icon = itemView.findViewById(R.id.icon);
        titleText = itemView.findViewById(R.id.title);
        subtitleText = itemView.findViewById(R.id.subtitle);
        dateText = itemView.findViewById(R.id.date);
    }

    @Override
    public void onClick(View view) {

        // Uses getAdapterPosition rather than the getBindingAdapterPosition the other holders use.
        // NO_POSITION stops the click.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;

        // If either the item list or the listener is unset, the tap does nothing.
        if (adapter.items == null || adapter.listener == null) return;

        SpecificIDPhoto item = (SpecificIDPhoto) adapter.items.get(position);

        // The cast requires the listener to be a HomeFragment; any other listener type throws
        // ClassCastException here.
        HomeFragment fragment = (HomeFragment) adapter.listener;

        Bundle args = new Bundle();
        args.putParcelable("specific", item);

        fragment.navigateWithAd(R.id.specificsFragment, args);
    }
}
