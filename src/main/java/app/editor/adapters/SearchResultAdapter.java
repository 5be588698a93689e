/*
 * Lists ID photo specifications found by the search, and each row shows an icon, a title and a
 * size line. setData supplies the set to search. getFilter returns an AdapterFilter in mode 1,
 * which builds the matches, and its publishResults stores them in items. getItemCount and
 * onBindViewHolder read items.
 */
package app.editor.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.ui.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * The full set the filter searches. It is null until setData is called, and filtering yields
     * no results while it is null.
     */
    public List filteredItems;

    public final SearchFragment fragment;

    public final LayoutInflater inflater;

    /**
     * The rows currently shown. The filter's result list replaces it, or it is cleared when the
     * filter returns none.
     */
    public List items;

    public final Resources resources;

    public SearchResultAdapter(Context context, SearchFragment fragment) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
        this.fragment = fragment;
        this.resources = context.getResources();
    }

    /**
     * The specifications the filter searches. What is shown changes only with the next filtering.
     */
    public final void setData(List specifics) {
        this.filteredItems = specifics;
    }

    @Override
    public final Filter getFilter() {
        return new AdapterFilter(this, 1);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultViewHolder holder_ = (SearchResultViewHolder) holder;
        SpecificIDPhoto item = (SpecificIDPhoto) this.items.get(position);

        if (item != null) {
            TextView titleView = holder_.titleView;
            holder_.iconView.setImageResource(item.iconRes);

            try {
                titleView.setText(item.titleRes);
            } catch (Resources.NotFoundException e) {
                // Falls back to the item's plain title when its string resource cannot be found.
                titleView.setText(item.title);
            }

            TextView detailView = holder_.detailView;
            String detail = item.getDualSizeText(item.requiredSizeType);
            detailView.setText(detail);

            View divider = holder_.divider;

            // No divider under the last row
            if (position != -1 && position == holder_.adapter.items.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                // Rows are recycled, so the divider must be shown again for a row that was last
                // bound as the final one.
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(2131492922, parent, false);

        return new SearchResultViewHolder(this, view);
    }
}
