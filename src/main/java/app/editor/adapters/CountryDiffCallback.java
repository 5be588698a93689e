package app.editor.adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.country.CountryItem;

/**
 * Diff of the country list (ItemDiffCallback type 1): rows are the same when their locales are;
 * there is no content check, so rows rebind only when identity changes.
 */
public final class CountryDiffCallback extends DiffUtil.ItemCallback<CountryItem> {

    @Override
    public boolean areItemsTheSame(CountryItem oldItem, CountryItem newItem) {
        return oldItem.locale.equals(newItem.locale);
    }

    @Override
    public boolean areContentsTheSame(CountryItem oldItem, CountryItem newItem) {
        return true;
    }
}
