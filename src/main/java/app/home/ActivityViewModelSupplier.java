/*
 * Hands a HomeFragment's host activity's ViewModel pieces out as a no-argument function, so that
 * ViewModels obtained through it belong to the activity and not the fragment. The index picks the
 * piece: the ViewModelStore, the default creation extras or the default factory.
 */
package app.home;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.fenvaro.photos.id.activity.HomeFragment;

public final class ActivityViewModelSupplier extends Lambda implements Function0 {
        public final HomeFragment fragment;
        public final int index;

        public ActivityViewModelSupplier(HomeFragment fragment, int index) {
            // Arity 0 matches Function0, since invoke takes no arguments.
            super(0);
            this.index = index;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            // Each call looks up the activity again, so requireActivity throws if the fragment is
            // not attached at that moment. Index 0 gives the store, 1 gives the extras, and any
            // other value, such as 2 or -1, gives the factory.
            switch (this.index) {
                case 0:
                    ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                    return viewModelStore;
                case 1:
                    CreationExtras cre = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                    Intrinsics.checkNotNullExpressionValue(cre, "requireActivity().defaultViewModelCreationExtras");
                    return cre;
                default:
                    ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                    return defaultViewModelProviderFactory;
            }
        }
    }
