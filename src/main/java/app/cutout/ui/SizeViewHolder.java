/*
 * Holds one group tab and, on click, selects it, records it in the owning SolsaRexDialogFragment
 * as mShapeTitlePosition with the shape index reset to 0, and scrolls the fragment's
 * mCutoutRecycler to that group's first shape.
 */
package app.cutout.ui;

import app.solsarex.SolsaRexDialogFragment;
import com.fenvaro.aicutoutlib.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import shape.ShapeGroup;

public final class SizeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatTextView nameText;
    public final AppCompatTextView indicatorText;
    public final SizeAdapter adapter;

    public SizeViewHolder(SizeAdapter sizeAdapter, View view) {
        super(view);
        this.adapter = sizeAdapter;
        this.nameText = view.findViewById(R.id.shapeNameText);
        this.indicatorText = view.findViewById(R.id.shapeText);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = getAdapterPosition();
        if (adapterPosition != -1) {
            SizeAdapter sizeAdapter = this.adapter;
            sizeAdapter.selectedPosition = adapterPosition;
            SolsaRexDialogFragment solsaRexDialogFragment = sizeAdapter.fragment;
            if (solsaRexDialogFragment != null) {
                boolean movingForward = false;
                // Clicking the current tab again also counts as forward, since the test is >=.
                if (adapterPosition >= solsaRexDialogFragment.mShapeTitlePosition) {
                    movingForward = true;
                }
                solsaRexDialogFragment.mShapeTitlePosition = adapterPosition;
                solsaRexDialogFragment.mShapePosition = 0;
                if (solsaRexDialogFragment.mShapeList != null) {
                    // Example: with groups starting at 0, 12 and 20 and tab 0 current, picking tab
                    // 2 scrolls to 25; going back from tab 2 to tab 1 scrolls to 12.
                    int i = ((ShapeGroup) solsaRexDialogFragment.shapeGroups.get(adapterPosition)).firstIndex;
                    RecyclerView recyclerView = solsaRexDialogFragment.mCutoutRecycler;
                    // An unset mCutoutRecycler throws UninitializedPropertyAccessException after
                    // the fragment's positions were already written.
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCutoutRecycler");
                        throw null;
                    }
                    // When moving forward, scroll five items past the group's first item
                    if (movingForward) {
                        i += 5;
                    }
                    recyclerView.scrollToPosition(i);
                }
            }
            // lastPosition still holds the tab shown as selected at the last bind, so both old and
            // new tabs are rebound.
            sizeAdapter.notifyItemChanged(sizeAdapter.lastPosition);
            sizeAdapter.notifyItemChanged(sizeAdapter.selectedPosition);
        }
    }
}
