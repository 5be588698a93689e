package app.photoid;

public final class ApplicationComponent implements di.AppComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public final ApplicationComponent self = this;
    public final C2.e_2 module;
    public final app.collect.Provider uiCallbackProvider;
    public final app.collect.Provider contextFactory;

    public ApplicationComponent(C2.e_2 module) {
        this.module = module;
        // Each factory is wrapped once here; variant 0 builds the UI callback, variant 1 builds add-on
        // managers.
        this.uiCallbackProvider = app.collect.DoubleCheck.wrap(new ContextProviderFactory(this, 0));
        this.contextFactory = app.collect.DoubleCheck.wrap(new ContextProviderFactory(this, 1));
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedCBuilder(self);
    }

    @Override
    public final java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
