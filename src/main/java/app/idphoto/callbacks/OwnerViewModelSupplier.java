package app.idphoto.callbacks;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import base.Mergeable;
import functions.ThunkProvider;
import runtime.LambdaBase;
import viewmodel.CreationExtras;

/**
 * Each call asks the Mergeable for its current owner, so the store or extras always match the
 * owner it yields at that moment.
 */
public final class OwnerViewModelSupplier extends LambdaBase implements ThunkProvider {
    // 0 and 2 supply the view model store, the others the creation extras
    public final int mode;
    public final Object owner;

    public OwnerViewModelSupplier(Mergeable mergeable, int i) {
        super(0);
        this.mode = i;
        this.owner = mergeable;
    }

    @Override // functions.ThunkProvider
    public final Object invoke() {
        switch (mode) {
            case 0:
            case 2:
                return ((ViewModelStoreOwner) ((Mergeable) this.owner).getValue()).getViewModelStore();
            default: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Mergeable) this.owner).getValue();
                HasDefaultViewModelProviderFactory factory;
                // An owner without a default factory falls back to empty creation extras instead
                // of failing.
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) value;
                } else {
                    factory = null;
                }
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.EMPTY;
            }
        }
    }
}
