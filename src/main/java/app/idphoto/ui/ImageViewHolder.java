package app.idphoto.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.D0_2;

import c9.Intrinsics;
import com.fenvaro.photos.id.R;

/**
 * Holds the strip_image view of an ImageStripAdapter row. It registers no click listener itself.
 */
public final class ImageViewHolder extends D0_2 {

    public final ImageStripAdapter adapter;

    public final AppCompatImageView iconView;

    public ImageViewHolder(ImageStripAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        View findViewById = itemView.findViewById(R.id.strip_image);
        Intrinsics.d(findViewById, "findViewById(...)");
        this.iconView = (AppCompatImageView) findViewById;
    }
}
