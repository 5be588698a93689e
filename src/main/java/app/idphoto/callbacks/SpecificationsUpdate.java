package app.idphoto.callbacks;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import async.Continuation;
import base.CategoryItem;
import base.Unit;
import flow.Function2;

/**
 * One collector serves both flows of the specifications screen. The mode picks which list an
 * emitted value refreshes.
 */
public final class SpecificationsUpdate implements Function2 {
    // 0 refreshes the specification list, otherwise the category list
    public final int mode;
    public final SpecificationsFragment fragment;

    public SpecificationsUpdate(SpecificationsFragment specificationsFragment, int i) {
        this.mode = i;
        this.fragment = specificationsFragment;
    }

    @Override // flow.Function2
    public final Object invoke(Object obj, Continuation continuation) {
        switch (mode) {
            case 0: {
                List it = (List) obj;
                SpecificationsFragment specificationsFragment = this.fragment;
                androidx.recyclerview.widget.T_2 specificAdapter = specificationsFragment.specificAdapter;
                // Until the adapter exists, the emission is dropped rather than kept for later.
                if (specificAdapter != null) {
                    specificAdapter.X.b(it, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                Collection collection = (List) obj;
                // An empty emission leaves the previous category list in place, custom entry
                // included.
                if (!collection.isEmpty()) {
                    SpecificationsFragment specificationsFragment = this.fragment;
                    specificationsFragment.categoryItems.clear();
                    ArrayList categoryItems = specificationsFragment.categoryItems;
                    categoryItems.addAll(collection);
                    // The custom category always goes last, after the emitted ones, and is flagged
                    // TRUE.
                    categoryItems.add(new CategoryItem(new SpecificCategory(specificationsFragment.customCategoryName), Boolean.TRUE));
                    androidx.recyclerview.widget.T_2 categoryAdapter = specificationsFragment.categoryAdapter;
                    if (categoryAdapter != null) {
                        // Only the category list is submitted with a completion callback. The
                        // specification list passes null.
                        com.google.android.material.textfield.b_2 commitCallback = new com.google.android.material.textfield.b_2(7,
                                specificationsFragment);
                        categoryAdapter.X.b(categoryItems, commitCallback);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
