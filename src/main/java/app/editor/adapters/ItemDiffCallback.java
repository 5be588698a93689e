/*
 * Supplies DiffUtil with item and content equality for two list kinds, chosen by type. For type 0,
 * a cloth keeps its identity by id and counts as changed when its dateModified or storageStatus
 * differs, so download progress triggers a rebind. For type 2, the identity and content rules
 * depend on which media subclass both items share. Any other type makes both methods return false,
 * so every item is treated as removed and added again.
 */
package app.editor.adapters;

import app.media.AbstractMediaItem;
import app.media.AdItem;
import app.media.PlainMediaItem;
import app.media.SortedMediaItem;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * type picks the item kind: 0 ClothItem, 2 AbstractMediaItem (3, IDPhotoItem, is IdPhotoDiffCallback;
 * the catalogue's roles are CountryDiffCallback, app.idphoto.ui.SpecificDiffCallback and
 * CategoryPairDiffCallback).
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
	/**
	 * Fixed at construction; both methods switch on it.
	 */
	public final int type;

	public ItemDiffCallback(int type) {
		super();
		this.type = type;
	}

	@Override
	public boolean areContentsTheSame(Object oldItem, Object newItem) {
		switch (this.type) {
			case 0:
				ClothItem firstCloth = (ClothItem) oldItem;
				ClothItem secondCloth = (ClothItem) newItem;
				return firstCloth.getDateModified() == secondCloth.getDateModified()
						&& firstCloth.getStorageStatus() == secondCloth.getStorageStatus();
			case 2:
				AbstractMediaItem firstItem = (AbstractMediaItem) oldItem;
				AbstractMediaItem secondItem = (AbstractMediaItem) newItem;
				// The checks run in order, and each one needs both items to be of the same kind; a
				// mixed pair falls through to the final test and is reported changed unless both
				// are PlainMediaItem.
				if (firstItem instanceof MediaItem && secondItem instanceof MediaItem) {
					return firstItem.equals(secondItem);
				}
				if (firstItem instanceof TimeLineGroupItem && secondItem instanceof TimeLineGroupItem) {
					// Intrinsics.areEqual is null-safe equals, so two groups with null dates
					// match.
					return Intrinsics.areEqual(firstItem.getDate(), secondItem.getDate())
							&& ((TimeLineGroupItem) firstItem).viewType == ((TimeLineGroupItem) secondItem).viewType;
				}
				// Any two PlainMediaItem entries always count as unchanged.
				return firstItem instanceof PlainMediaItem && secondItem instanceof PlainMediaItem;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean areItemsTheSame(Object oldItem, Object newItem) {
		switch (this.type) {
			case 2:
				AbstractMediaItem firstItem = (AbstractMediaItem) oldItem;
				AbstractMediaItem secondItem = (AbstractMediaItem) newItem;
				if (firstItem instanceof MediaItem && secondItem instanceof MediaItem) {
					// A MediaItem pair is one item when the ids are equal; its contents are then
					// compared with equals.
					if (((MediaItem) firstItem).id == ((MediaItem) secondItem).id) {
						return true;
					}
				} else if (firstItem instanceof TimeLineGroupItem && secondItem instanceof TimeLineGroupItem) {
					TimeLineGroupItem firstGroup = (TimeLineGroupItem) firstItem;
					TimeLineGroupItem secondGroup = (TimeLineGroupItem) secondItem;
					boolean equalDate = Intrinsics.areEqual(firstGroup.getDate(), secondGroup.getDate());
					// Groups are one item only when date, viewType, dataPath, displayName,
					// mimeType and title all match, which is stricter than the content test on
					// date and viewType.
					if (equalDate && firstGroup.viewType == secondGroup.viewType &&
							Intrinsics.areEqual(firstGroup.dataPath, secondGroup.dataPath) &&
							Intrinsics.areEqual(firstGroup.displayName, secondGroup.displayName)
							&& Intrinsics.areEqual(firstGroup.mimeType, secondGroup.mimeType) &&
							Intrinsics.areEqual(firstGroup.title, secondGroup.title)) {
						return true;
					}
				} else if (firstItem instanceof SortedMediaItem && secondItem instanceof SortedMediaItem) {
					// A SortedMediaItem pair is one item when sortOrder is equal.
					if (((SortedMediaItem) firstItem).sortOrder == ((SortedMediaItem) secondItem).sortOrder) {
						return true;
					}
				} else if (firstItem instanceof PlainMediaItem && secondItem instanceof PlainMediaItem
						|| firstItem instanceof AdItem && secondItem instanceof AdItem) {
					return true;
				}
				break;
			case 0:
				// Cloth identity is the id alone.
				if (((ClothItem) oldItem).getClothId() == ((ClothItem) newItem).getClothId()) {
					return true;
				}
				break;
		}

		return false;
	}
}
