/*
 * Holds one category tab row and handles taps on it. A tap on an ordinary row makes it the
 * adapter's selected position and redraws the old and new rows. It then scrolls the fragment's
 * specification list to the first group of that category and brings the tab strip to the
 * selection. A tap on the last entry instead opens CustomizeDialog, preset with the unit type of
 * the fragment's selected photo, and leaves the selection as it was. The selection state lives in
 * the shared adapter, so every row of that adapter sees the same selectedPosition.
 */
package app.idphoto.ui;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.idphoto3.CustomizeDialog;
import kotlin.jvm.internal.Intrinsics;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CategoryViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * Owning adapter. Its selectedPosition, current list and fragment are read and changed on
     * click, so selection state is shared with every other row of the same adapter.
     */
    public final IconCategoryAdapter adapter;

    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;

    /**
     * Looks up the icon and title views once. The not-null checks throw at construction if the row
     * layout lacks either id, instead of failing later at bind time.
     */
    public CategoryViewHolder(IconCategoryAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        View findViewById = itemView.findViewById(R.id.category_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.iconView = (AppCompatImageView) findViewById;

        View findViewById2 = itemView.findViewById(R.id.category_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.labelView = (AppCompatTextView) findViewById2;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // NO_POSITION means the holder is not bound to a list slot, so there is nothing to select.
        int position = getBindingAdapterPosition();

        if (position == RecyclerView.NO_POSITION || position == adapter.selectedPosition) {
            return; // already selected
        }

        List<?> list = adapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");

        // The last entry opens the custom size dialog
        if (position == CollectionsKt.getLastIndex(list)) {

            // The selection is not updated for this entry, so after the dialog the previous tab
            // stays highlighted. With a list of five entries, getLastIndex is 4, so only a tap on
            // position 4 takes this path.
            SpecificationsFragment fragment = adapter.fragment;
            if (fragment != null) {

                CustomizeDialog dialog = new CustomizeDialog(fragment.requireContext(), fragment);

                SpecificIDPhoto photo = fragment.selectedPhoto;
                if (photo != null) {
                    // setUnitType is only called when the fragment has a selected photo.
                    dialog.setUnitType(photo.requiredSizeType);
                }

                dialog.show();
            }
            return;
        }

        // The old position is kept so that both rows get redrawn. For example, moving from 2 to 5
        // calls notifyItemChanged(2) and then notifyItemChanged(5). An old value of -1 means there
        // was no previous selection, so no old row is notified.
        int old = adapter.selectedPosition;
        adapter.selectedPosition = position;

        if (old != -1) {
            adapter.notifyItemChanged(old);
        }
        if (adapter.selectedPosition != -1) {
            adapter.notifyItemChanged(adapter.selectedPosition);
        }

        // List entries are Pairs whose first element is the SpecificCategory. The second element
        // is not read here.
        Pair category = (Pair) adapter.getCurrentList().get(adapter.selectedPosition);
        if (category != null) {

            SpecificationsFragment fragment = adapter.fragment;
            if (fragment != null) {

                SpecificCategory spec = (SpecificCategory) category.getFirst();
                Intrinsics.checkNotNullParameter(spec, "category");

                fragment.enableAnimation = false;

                String key = spec.key;

                // jumpPosition stays 0 when the category key equals historyKey or there is no
                // specification adapter, so in those cases the list scrolls to its top.
                int jumpPosition = 0;

                // call only when needed
                if (!Intrinsics.areEqual(fragment.historyKey, key)) {

                    SpecificationsAdapter specAdapter = fragment.specificAdapter;
                    if (specAdapter != null) {

                        Log.e("SpecificationsFragment", "SpecificationsAdapter.kt--category: " + key);

                        // getGroupPosition(spec, 0) gives the row where this category's group
                        // begins, and that row becomes the scroll target.
                        jumpPosition = specAdapter.getGroupPosition(spec, 0);
                    }
                }

                RecyclerView list2 = fragment.specificList;
                if (list2 != null) {
                    // scrollToPosition alone only brings the row into view. For linear layouts,
                    // scrollToPositionWithOffset with offset 0 then pins that row to the top edge.
                    list2.scrollToPosition(jumpPosition);
                }

                RecyclerView.LayoutManager layoutManager =
                        (list2 != null) ? list2.getLayoutManager() : null;

                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(jumpPosition, 0);
                }

                // bring the selected category tab into view
                IconCategoryAdapter catAdapter = fragment.categoryAdapter;
                if (catAdapter != null) {

                    // Reads selectedPosition from fragment.categoryAdapter rather than from this
                    // holder's adapter field.
                    int selected = catAdapter.selectedPosition;

                    RecyclerView tabs = fragment.categoryTabs;
                    if (tabs != null) {
                        tabs.scrollToPosition(selected);
                    }
                }
            }
        }
    }
}
