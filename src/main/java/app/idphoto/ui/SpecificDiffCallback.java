package app.idphoto.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.photos.id.common.data.specific.Specific;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff of the specification list (ItemDiffCallback type 4): rows are the same when their keys are;
 * there is no content check, so rows rebind only when identity changes.
 */
public final class SpecificDiffCallback extends DiffUtil.ItemCallback<Specific<?>> {

    @Override
    public boolean areItemsTheSame(Specific<?> oldItem, Specific<?> newItem) {
        return Intrinsics.areEqual(oldItem.key, newItem.key);
    }

    @Override
    public boolean areContentsTheSame(Specific<?> oldItem, Specific<?> newItem) {
        return true;
    }
}
