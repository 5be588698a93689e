/*
 * Supplies, on each call, one of the three activity-level objects used to obtain a view model
 * shared with the host activity of a DetailFragment: its ViewModelStore, its default
 * CreationExtras or its default ViewModelProvider.Factory, picked by type. Nothing is cached, so
 * each invoke reads the activity afresh.
 */
package app.cutout.toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityOwnerSupplier extends Lambda implements Function0 {
    public final int type;
    public final DetailFragment fragment;

    public ActivityOwnerSupplier(DetailFragment detailFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = detailFragment;
    }

    @Override
    public final Object invoke() {
        // Values other than 0 and 1, such as 2 or -1, all fall to the factory branch.
        switch (this.type) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this may only be invoked while it is.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
