/*
 * Supplies pieces of the hosting activity's view-model machinery to a DetailVideoFragment, so view
 * models made with them are scoped to the activity rather than to the fragment. The discriminator
 * picks the piece: 0 the store, 1 the creation extras, any other value the default factory.
 */
package app.adapter2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.internal.Intrinsics;

import app.internal.LambdaBase;

import app.function.ThunkProvider;

public final class ViewModelStoreProvider extends LambdaBase implements ThunkProvider {
    public final int discriminator;
    public final DetailVideoFragment owner;

    public ViewModelStoreProvider(final DetailVideoFragment owner, final int discriminator) {
        super(0);
        this.discriminator = discriminator;
        this.owner = owner;
    }

    @Override
    public final Object provide() {
        // The order differs from ActivityStoreProvider, where 0 is the factory and 1 the store.
        switch (discriminator) {
            case 0: {
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this must run after attachment.
                final ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1: {
                final CreationExtras defaultViewModelCreationExtras = this.owner.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
            default: {
                final ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
    }
}
