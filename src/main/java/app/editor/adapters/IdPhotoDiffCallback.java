package app.editor.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

/**
 * The saved ID photo rows' diff (type 3 of the R8-merged ItemDiffCallback): items are the same
 * photo when their mediaId matches; there is no content check, rows rebind only when identity
 * changes.
 */
public final class IdPhotoDiffCallback extends DiffUtil.ItemCallback {
	@Override
	public boolean areContentsTheSame(Object oldItem, Object newItem) {
		return true;
	}

	@Override
	public boolean areItemsTheSame(Object oldItem, Object newItem) {
		if (((IDPhotoItem) oldItem).mediaId == ((IDPhotoItem) newItem).mediaId) {
			return true;
		}
		return false;
	}
}
