/*
 * Holds one specification entry in the specifications list and caches its photo, title and
 * description views. On tap it hands the Specific at the binding position to the adapter's
 * fragment through openSpecificDetail.
 */
package app.idphoto.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

public final class SpecificViewHolder extends BaseSpecificationViewHolder
        implements View.OnClickListener {

    /**
     * Supplies both the current list read on click and the fragment that receives the chosen
     * entry.
     */
    public final SpecificationsAdapter adapter;

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Each not-null check throws at construction if the item layout lacks that id.
     */
    public SpecificViewHolder(SpecificationsAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        View findViewById = itemView.findViewById(R.id.img_photo);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.iconView = (ImageView) findViewById;

        View findViewById2 = itemView.findViewById(R.id.txt_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;

        View findViewById3 = itemView.findViewById(R.id.txt_description);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // NO_POSITION means the holder is not bound, so there is no entry to open.
        int position = getBindingAdapterPosition();

        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // The entry at this position is cast to Specific, so the cast fails if a different entry
        // type sits at a position this holder is bound to.
        Specific item = (Specific) adapter.getCurrentList().get(position);

        SpecificationsFragment fragment = adapter.fragment;
        // Without a fragment the tap does nothing.
        if (fragment != null) {
            fragment.openSpecificDetail(item);
        }
    }
}
