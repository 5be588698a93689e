/*
 * Holds one saved-photo row of the history list and opens its detail screen on tap. The
 * constructor caches six views, which IdPhotoAdapter.onBindViewHolder fills in. A click reads the
 * item at the binding position from the adapter's current list and stores it as the parcelable
 * "idPhotoItem". It then navigates to historyDetailFragment2 through navigateWithAd on the
 * adapter's fragment. Clicks do nothing until that fragment field is set.
 */
package app.idphoto.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import feedback.ui.BaseFragment;

public final class IdPhotoViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * Shared with IdPhotoAdapter, which reads the view fields below during binding and supplies
     * the fragment used on click.
     */
    public final IdPhotoAdapter adapter;

    public final AppCompatImageView thumbnail;
    public final AppCompatTextView title;
    /**
     * Target of the Glide thumbnail load in onBindViewHolder; the thumbnail field instead shows a
     * drawable resource.
     */
    public final AppCompatImageView statusIcon;
    /**
     * Shows the item's titleRes string.
     */
    public final AppCompatTextView priceText;
    /**
     * Shows the pixel, millimetre or inch size, chosen by the adapter from the item's widths.
     */
    public final AppCompatTextView sizeText;
    public final AppCompatTextView dateText;

    /**
     * Each not-null check throws at construction if the item layout lacks that id.
     */
    public IdPhotoViewHolder(IdPhotoAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        View findViewById = itemView.findViewById(R.id.image_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (AppCompatImageView) findViewById;

        View findViewById2 = itemView.findViewById(R.id.title_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (AppCompatTextView) findViewById2;

        View findViewById3 = itemView.findViewById(R.id.photo_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.statusIcon = (AppCompatImageView) findViewById3;

        View findViewById4 = itemView.findViewById(R.id.price);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.priceText = (AppCompatTextView) findViewById4;

        View findViewById5 = itemView.findViewById(R.id.specific_name);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.sizeText = (AppCompatTextView) findViewById5;

        View findViewById6 = itemView.findViewById(R.id.date_view);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.dateText = (AppCompatTextView) findViewById6;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        IdPhotoAdapter adapter3 = this.adapter;

        BaseFragment fragment = adapter3.fragment;
        if (fragment != null) {

            // The position is checked before the list is read, because NO_POSITION is not a valid
            // index into the current list.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object index = adapter3.getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(index, "get(...)");

            IDPhotoItem item = (IDPhotoItem) index;

            Bundle args = new Bundle();
            args.putParcelable("idPhotoItem", item);

            fragment.navigateWithAd(R.id.historyDetailFragment2, args);
        }
    }
}
