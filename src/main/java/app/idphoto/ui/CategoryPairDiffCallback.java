package app.idphoto.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Diff of the category tabs (ItemDiffCallback's kotlin.Pair role): identity compares the
 * SpecificCategory key in first, contents compare the Boolean held in second.
 */
public final class CategoryPairDiffCallback extends DiffUtil.ItemCallback<Pair<SpecificCategory, Boolean>> {

    @Override
    public boolean areItemsTheSame(Pair<SpecificCategory, Boolean> oldItem, Pair<SpecificCategory, Boolean> newItem) {
        return Intrinsics.areEqual(oldItem.getFirst().key, newItem.getFirst().key);
    }

    @Override
    public boolean areContentsTheSame(Pair<SpecificCategory, Boolean> oldItem, Pair<SpecificCategory, Boolean> newItem) {
        return oldItem.getSecond().booleanValue() == newItem.getSecond().booleanValue();
    }
}
