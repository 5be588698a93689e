/*
 * Supplies the ViewModelProvider.Factory for a view model whose store owner comes from a lazily
 * resolved owner. On invoke() it resolves lazyOwner and returns that owner's default factory when
 * the owner offers one that is not null. Otherwise it returns the editor fragment's own default
 * factory. All three kind branches run the same steps, so kind does not change the result.
 */
package app.idphoto.callbacks;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

public final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final IDPhotoEditorFragment fragment;

    /**
     * invoke() casts the lazy's value to ViewModelStoreOwner, so a value of any other type throws
     * ClassCastException.
     */
    public final Object lazyOwner;

    public final int kind;

    /**
     * lazyOwner is stored as Object and cast back to kotlin.Lazy on each call. Its value is cast to
     * x0_2, so any other value type throws ClassCastException in a().
     */
    public ViewModelFactoryProvider(IDPhotoEditorFragment fragment, kotlin.Lazy lazyOwner, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // getValue() runs the lazy's initializer on the first call; later calls return the
                // same owner.
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((kotlin.Lazy) lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = null;
                // A null owner, or one that does not implement HasDefaultViewModelProviderFactory,
                // goes straight to the fragment's factory.
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory;
                if (factoryOwner != null) {
                    defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
                    // A null factory from the owner also falls back to the fragment.
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }
                // So a store owner that supplies its own factory takes precedence, and the editor
                // fragment's factory serves only as the fallback.
                defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            // Same steps as kind 0.
            case 1:
                value = (ViewModelStoreOwner) ((kotlin.Lazy) lazyOwner).getValue();
                factoryOwner = null;
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value;
                }

                if (factoryOwner != null) {
                    defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }
                defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            // Same steps as kind 0.
            default:
                value = (ViewModelStoreOwner) ((kotlin.Lazy) lazyOwner).getValue();
                factoryOwner = null;
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value;
                }

                if (factoryOwner != null) {
                    defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }
                defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
