/*
 * Media grid cell with two variants, chosen by which constructor is used. Type 0 shows a formatted
 * video duration in a text view, with a fixed icon beside it. Type 1 carries a CameraMediaFragment
 * and shows the selection order as a number in the overlay. The payload field holds the duration
 * TextView for type 0 and the fragment for type 1, so each use casts it to the type its variant
 * stored.
 */
package gallery.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.j_2;

import app.album.CameraMediaFragment;
import app.util.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

public class VideoViewHolder extends MediaViewHolder {

    public final Object payload;
    public final int viewType;
    public final j_2 mediaHoldListener2;

    /**
     * Type 0 constructor: the icon for the second view is loaded once here and is not kept in a
     * field.
     */
    public VideoViewHolder(View view, j_2 mediaHoldListener) {
        super(view, mediaHoldListener);
        this.viewType = 0;
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.mediaHoldListener2 = mediaHoldListener;
        View findViewById = view.findViewById(2131296578);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.payload = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131296579);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.mediaHoldListener2.h().load(2131231133).into((ImageView) findViewById2);
    }

    @Override
    public void bind(MediaItem mediaItem) {
        switch (this.viewType) {
            case 0:
                super.bind(mediaItem);
                // Duration text is set only for VideoItem instances and only while the listener's
                // t() is false; otherwise the text view keeps whatever it showed before.
                if ((mediaItem instanceof VideoItem) && !this.mediaHoldListener2.t()) {
                    DateFormatter dateFormatter = DateFormatter.instance;
                    String duration = DateFormatter.formatDuration(((VideoItem) mediaItem).duration);
                    ((TextView) this.payload).setText(duration);
                }
                return;
            default:
                super.bind(mediaItem);
                return;
        }
    }

    @Override
    public void updateSelection(MediaItem mediaItem) {
        switch (this.viewType) {
            case 1:
                super.updateSelection(mediaItem);
                // Type 1 hides the indicator after the base update. When the overlay is a
                // TextView, it shows numbering instead.
                this.selectIndicator.setVisibility(View.GONE);
                View view = this.selectionOverlay;
                if (view instanceof TextView) {
                    if (this.mediaHoldListener2.k(getAbsoluteAdapterPosition())) {
                        CameraMediaFragment adapter = (CameraMediaFragment) this.payload;
                        // With no fragment, or in single-select mode, the overlay is hidden.
                        // Otherwise j gives the item's zero-based position, so j = 2 shows "3",
                        // and -1 yields empty text.
                        if (adapter == null || adapter.isSingleSelect()) {
                            view.setVisibility(View.GONE);
                        } else {
                            // selection order shown as a 1-based number
                            int j = this.mediaHoldListener2.j(mediaItem);
                            ((TextView) view).setText(j == -1 ? "" : String.valueOf(j + 1));
                        }
                    }
                }
                return;
            default:
                super.updateSelection(mediaItem);
                return;
        }
    }

    /**
     * Type 1 constructor: it uses its own Glide RequestManager from the view's context to load a
     * different icon into the action button, the same view the base constructor already loaded
     * into.
     */
    public VideoViewHolder(View view, j_2 mediaHoldListener, CameraMediaFragment detailCallbackAdapter) {
        super(view, mediaHoldListener);
        this.viewType = 1;
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.mediaHoldListener2 = mediaHoldListener;
        this.payload = detailCallbackAdapter;
        RequestManager requestManager = Glide.with(view.getContext());
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
        Integer resourceId = 2131231471;
        requestManager.as(Drawable.class).load(resourceId).into(this.actionButton);
    }
}
