/*
 * Lists ClothItem entries through ListAdapter, diffs them with ItemDiffCallback type 0, and loads
 * each icon from app assets with Glide. The row whose cloth id matches selectedItem is marked
 * selected, unless selectedItem is ClothItem.None. Taps reach handleItemClick through
 * ClothViewHolder. It reads the ClothesListFragment from the listener and then reloads, starts a
 * cloth load marked as in progress, or applies a cloth.
 */
package app.editor.adapters;

import app.backgrounds.tasks.AutoClothViewModel;
import app.backgrounds.tasks.EditorViewModel;

import app.clothes.ClothType;

import app.editor.ui.ClothesListFragment;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.google.android.gms.internal.measurement.c1;

import kotlinx.coroutines.Job;

public final class ClothAdapter extends ListAdapter {
	public final RequestManager glide;
	public final LayoutInflater inflater;
	public boolean isProUser;
	/**
	 * Taps do nothing while this is null; its Y field must hold a ClothesListFragment.
	 */
	public c1 listener;
	public boolean showVipIcon;
	public ClothItem selectedItem;

	public ClothAdapter(Context ctx, ClothItem selectedItem) {
		super(new ItemDiffCallback(0));
		this.selectedItem = selectedItem;
		this.inflater = LayoutInflater.from(ctx);
		final RequestManager glide = com.bumptech.glide.Glide.with(ctx);
		this.glide = glide;
		this.showVipIcon = true;
	}


	/**
	 * Marks the cloth now on the photo (the view model's clothState); the rows are bound again.
	 */
	public void setSelectedCloth(ClothItem item) {
		this.selectedItem = item;
		notifyDataSetChanged();
	}

	/**
	 * Returns true only when a load or an apply was started. A VIP item tapped while the fragment
	 * is not initialized makes the editor view model reload and returns false. Status 1 becomes 2,
	 * and any pending bitmap job is cancelled and replaced by the fragment's loadCloth job, so
	 * only the latest load stays live. Status 0 or 3 applies the cloth; any other status, such as
	 * 2 during a load, returns false.
	 */
	public static final boolean handleItemClick(ClothAdapter adapter, int position) {
		boolean handled = false;
		ClothItem item = (ClothItem) adapter.getItem(position);
		final c1 holder = adapter.listener;
		if (holder != null) {
			ClothesListFragment clothesFragment = (ClothesListFragment) holder.Y;
			if (true == item.isVip() && false == clothesFragment.initialized) {
				clothesFragment.getEditorViewModel().reload();
			} else {
				if (item.getStorageStatus() == 1) {
					// Set to 2 before the load, so a second tap on the same item falls into the
					// return-false branch.
					item.setStorageStatus(2);
					AutoClothViewModel clothesViewModel = clothesFragment.getClothesViewModel();
					Job pendingJob = clothesViewModel.pendingBitmapJob;
					if (null != pendingJob) {
						pendingJob.cancel(null);
					}
					clothesViewModel.pendingBitmapJob = clothesFragment.loadCloth(item);
				} else {
					if (item.getStorageStatus() != 0 && item.getStorageStatus() != 3) {
						return handled;
					}

					clothesFragment.getClothesViewModel().applyCloth(item);
				}
				handled = true;
			}
		}

		return handled;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ClothViewHolder holder = (ClothViewHolder)viewHolder;
		final ClothItem item = (ClothItem) this.getItem(position);
		boolean selectedItem = false;
		// Matches by cloth id, so a changed copy of the same cloth still shows as selected.
		if (this.selectedItem != null && this.selectedItem.getClothId() == item.getClothId() && !this.selectedItem.equals(ClothItem.None)) {
			selectedItem = true;
		}

		ClothItem boundItem = holder.clothItem;
		// Icon and name are reloaded only when the holder last showed a different cloth id, so
		// rebinds that only change status, driven by the diff on storageStatus, skip the Glide
		// request.
		if (null == boundItem || boundItem.getClothId() != item.getClothId()) {
			if (item.getClothType() == ClothType.NONE) {
				holder.iconView.setImageResource(2131231328);
				holder.nameView.setText("None");
			} else {
				RequestManager requestManager = holder.adapter.glide;
				String clothFolder;
				switch (item.getClothType()) {
					case MEN:
						clothFolder = "men";
						break;
					case WOMEN:
						clothFolder = "women";
						break;
					case KIDS:
						clothFolder = "kids";
						break;
					default:
						clothFolder = "";
						break;
				}
				Uri uri;
				if (item.isAssetsIcon()) {
					uri = Uri.parse("file:///android_asset/clothes/" + clothFolder + "/" +
							item.getClothIcon());
				} else {
					uri = Uri.parse("file:///android_asset/clothes/" + clothFolder + "/" +
							item.getClothIcon());
				}

				requestManager.load(uri).into(holder.iconView);
				holder.nameView.setText(item.getClothName());
			}
		}

		// Stored for ClothViewHolder.onClick, which reads the item from here rather than by
		// position.
		holder.clothItem = item;
		// Status 1 shows the download icon and status 2 shows the progress view; every other
		// status hides both.
		holder.downloadIcon.setVisibility(item.getStorageStatus() == 1 ? View.VISIBLE : View.GONE);
		holder.downloadProgress.setVisibility(item.getStorageStatus() == 2 ? View.VISIBLE : View.GONE);
		int visibility;
		// 0 is View.VISIBLE and 8 is View.GONE: vipIcon shows to non-pro users on VIP items, and
		// proLockIcon shows to pro users while showVipIcon holds.
		if (true == item.isVip() && !holder.adapter.isProUser) {
			visibility = 0;
		} else {
			visibility = 8;
		}

		holder.vipIcon.setVisibility(visibility);
		if (true == item.isVip() && holder.adapter.isProUser && true == holder.adapter.showVipIcon) {
			visibility = 0;
		} else {
			visibility = 8;
		}

		holder.proLockIcon.setVisibility(visibility);
		// Drives the row's selected state, which reflects whether this is the current cloth.
		holder.itemView.setSelected(selectedItem);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate(2131492911, parent, false);
		return new ClothViewHolder(this, view);
	}
}
