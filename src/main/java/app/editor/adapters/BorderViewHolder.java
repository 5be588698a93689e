/*
 * Handles taps on a border tile. The color-0 entry never becomes selected by a tap: a pro user
 * triggers an ApplyItemJob with ShowErrorEffect, and anyone else triggers a reload. Any other
 * entry moves the adapter's selection and refreshes the two rows. When a fragment is attached, it
 * also stores the color and passes it to the view model's selectIndex.
 */
package app.editor.adapters;

import app.backgrounds.tasks.ApplyItemJob;
import app.backgrounds.tasks.EditorJobs;
import app.backgrounds.tasks.EditorViewModel;
import app.backgrounds.tasks.ShowErrorEffect;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment;

public final class BorderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final AppCompatImageView colorImage;
	public final BorderAdapter adapter;
	public final AppCompatImageView lockIcon;
	public final AppCompatImageView vipIcon;

	public BorderViewHolder(BorderAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		view.setOnClickListener(this);
		colorImage = view.findViewById(2131296499);
		lockIcon = view.findViewById(2131296501);
		vipIcon = view.findViewById(2131296500);
	}

	@Override
	public void onClick(View view) {
		// The binding adapter position indexes borders directly; -1 means the row has no position.
		int position = this.getBindingAdapterPosition();
		if (-1 == position) {
			return;
		}

		BorderAdapter adapter = this.adapter;
		BorderColor border = adapter.borders[position];
		// This check comes before the selection test, so this entry acts on every tap and leaves
		// selectedPosition alone.
		if (0 == border.color) {
			EditorBorderSubFragment borderFragment = adapter.fragment;
			if (null != borderFragment) {
				if (true == borderFragment.isPro()) {
					EditorViewModel viewModel = borderFragment.getViewModel();
					EditorJobs.launch(viewModel, new ApplyItemJob(viewModel, ShowErrorEffect.INSTANCE));
				} else {
					borderFragment.getViewModel().reload();
				}
			}
		} else {
			// The selection moves even when no fragment is attached; only the color hand-off needs
			// one.
			if (position != adapter.selectedPosition) {
				int previous = adapter.selectedPosition;
				adapter.selectedPosition = position;
				adapter.notifyItemChanged(previous);
				BorderAdapter borderAdapter = this.adapter;
				borderAdapter.notifyItemChanged(borderAdapter.selectedPosition);
				EditorBorderSubFragment borderFragment = adapter.fragment;
				if (null != borderFragment) {
					borderFragment.borderColor = border.color;
					// selectIndex receives the color value itself, not the position.
					borderFragment.getViewModel().selectIndex(border.color);
				}
			}
		}
	}
}
