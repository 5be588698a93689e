/*
 * Lists shape icons in a RecyclerView, one fixed-width row per ShapePath in items, and marks the
 * selected row with a visible overlay. ShapeViewHolder handles clicks, writing selectedPosition
 * and reading lastPosition to refresh the old and new rows.
 */
package app.cutout.ui;

import app.solsarex.SolsaRexDialogFragment;
import com.fenvaro.aicutoutlib.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import shape.ShapePath;

import java.util.ArrayList;

public final class ShapeAdapter extends RecyclerView.Adapter {
    public SolsaRexDialogFragment fragment;
    public int lastPosition;
    public int selectedPosition;
    public ArrayList items;
    public LayoutInflater inflater;
    public int itemWidth;

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so nothing binds before items is set.
        ArrayList arrayList = this.items;
        if (arrayList != null && arrayList.size() > 0) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ShapeViewHolder shapeViewHolder = (ShapeViewHolder) holder;
        shapeViewHolder.imageView.setImageResource(((ShapePath) this.items.get(i)).iconRes);
        if (i == this.selectedPosition) {
            shapeViewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            shapeViewHolder.selectedView.setVisibility(View.GONE);
        }
        // Each bind copies the selection into lastPosition, so after a click changes
        // selectedPosition, lastPosition still names the row highlighted before it.
        this.lastPosition = this.selectedPosition;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.shape_item_layout, viewGroup, false);
        inflate.getLayoutParams().width = this.itemWidth;
        return new ShapeViewHolder(this, inflate);
    }
}
