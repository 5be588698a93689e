/*
 * Makes each country row clickable. On click it moves the adapter's selection to that row, passes
 * the new locale to the owning fragment and redraws the old and new rows.
 */
package app.editor.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.country.CountryItem;
import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CountryListAdapter adapter;

    public CountryViewHolder(CountryListAdapter countryListAdapter, View view) {
        super(view);
        this.adapter = countryListAdapter;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        CountryListAdapter countryAdapter = this.adapter;
        int position = getBindingAdapterPosition();
        // NO_POSITION means the holder is not bound to an adapter row, for example during removal,
        // so the click is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        countryAdapter.previousPosition = countryAdapter.selectedPosition;
        countryAdapter.selectedPosition = position;
        // The locale is read from the list current at click time, so it matches the row that was
        // tapped even after filtering.
        countryAdapter.selectedLocale = ((CountryItem) countryAdapter.getCurrentList().get(countryAdapter.selectedPosition)).locale;
        CountriesFragment fragment = countryAdapter.fragment;
        if (fragment != null) {
            String currentlySelectedLocale = countryAdapter.selectedLocale;
            fragment.selectedLocale = currentlySelectedLocale;
            View applyView = fragment.confirmButton;
            if (applyView != null) {
                String str = fragment.currentLocale;
                // The fragment's currentLocale must be set before any click. Otherwise this throws
                // UninitializedPropertyAccessException.
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentLocale");
                    throw null;
                }
                // Confirm is enabled only when the new choice differs from the fragment's current
                // locale.
                applyView.setEnabled(!currentlySelectedLocale.equals(str));
            }
            View view2 = fragment.resetButton;
            if (view2 != null) {
                view2.setEnabled(true);
            }
            fragment.onSelectionChanged();
        }
        int previous = countryAdapter.previousPosition;
        // Both the old and new rows are redrawn so their selected state follows selectedLocale.
        // Clicking the same row again just redraws it twice.
        if (previous != -1) {
            countryAdapter.notifyItemChanged(previous);
        }
        int selected = countryAdapter.selectedPosition;
        if (selected != -1) {
            countryAdapter.notifyItemChanged(selected);
        }
    }
}
