package app.photoid;

import app.adapter2.DelegatingAdapter;

import java.util.Objects;

public final class ViewModelFactoryProvider implements v4.a_2, v8.a_2, w8.g, y8.a_2 {

    public final ViewModelFactoryProvider self = this;
    public final ApplicationComponent component;
    public final ScopeComponent scope;

    public ViewModelFactoryProvider(ApplicationComponent component, ScopeComponent scope) {
        this.component = component;
        this.scope = scope;
    }

    /**
     * Builds a factory limited to the view model keys listed in args, paired with an adapter over
     * this component and scope.
     */
    public final y5.e_2 createViewModelProvider() {
        // key/value pairs: view model class name -> enabled
        Object[] args = {
                "X4.p",
                (boolean) true,
        };

        // Rejects a null value entry before the provider is built.
        Objects.requireNonNull(args[1]);

        P6.k_2 provider = new P6.k_2(null, args, 1);
        z8.b_2 supplier = new z8.b_2(provider);

        ScopeComponent scope = this.scope;
        ApplicationComponent component = this.component;

        DelegatingAdapter adapter = new DelegatingAdapter(component, scope);
        return new y5.e_2(supplier, adapter);
    }
}
