/*
 * Lists shape group names as tabs in a RecyclerView; the selected tab gets a light text color and
 * a visible indicator, the others a grey color and no indicator. Selection moves either through
 * setSelectedPosition or through a SizeViewHolder click, both ending with the old and new rows
 * rebound.
 */
package app.cutout.ui;

import app.solsarex.SolsaRexDialogFragment;
import com.fenvaro.aicutoutlib.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import shape.ShapeGroup;

import java.util.ArrayList;

public final class SizeAdapter extends RecyclerView.Adapter {
    public SolsaRexDialogFragment fragment;
    public FragmentActivity activity;
    public int lastPosition;
    public int selectedPosition;
    public ArrayList items;
    public LayoutInflater inflater;

    /**
     * Example: from tab 1, calling with 3 sets lastPosition to 1 and selectedPosition to 3, then
     * rebinds 1 and 3; calling with the current tab notifies that one row twice.
     */
    public final void setSelectedPosition(int position) {
        this.lastPosition = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(this.lastPosition);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null && arrayList.size() > 0) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SizeViewHolder sizeViewHolder = (SizeViewHolder) holder;
        sizeViewHolder.nameText.setText(((ShapeGroup) this.items.get(i)).name);
        if (i == this.selectedPosition) {
            // getColor reads from activity, so activity must be set before the first bind.
            sizeViewHolder.nameText.setTextColor(this.activity.getResources().getColor(R.color.color_F2F2F2));
            sizeViewHolder.indicatorText.setVisibility(View.VISIBLE);
        } else {
            sizeViewHolder.indicatorText.setVisibility(View.GONE);
            sizeViewHolder.nameText.setTextColor(this.activity.getResources().getColor(R.color.color_a8AaAe));
        }
        this.lastPosition = this.selectedPosition;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SizeViewHolder(this, this.inflater.inflate(R.layout.size_item_layout, viewGroup, false));
    }
}
