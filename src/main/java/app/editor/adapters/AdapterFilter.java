/*
 * Filters one of two adapters, following android.widget.Filter: performFiltering builds a match
 * list on a worker thread, and publishResults applies it on the main thread and shows or hides the
 * owning fragment's views. In mode 0 the source is the country adapter's currentItems, matched by
 * localized name, and the result goes through ListAdapter.submitList. In any other mode the source
 * is the search adapter's filteredItems, matched by title or by a width or height figure, and the
 * result replaces that adapter's items. The adapter field must be the class the mode expects, or
 * the casts throw ClassCastException.
 */
package app.editor.adapters;

import android.view.View;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import app.country.CountryItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment;
import com.fenvaro.photos.id.common.ui.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

// Mode 0 filters the country list, any other mode filters the ID photo search results.
public final class AdapterFilter extends Filter {
    /**
     * Cast to CountryListAdapter in mode 0 and to SearchResultAdapter in every other mode, both
     * when filtering and when publishing.
     */
    public final RecyclerView.Adapter adapter;

    /**
     * Set by each adapter's getFilter: CountryListAdapter passes 0 and SearchResultAdapter passes
     * 1.
     */
    public final int mode;

    public AdapterFilter(RecyclerView.Adapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        switch (this.mode) {
            case 0: {
                FilterResults results = new FilterResults();

                // A null or blank constraint returns results whose values are null, so
                // publishResults finds no List and leaves the shown countries unchanged.
                if (constraint != null) {
                    String prefix = constraint.toString().toLowerCase(Locale.ROOT);
                    if (StringsKt.isBlank(prefix)) {
                        return results;
                    }
                    ArrayList containsList = new ArrayList();
                    CountryListAdapter countryAdapter = (CountryListAdapter) this.adapter;
                    // Searches currentItems, which CountryListAdapter.run fills from the committed
                    // list; until it has run, nothing matches.
                    Iterator it = countryAdapter.currentItems.iterator();

                    while (it.hasNext()) {
                        CountryItem v = (CountryItem) it.next();
                        // Each name is resolved from its string resource, so matching uses the
                        // text shown in the app's current language.
                        String container = countryAdapter.context.getResources().getString(v.titleRes);
                        String item = container.toLowerCase(Locale.ROOT);

                        if (item.contains(prefix)) {
                            String lower = container.toLowerCase(Locale.ROOT);
                            // Names that start with the query come first
                            if (lower.startsWith(prefix)) {
                                // Inserting at 0 puts later prefix matches ahead of earlier ones.
                                // For query "ch" over Chad, Chile and Czech in that order: Chad
                                // gives [Chad], Chile gives [Chile, Chad], and Czech contains "ch"
                                // without starting with it, so it gives [Chile, Chad, Czech].
                                containsList.add(0, v);
                            } else {
                                containsList.add(v);
                            }
                        }
                    }
                    results.values = CollectionsKt.toList(containsList);
                }

                return results;
            }

            default: {
                if (constraint != null) {
                    SearchResultAdapter searchAdapter = (SearchResultAdapter) this.adapter;
                    // filteredItems is null until setData is called. With null, or with an empty
                    // query, the method returns null and publishResults clears the shown items.
                    if (searchAdapter.filteredItems != null) {
                        String text = constraint.toString();

                        if (text.length() > 0) {
                            String query = text.toLowerCase();
                            ArrayList matchedInTitle = new ArrayList();

                            for (SpecificIDPhoto item : (List<SpecificIDPhoto>) searchAdapter.filteredItems) {
                                boolean startsWithQuery;
                                boolean containsQuery;
                                String title = searchAdapter.resources.getString(item.titleRes);

                                // startsWithQuery is set only from the title, so a photo that
                                // matches by size alone is appended after the title prefix
                                // matches.
                                if (title != null && title.length() > 0) {
                                    containsQuery = title.toLowerCase().contains(query);
                                    startsWithQuery = containsQuery ? title.toLowerCase().startsWith(query) : false;
                                } else {
                                    containsQuery = false;
                                    startsWithQuery = false;
                                }

                                String width;
                                // Bit 8 of requiredSizeType selects the mm fields, then bit 2
                                // selects the inch fields, and any other value uses the pixel
                                // fields. Height below follows the same order.
                                if ((item.requiredSizeType & 8) == 8) {
                                    width = String.valueOf(item.mmWidth);
                                } else {
                                    if ((item.requiredSizeType & 2) == 2) {
                                        width = String.valueOf(item.inchWidth);
                                    } else {
                                        width = (item.requiredSizeType & 4) == 4 ? String.valueOf(item.pixelWidth) : String.valueOf(item.pixelWidth);
                                    }
                                }

                                String height;
                                if ((item.requiredSizeType & 8) == 8) {
                                    height = String.valueOf(item.mmHeight);
                                } else {
                                    if ((item.requiredSizeType & 2) == 2) {
                                        height = String.valueOf(item.inchHeight);
                                    } else {
                                        height = (item.requiredSizeType & 4) == 4 ? String.valueOf(item.pixelHeight) : String.valueOf(item.pixelHeight);
                                    }
                                }

                                // Size figures are checked only when the title did not match.
                                // Example: query "35" matches an item whose mmWidth is 35 even
                                // when its title lacks "35".
                                if ((width != null && width.length() > 0) && !containsQuery) {
                                    containsQuery = width.toLowerCase().contains(query);
                                }
                                if ((height != null && height.length() > 0) && !containsQuery) {
                                    containsQuery = height.toLowerCase().contains(query);
                                }
                                if (containsQuery) {
                                    if (startsWithQuery) {
                                        // Title prefix matches go to the front, so among them the
                                        // last one found appears first, as in mode 0.
                                        matchedInTitle.add(0, item);
                                    } else {
                                        matchedInTitle.add(item);
                                    }
                                }
                            }

                            FilterResults results = new FilterResults();
                            // This list is handed over as is and becomes the adapter's items in
                            // publishResults.
                            results.values = matchedInTitle;
                            return results;
                        }
                    }
                }

                return null;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        switch (this.mode) {
            case 0: {
                if (results != null) {
                    Object values = results.values;
                    if (values instanceof List) {
                        List items = (List) values;

                        Iterable collection = items;
                        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
                        Iterator iterator = collection.iterator();

                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            // Elements that are not CountryItem become null entries instead of
                            // being dropped, so the list keeps its size and order.
                            destination.add(element instanceof CountryItem ? (CountryItem) element : null);
                        }
                        List list = (List) destination;

                        CountryListAdapter countryAdapter = (CountryListAdapter) this.adapter;
                        CountrySelectionRunnable task = new CountrySelectionRunnable(countryAdapter);
                        // submitList diffs against the current list off the main thread and runs
                        // the task once the new list is committed.
                        countryAdapter.submitList(list, task);
                        CountriesFragment fragment = countryAdapter.fragment;
                        if (fragment != null) {
                            // An empty result shows the fragment's emptyView. Otherwise the view
                            // is set INVISIBLE, which hides it but keeps its space in the layout.
                            if (list.size() == 0) {
                                View noDataView = fragment.emptyView;
                                if (noDataView != null) {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                View view = fragment.emptyView;
                                if (view != null) {
                                    view.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
                return;
            }

            default: {
                SearchResultAdapter searchAdapter = (SearchResultAdapter) this.adapter;

                if (results != null) {
                    // The filter's list is adopted directly, not copied.
                    searchAdapter.items = (List) results.values;
                } else {
                    // A null results object, from an empty query or unset filteredItems, clears
                    // the existing list in place.
                    searchAdapter.items.clear();
                }

                // This adapter is a plain RecyclerView.Adapter, so every row is rebound instead of
                // diffing.
                searchAdapter.notifyDataSetChanged();
                SearchFragment fragment = searchAdapter.fragment;

                if (fragment != null) {
                    // The placeholder is hidden (8 is View.GONE) in both branches. An empty result
                    // shows mHintLayout, and any other result shows mResultLayout.
                    if (searchAdapter.items.size() == 0) {
                        View layout = fragment.mHistoryLayout;
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                        }

                        View view2 = fragment.mResultLayout;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                        }

                        View view3 = fragment.mHintLayout;
                        if (view3 != null) {
                            view3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        View layout = fragment.mHistoryLayout;
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                        }

                        View view2 = fragment.mHintLayout;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                        }

                        View view3 = fragment.mResultLayout;
                        if (view3 != null) {
                            view3.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
        }
    }
}
