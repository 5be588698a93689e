/*
 * Offers a fixed set of four border choices as tiles and tracks which one is selected. Three
 * entries are plain colors. The last entry has color 0, is marked VIP, and shows a lock or a VIP
 * badge depending on isPremium and vipEnabled. setSelectedColor selects the entry that matches a
 * color value, and BorderViewHolder changes the selection on a tap and passes the color to the
 * fragment.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment;

public final class BorderAdapter extends RecyclerView.Adapter {
	public final BorderColor[] borders;
	public EditorBorderSubFragment fragment;
	public final LayoutInflater inflater;
	public boolean isPremium;
	/**
	 * Starts at 0, the Java default, so the first tile shows as selected until setSelectedColor or
	 * a tap changes it.
	 */
	public int selectedPosition;
	public boolean vipEnabled;

	public BorderAdapter(Context ctx) {
		super();
		// Order matters: setSelectedColor falls back to the last index, and the holder handles the
		// color-0 entry apart from the rest.
		this.borders = new BorderColor[]{new BorderColor(-1, 2131231235, false), new BorderColor(-986896, 2131231234, false), new BorderColor(-16737793, 2131231233, false), new BorderColor(0, 2131689520, true)};
		this.vipEnabled = true;
		this.inflater = LayoutInflater.from(ctx);
		ctx.getResources().getDimensionPixelSize(2131165421);
	}

	/**
	 * Presets the selection to the last entry, then overwrites it with the index whose color
	 * matches and rebinds all rows. Example: -986896 selects index 1 and notifies. A color with no
	 * match leaves index 3 selected and sends no notification, so the rows on screen stay as they
	 * are until they are next bound.
	 */
	public final void setSelectedColor(int color) {
		BorderColor[] borders = this.borders;
		this.selectedPosition = borders.length - 1;
		int count = borders.length;

		for (int index = 0; index < count; ++index) {
			if ((borders[index]).color == color) {
				this.selectedPosition = index;
				this.notifyDataSetChanged();
			}
		}

	}

	@Override
	public final int getItemCount() {
		return this.borders.length;
	}

	@Override
	public final int getItemViewType(int position) {
		// Each position is its own view type, and onCreateViewHolder here ignores it.
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BorderViewHolder borderHolder = (BorderViewHolder)holder;
		boolean isSelected = this.selectedPosition == position;
		BorderColor border = borderHolder.adapter.borders[position];
		int iconResId = border.icon;
		AppCompatImageView colorImage = borderHolder.colorImage;
		colorImage.setBackgroundResource(iconResId);
		if (isSelected) {
			colorImage.setImageResource(2131689563);
		} else {
			colorImage.setImageResource(0);
		}

		int lockVisibility;
		// 0 and 8 are View.VISIBLE and View.GONE; the lock shows to non-premium users on VIP
		// entries, and the badge shows to premium users while vipEnabled holds.
		if (!borderHolder.adapter.isPremium && true == border.isVip) {
			lockVisibility = 0;
		} else {
			lockVisibility = 8;
		}

		borderHolder.lockIcon.setVisibility(lockVisibility);
		int vipVisibility;
		if (true == border.isVip && borderHolder.adapter.isPremium && borderHolder.adapter.vipEnabled) {
			vipVisibility = 0;
		} else {
			vipVisibility = 8;
		}

		borderHolder.vipIcon.setVisibility(vipVisibility);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate(2131492910, parent, false);
		return new BorderViewHolder(this, view);
	}
}
