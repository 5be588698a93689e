/*
 * Shows countries as a diffed list. Each row has an icon, a localized name and a selected state
 * that follows the chosen locale. run() copies each committed list into currentItems, which
 * AdapterFilter searches, and scrolls the fragment's list to the selected locale.
 * CountryViewHolder updates the selection fields when a row is clicked.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.country.CountryItem;
import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class CountryListAdapter extends ListAdapter implements Runnable, Filterable {
    public final Context context;

    /**
     * Not set here. While it is null, scrolling, empty-view handling and button updates are
     * skipped.
     */
    public CountriesFragment fragment;

    /**
     * Both positions use -1 for none. CountryViewHolder copies the old selectedPosition here
     * before changing it, so both rows can be redrawn.
     */
    public int previousPosition;

    /**
     * The locale whose row is drawn as selected, compared by value in onBindViewHolder and run().
     */
    public String selectedLocale;

    public int selectedPosition;

    public final ArrayList currentItems;

    public CountryListAdapter(Context context, String locale) {
        super(new CountryDiffCallback());

        this.context = context;
        this.selectedLocale = locale;
        this.previousPosition = -1;
        this.selectedPosition = -1;
        this.currentItems = new ArrayList();
    }

    @Override
    public final Filter getFilter() {
        return new AdapterFilter(this, 0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryHolder = (CountryViewHolder) holder;
        View view = countryHolder.itemView;
        AppCompatImageView iconView = view.findViewById(2131297041);
        CountryListAdapter owner = countryHolder.adapter;
        iconView.setImageResource(((CountryItem) owner.getItem(position)).iconRes);

        AppCompatTextView textView = view.findViewById(2131297783);
        textView.setText(((CountryItem) owner.getItem(position)).titleRes);

        // Selection comes from the locale rather than selectedPosition, so the right row stays
        // marked when filtering moves it to another position.
        view.setSelected(Intrinsics.areEqual(owner.selectedLocale, ((CountryItem) owner.getItem(position)).locale));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131492912, parent, false);
        return new CountryViewHolder(this, itemView);
    }

    // Runs once a submitted list is committed: keeps a copy of it and scrolls to the selected locale.
    @Override
    public final void run() {
        this.currentItems.clear();
        this.currentItems.addAll(getCurrentList());

        Iterable items = getCurrentList();
        int index = 0;

        for (Object item : items) {
            int next = index + 1;

            // Guards against an index that wrapped past Integer.MAX_VALUE: it throws instead of
            // using a negative position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            if (((CountryItem) item).locale.equals(this.selectedLocale)) {
                this.selectedPosition = index;

                CountriesFragment fragment = this.fragment;

                if (fragment != null) {
                    RecyclerView recyclerView = fragment.recyclerView;

                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(index);
                    }
                }
                // Only the first matching row is used. If no row matches, selectedPosition keeps
                // its earlier value and no scroll happens.
                return;
            }
            index = next;
        }
    }
}
