/*
 * Holds one search result row. On click it tells the search fragment a result was chosen, then 50
 * ms later, on the main thread, runs a PhotoSelectionTask with the clicked item.
 */
package app.editor.adapters;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PhotoSelectionTask;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.ui.fragment.SearchFragment;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View divider;

    public final TextView detailView;

    public final ImageView iconView;

    public final TextView titleView;

    public final SearchResultAdapter adapter;

    public SearchResultViewHolder(SearchResultAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        this.iconView = view.findViewById(2131297511);
        this.titleView = view.findViewById(2131297525);
        this.detailView = view.findViewById(2131297513);
        this.divider = view.findViewById(2131297521);

        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        SearchResultAdapter adapter = this.adapter;

        if (adapter.fragment != null) {
            int position = getAdapterPosition();

            // A position of -1 means the row is not bound to the adapter, so the click is ignored.
            if (position != -1) {
                // The item is taken at click time, so the task still receives it if items is
                // replaced before the delayed post runs.
                SpecificIDPhoto item = (SpecificIDPhoto) adapter.items.get(position);

                if (item != null) {
                    SearchFragment fragment = adapter.fragment;

                    fragment.onResultClicked();

                    new Handler(Looper.getMainLooper()).postDelayed(new PhotoSelectionTask(fragment, 23, item), 50);
                }
            }
        }
    }
}
