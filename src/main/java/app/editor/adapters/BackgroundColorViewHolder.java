/*
 * Handles taps on a background tile and passes them to the editor through the adapter's fragment
 * holder. A tap is dropped when the holder has no adapter position or the adapter has no fragment.
 * A custom entry clears the tab's selection and launches an ApplyItemJob with ResetEffect. Any
 * other entry that is not already selected is stored as the tab's selectedColor, applied and
 * previewed, then becomes the adapter's selection, and its old and new rows are refreshed.
 */
package app.editor.adapters;

import app.backgrounds.tasks.ApplyItemJob;
import app.backgrounds.tasks.EditorJobs;
import app.backgrounds.tasks.EditorViewModel;
import app.backgrounds.tasks.ResetEffect;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.ui.fragment.subs.BackgroundFragmentHolder;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBackgroundSubFragment;

public final class BackgroundColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final AppCompatImageView colorImage;
	public final BackgroundColorAdapter adapter;
	public final AppCompatImageView lockIcon;
	public final AppCompatImageView vipIcon;

	public BackgroundColorViewHolder(BackgroundColorAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		// The holder is its own click listener, and it keeps the adapter to reach the list, the
		// selection and the fragment.
		view.setOnClickListener(this);
		colorImage = view.findViewById(2131296484);
		lockIcon = view.findViewById(2131296486);
		vipIcon = view.findViewById(2131296485);
	}

	@Override
	public void onClick(View view) {
		int position = this.getAbsoluteAdapterPosition();
		// -1 is RecyclerView.NO_POSITION; indexing the list with it would throw.
		if (-1 != position) {
			BackgroundColorAdapter adapter = this.adapter;
			if (null != adapter.fragment) {
				BackgroundColor color = (BackgroundColor)adapter.colors.get(position);
				// A custom tap leaves selectedPosition as it is here.
				if (true == color.isCustom) {
					BackgroundFragmentHolder fragment = adapter.fragment;
					EditorBackgroundSubFragment.BackgroundTabFragment tabFragment = fragment.fragment;
					tabFragment.getUiCallback();
					tabFragment.clearSelection();
					EditorViewModel viewModel = fragment.fragment.getViewModel();
					EditorJobs.launch(viewModel, new ApplyItemJob(viewModel, ResetEffect.INSTANCE));
				} else if (position != adapter.selectedPosition) {
					BackgroundFragmentHolder holder = adapter.fragment;
					// Items with the isSelected flag are applied only once the tab's adapterReady
					// is true; otherwise the view model reloads and the tap ends without moving
					// the selection.
					if (true == color.isSelected) {
						EditorBackgroundSubFragment.BackgroundTabFragment tabFragment = holder.fragment;
						if (true == tabFragment.adapterReady) {
							tabFragment.selectedColor = color;
							tabFragment.getViewModel().applyBackground(color);
							tabFragment.getViewModel().previewBackground(color);
						} else {
							tabFragment.getViewModel().reload();
							return;
						}
					} else {
						EditorBackgroundSubFragment.BackgroundTabFragment tabFragment = holder.fragment;
						tabFragment.selectedColor = color;
						tabFragment.getViewModel().applyBackground(color);
						tabFragment.getViewModel().previewBackground(color);
					}

					// The old index is read before it is overwritten, so both the old row and the
					// new row get rebound.
					int previous = adapter.selectedPosition;
					adapter.selectedPosition = position;
					adapter.notifyItemChanged(previous);
					BackgroundColorAdapter adapter2 = this.adapter;
					adapter2.notifyItemChanged(adapter2.selectedPosition);
				}
			}
		}
	}
}
