/*
 * Collects lists emitted by a flow into SpecificationsFragment state. For category emissions, the
 * fragment's categoryItems list is a shared buffer that is rebuilt before the adapter receives a
 * copy of it. emit completes without suspending and returns Unit in every mode.
 */
package app.idphoto.callbacks;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SpecificationsUpdate implements FlowCollector {
    // 0 refreshes the specification list, otherwise the category list
    public final int mode;
    public final SpecificationsFragment fragment;

    public SpecificationsUpdate(SpecificationsFragment specificationsFragment, int i) {
        this.mode = i;
        this.fragment = specificationsFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (mode) {
            case 0: {
                List it = (List) obj;
                SpecificationsFragment specificationsFragment = this.fragment;
                ListAdapter specificAdapter = specificationsFragment.specificAdapter;
                if (specificAdapter != null) {
                    // A null adapter drops the emitted list; it is not kept for later.
                    specificAdapter.submitList(it, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                Collection collection = (List) obj;
                // An empty emission leaves categoryItems and the adapter unchanged, so the custom
                // entry is never shown alone.
                if (!collection.isEmpty()) {
                    SpecificationsFragment specificationsFragment = this.fragment;
                    // Clearing first keeps repeated emissions from piling up entries.
                    specificationsFragment.categoryItems.clear();
                    ArrayList categoryItems = specificationsFragment.categoryItems;
                    categoryItems.addAll(collection);
                    // The custom category always comes last, paired with TRUE. For example, an
                    // emission of 3 items leaves categoryItems with 4 entries, with the custom one
                    // at index 3.
                    categoryItems.add(new Pair(new SpecificCategory(specificationsFragment.customCategoryName), Boolean.TRUE));
                    ListAdapter categoryAdapter = specificationsFragment.categoryAdapter;
                    if (categoryAdapter != null) {
                        // Only the category list is submitted with a completion callback. The
                        // specification list passes null. A copy is submitted: ListAdapter ignores
                        // the same list instance, so refilling categoryItems alone would not show.
                        CategorySyncRunnable commitCallback = new CategorySyncRunnable(specificationsFragment);
                        categoryAdapter.submitList(new ArrayList(categoryItems), commitCallback);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
