/*
 * Holds one adjustment option. On click it makes the option the adapter's selection, loads that
 * option's AdjustmentHolder into the tune bar and reports the position to the editor fragment.
 */
package app.editor.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import tuning.AdjustmentHolder;
import tuning.TuneBarCallback;
import listeners.TuneBarListener;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorAdjustSubFragment;
import com.fenvaro.photos.id.common.ui.widget.editor.EditorTuneBar;

public final class TuneOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView iconView;

    public final TuneAdapter adapter;

    public final View selectionView;

    public TuneOptionViewHolder(TuneAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        this.iconView = view.findViewById(2131296817);
        this.selectionView = view.findViewById(2131296816);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int adapterPosition = getAdapterPosition();

        TuneAdapter adapter = this.adapter;

        // Clicking the row that is already selected does nothing, so the bar is not reloaded.
        if (adapter.selectedPosition != adapterPosition) {
            adapter.selectedPosition = adapterPosition;

            // An unbound row (-1) still becomes the selection but leaves the bar untouched.
            if (adapterPosition != -1) {
                EditorTuneBar bar = adapter.tuneBar;

                if (bar != null) {
                    bar.adjustmentHolder = (AdjustmentHolder) adapter.adjustments.get(adapterPosition);
                    // updateSeekbars and then updateLabel run after the holder is swapped, so both
                    // read the new adjustment.
                    bar.updateSeekbars();
                    bar.updateLabel();

                    TuneBarListener listener = bar.tuneListener;

                    // The listener must be a TuneBarCallback whose target is an
                    // EditorAdjustSubFragment. That fragment records the chosen position.
                    if (listener != null) {
                        ((EditorAdjustSubFragment) ((TuneBarCallback) listener).target).tunePosition = adapterPosition;
                    }
                }
            }
            // Rebinds every row, because both the old and the new selection change.
            adapter.notifyDataSetChanged();
        }
    }
}
