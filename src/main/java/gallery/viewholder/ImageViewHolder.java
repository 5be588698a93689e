/*
 * Grid cell for still images, using the shared MediaViewHolder behaviour unchanged.
 */
package gallery.viewholder;

import android.view.View;

import androidx.viewpager2.widget.j_2;

public final class ImageViewHolder extends MediaViewHolder {
    public ImageViewHolder(View view, j_2 mediaHoldListener) {
        super(view, mediaHoldListener);
    }
}
