/*
 * Holds one image of the strip list. It caches the strip_image view for ImageStripAdapter to fill
 * and keeps a reference to its adapter; it has no click handling.
 */
package app.idphoto.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.fenvaro.photos.id.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageStripAdapter adapter;

    public final AppCompatImageView iconView;

    public ImageViewHolder(ImageStripAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // The not-null check throws at construction if the layout has no strip_image view.
        View findViewById = itemView.findViewById(R.id.strip_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.iconView = (AppCompatImageView) findViewById;
    }
}
