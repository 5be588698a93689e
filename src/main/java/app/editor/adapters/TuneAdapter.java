package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.ui.widget.editor.EditorTuneBar;

import java.util.List;

/**
 * The tune bar's list of adjustments (AdjustmentHolder rows, in the bar's order): each row an
 * icon, the chosen one marked; a tap chooses it (TuneOptionViewHolder).
 */
public final class TuneAdapter extends RecyclerView.Adapter<TuneOptionViewHolder> {
    public final Context context;
    public final List adjustments;
    public EditorTuneBar tuneBar;
    /** -1 while no row is chosen. */
    public int selectedPosition = -1;

    public TuneAdapter(Context context, List adjustments) {
        this.context = context;
        this.adjustments = adjustments;
    }

    @Override
    public TuneOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TuneOptionViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_tune_option, parent, false));
    }

    @Override
    public void onBindViewHolder(TuneOptionViewHolder holder, int position) {
        holder.selectionView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return adjustments.size();
    }
}
