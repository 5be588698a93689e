/*
 * Holds the views of one cloth row and forwards taps to ClothAdapter.handleItemClick. When the
 * item's status is neither 0 nor 3, or the item is None, a handled tap on a status-1 item switches
 * the row to its progress view at once, before the next bind. Items with status 0 or 3 mark the
 * row selected when the tap is handled.
 */
package app.editor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

public final class ClothViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final ClothAdapter adapter;
	public final View downloadIcon;
	public final View downloadProgress;
	public final ImageView iconView;
	public ClothItem clothItem;
	public final TextView nameView;
	public final View proLockIcon;
	public final View vipIcon;

	public ClothViewHolder(ClothAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		itemView.setOnClickListener(this);
		iconView = itemView.findViewById(2131296625);
		nameView = itemView.findViewById(2131296627);
		downloadIcon = itemView.findViewById(2131296622);
		downloadProgress = itemView.findViewById(2131296623);
		vipIcon = itemView.findViewById(2131296628);
		proLockIcon = itemView.findViewById(2131296624);
	}

	@Override
	public void onClick(View v) {
		ClothItem idx = clothItem;
		// Taps before the first bind, or on a row with no adapter position, are ignored.
		if (null != idx && this.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
			int status = idx.getStorageStatus();
			// && binds before ||, so this reads as (status not 3 and not 0) or the item is
			// ClothItem.None.
			if (status != 3 && idx.getStorageStatus() != 0 || idx.equals(ClothItem.None)) {
				status = idx.getStorageStatus();
				if (status == 1) {
					if (true == ClothAdapter.handleItemClick(this.adapter, this.getAbsoluteAdapterPosition())) {
						downloadIcon.setVisibility(View.GONE);
						downloadProgress.setVisibility(View.VISIBLE);
					}
				} else {
					ClothAdapter.handleItemClick(this.adapter, this.getAbsoluteAdapterPosition());
				}
			} else {
				if (true == ClothAdapter.handleItemClick(this.adapter, this.getAbsoluteAdapterPosition())) {
					v.setSelected(true);
				}
			}
		}
	}
}
