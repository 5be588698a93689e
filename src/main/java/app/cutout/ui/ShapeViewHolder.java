/*
 * Holds one shape row and, on click, makes it the selection: it updates the adapter, mirrors the
 * index into the owning SolsaRexDialogFragment, pushes the current group and shape index to its
 * MySolsaRexView, and gives its ShapeView the clicked shape's path. It then rebinds the previously
 * and newly selected rows.
 */
package app.cutout.ui;

import app.solsarex.SolsaRexDialogFragment;
import com.fenvaro.aicutoutlib.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.aicutoutlib.view.MySolsaRexView;
import com.fenvaro.cutout.view.ShapeView;

import shape.ShapePath;

import java.util.ArrayList;

public final class ShapeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView imageView;
    public final AppCompatImageView selectedView;
    public final ShapeAdapter adapter;

    public ShapeViewHolder(ShapeAdapter shapeAdapter, View view) {
        super(view);
        this.adapter = shapeAdapter;
        this.imageView = view.findViewById(R.id.imageView);
        this.selectedView = view.findViewById(R.id.selectImageView);
        RelativeLayout relativeLayout = view.findViewById(R.id.container);
        view.findViewById(R.id.bg_image);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned while the holder has no settled position; such
        // clicks are ignored.
        if (adapterPosition != -1) {
            ShapeAdapter shapeAdapter = this.adapter;
            shapeAdapter.selectedPosition = adapterPosition;
            SolsaRexDialogFragment solsaRexDialogFragment = shapeAdapter.fragment;
            // Without a fragment only the highlight moves; the views are updated only when
            // mShapeList is set as well.
            if (solsaRexDialogFragment != null) {
                solsaRexDialogFragment.mShapePosition = adapterPosition;
                ArrayList shapeList = solsaRexDialogFragment.mShapeList;
                if (shapeList != null) {
                    MySolsaRexView mySolsaRexView = solsaRexDialogFragment.mSolsaRexView;
                    if (mySolsaRexView == null) {
                        // A missing view throws UninitializedPropertyAccessException naming the
                        // field, after mShapePosition and the adapter selection were already
                        // changed.
                        Intrinsics.throwUninitializedPropertyAccessException("mSolsaRexView");
                        throw null;
                    }
                    mySolsaRexView.setShapeTitlePosition(solsaRexDialogFragment.mShapeTitlePosition);
                    mySolsaRexView = solsaRexDialogFragment.mSolsaRexView;
                    if (mySolsaRexView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSolsaRexView");
                        throw null;
                    }
                    mySolsaRexView.setShapePosition(solsaRexDialogFragment.mShapePosition);
                    ShapeView shapeView = solsaRexDialogFragment.mShapeView;
                    if (shapeView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mShapeView");
                        throw null;
                    }
                    // The path is read from the fragment's mShapeList, not this adapter's items,
                    // at the clicked row's index.
                    shapeView.setShapePath(((ShapePath) shapeList.get(adapterPosition)).path);
                }
            }
            // Example: with row 2 selected, clicking row 5 sets selectedPosition to 5 while
            // lastPosition still holds 2 from the last bind, so rows 2 and 5 rebind.
            shapeAdapter.notifyItemChanged(shapeAdapter.lastPosition);
            shapeAdapter.notifyItemChanged(shapeAdapter.selectedPosition);
        }
    }
}
