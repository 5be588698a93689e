/*
 * On each invoke, supplies either the view model store or the default creation extras of an owner
 * that a Lazy produces.
 */
package app.idphoto.callbacks;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelSupplier extends Lambda implements Function0 {
    // 0 and 2 supply the view model store, the others the creation extras
    public final int mode;
    public final Object owner;

    public OwnerViewModelSupplier(Lazy mergeable, int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.mode = i;
        this.owner = mergeable;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
            case 2:
                // getValue is read on every call, so the Lazy's owner is resolved at first use
                // rather than at construction.
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            default: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) value;
                } else {
                    factory = null;
                }
                // An owner without a default factory yields CreationExtras.Empty instead of null.
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
