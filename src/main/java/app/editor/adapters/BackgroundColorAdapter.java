/*
 * Binds a list of BackgroundColor entries to tiles and tracks one selected position, drawing a
 * check image on it plus lock or VIP badges from the premium flags. Each position gets its own
 * view type, so onCreateViewHolder can tell the last tile and pad its end. setSelectedColor moves
 * the selection from outside, and BackgroundColorViewHolder moves it on a tap; both refresh only
 * the old and new rows through notifyItemChanged. Taps do nothing until the fragment field is set.
 */
package app.editor.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.ui.fragment.subs.BackgroundFragmentHolder;

import java.util.ArrayList;

public final class BackgroundColorAdapter extends RecyclerView.Adapter {
	/**
	 * Backing list, read by position during binding and in the view holder's click handler;
	 * nothing in this class adds to it.
	 */
	public final ArrayList colors;
	public BackgroundFragmentHolder fragment;
	public boolean isPremium;
	public final LayoutInflater inflater;
	public final int itemPadding;
	/**
	 * Index of the checked tile, or -1 for none; setSelectedColor and taps each update it together
	 * with the rows they refresh.
	 */
	public int selectedPosition;
	public boolean vipEnabled;

	public BackgroundColorAdapter(Context ctx) {
		super();
		this.selectedPosition = -1;
		this.inflater = LayoutInflater.from(ctx);
		this.colors = new ArrayList();
		Resources r = ctx.getResources();
		r.getDimensionPixelSize(2131165422);
		// Used as end padding on the last tile only.
		this.itemPadding = r.getDimensionPixelSize(2131165421);
		this.vipEnabled = true;
	}

	/**
	 * Finds the first entry equal to background, counting any two custom entries as a match, and
	 * moves the selection there. Example: with the selection at 2 and a match at 4, row 2 is
	 * notified, 4 is stored, then row 4 is notified; a match at the current index changes nothing.
	 * A null background refreshes the old row and clears the selection to -1.
	 */
	public final void setSelectedColor(BackgroundColor background) {
		int i = -1;
		if (null != background) {
			for (int index = 0; index < this.colors.size(); ++index) {
				BackgroundColor candidate = (BackgroundColor)this.colors.get(index);
				if (candidate.equals(background) || candidate.isCustom && background.isCustom) {
					i = index;
					break;
				}
			}
		} else {
			notifyItemChanged(this.selectedPosition);
			this.selectedPosition = i;
			return;
		}

		if (this.selectedPosition != i) {
			notifyItemChanged(this.selectedPosition);
			this.selectedPosition = i;
			notifyItemChanged(this.selectedPosition);
		}

	}

	@Override
	public final int getItemCount() {
		return this.colors.size();
	}

	@Override
	public final int getItemViewType(int position) {
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		BackgroundColorViewHolder holder = (BackgroundColorViewHolder) viewHolder;
		BackgroundColor backgroundColor = (BackgroundColor)this.colors.get(position);
		// The item was read by the bound index, but the selection test uses the holder's absolute
		// adapter position.
		position = holder.getAbsoluteAdapterPosition();
		boolean selected = holder.adapter.selectedPosition == position;

		int iconResId = backgroundColor.iconResId;
		AppCompatImageView colorImage = holder.colorImage;
		colorImage.setBackgroundResource(iconResId);
		if (true == selected) {
			int selectImage;
			// Rows 1 and 3 get a different check image from all other rows.
			if (1 != position && 3 != position) {
				selectImage = 2131689564;
			} else {
				selectImage = 2131689563;
			}

			colorImage.setImageResource(selectImage);
		} else {
			colorImage.setImageResource(0);
		}

		// position is reused as a visibility value, where 0 is View.VISIBLE and 8 is View.GONE;
		// the lock shows to non-premium users on items whose isSelected flag is set.
		if (!holder.adapter.isPremium && true == backgroundColor.isSelected) {
			position = 0;
		} else {
			position = 8;
		}

		holder.lockIcon.setVisibility(position);
		// The VIP badge shows only to premium users while vipEnabled is true, so the lock and the
		// badge are never visible together.
		if (true == backgroundColor.isSelected && holder.adapter.vipEnabled && holder.adapter.isPremium) {
			position = 0;
		} else {
			position = 8;
		}

		holder.vipIcon.setVisibility(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate(2131492913, parent, false);
		// The view type equals the position, so this is the last item: give it end padding.
		if (viewType == this.colors.size() - 1) {
			view.setPadding(view.getPaddingStart(), 0, this.itemPadding, 0);
		}

		return new BackgroundColorViewHolder(this, view);
	}
}
