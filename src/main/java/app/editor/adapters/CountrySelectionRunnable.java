/*
 * Finds the adapter's selectedLocale in its committed list by a linear scan, stores its index in
 * selectedPosition and scrolls the host fragment's RecyclerView there. It is run once a filtered
 * list is committed, so getCurrentList already holds the new rows.
 */
package app.editor.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.country.CountryItem;

import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs once a filtered country list is committed (RunnableTask kind 9): finds the selected locale
 * in it and scrolls the country list there.
 */
public final class CountrySelectionRunnable implements Runnable {
    public final CountryListAdapter countryAdapter;

    public CountrySelectionRunnable(CountryListAdapter countryAdapter) {
        this.countryAdapter = countryAdapter;
    }

    @Override
    public void run() {
        Iterable currentList = countryAdapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        Iterator iter = currentList.iterator();
        int index = 0;
        while (iter.hasNext()) {
            // The index is captured before the increment, so the first row is position 0; for
            // example, rows en, fr, de with fr selected give position 1.
            int currentIndex2 = index;
            Object item = iter.next();
            // Guards the running index against int overflow.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CountryItem countryItem = (CountryItem) item;
            boolean equals = countryItem.locale.equals(countryAdapter.selectedLocale);
            index++;
            // The scan stops at the first matching locale; with no match, selectedPosition keeps
            // its earlier value and nothing scrolls.
            if (equals) {
                countryAdapter.selectedPosition = currentIndex2;
                CountriesFragment fragment = countryAdapter.fragment;
                if (fragment != null) {
                    RecyclerView recyclerView = fragment.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(currentIndex2);
                        return;
                    }
                    return;
                }
                return;
            }
        }
        return;
    }
}
