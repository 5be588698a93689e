/*
 * Extends MediaViewHolder with a numberView label and a Glide-loaded drawable on actionButton.
 * updateSelection first runs the superclass logic and then always hides selectIndicator. After
 * that it either shows selectionOverlay plainly or, when the overlay is a TextView, writes the
 * item's 1-based place in the selection into it. bind lets the superclass bind first, then writes
 * a video's formatted duration into numberView.
 */
package app.gallery.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.j_2;

import app.album.CameraMediaFragment;
import app.detail.DetailCallbackAdapter;
import app.util.DateFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import gallery.viewholder.MediaViewHolder;

public class MediaItemHolder extends MediaViewHolder {
    public final j_2 holdListener;
    public final DetailCallbackAdapter selectionListener;
    public final TextView numberView;

    public MediaItemHolder(View itemView, j_2 holdListener, DetailCallbackAdapter selectionListener) {
        super(itemView, holdListener);
        this.holdListener = holdListener;
        this.selectionListener = selectionListener;
        View number = itemView.findViewById(2131296578);
        this.numberView = (TextView) number;
        RequestManager with = Glide.with(itemView.getContext());
        // The resource id is boxed so that Glide loads it as a Drawable into the actionButton that
        // the superclass provides.
        Integer valueOf = 2131231471;
        with.as(Drawable.class).load(valueOf).into(this.actionButton);
    }

    @Override
    public void updateSelection(MediaItem data) {
        super.updateSelection(data);
        View selectIndicator = this.selectIndicator;
        selectIndicator.setVisibility(View.GONE);
        boolean z = this.holdListener.b(getAbsoluteAdapterPosition());
        boolean k = this.holdListener.k(getAbsoluteAdapterPosition());
        View selectOverlay = this.selectionOverlay;
        // Both flags are looked up by absolute adapter position. With both false the overlay is
        // simply shown. If only b is true, or the overlay is not a TextView, nothing happens
        // beyond hiding the indicator.
        if (!z && !k) {
            if (selectIndicator.getVisibility() == 0) {
                selectIndicator.setVisibility(View.GONE);
            }
            if (selectOverlay.getVisibility() != 0) {
                selectOverlay.setVisibility(View.VISIBLE);
            }
        } else if (selectOverlay instanceof TextView && k) {
            // Shows the 1-based position in the selection, hidden in single-select mode.
            DetailCallbackAdapter listener = this.selectionListener;
            // A null listener is handled the same as single-select mode. Otherwise listener.target
            // must be a CameraMediaFragment, or the cast throws.
            if (listener == null || ((CameraMediaFragment) listener.target).isSingleSelect()) {
                selectOverlay.setVisibility(View.GONE);
            } else {
                // j gives an index or -1. Index 0 shows "1", while -1 sets empty text and the
                // overlay still becomes visible.
                int positionInSelected = this.holdListener.j(data);
                ((TextView) selectOverlay).setText(positionInSelected != -1 ? String.valueOf(positionInSelected + 1) : "");
                selectOverlay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void bind(MediaItem data) {
        super.bind(data);
        // Runs only for VideoItem data and only while t() returns false; otherwise numberView
        // keeps whatever text it already had.
        if ((data instanceof VideoItem) && !this.holdListener.t()) {
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            String text = DateFormatter.formatDuration(((VideoItem) data).duration);
            this.numberView.setText(text);
        }
    }
}
