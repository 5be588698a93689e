/*
 * Acts as the root component, holding the module it was given and two providers built from
 * ContextProviderFactory. retainedComponentBuilder passes this same instance to each
 * RetainedCBuilder, so child components reach both providers through it. The fragment-context-fix
 * entry point reports an empty set.
 */
package app.photoid;

public final class ApplicationComponent implements di.AppComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public final ApplicationComponent self = this;
    public final C2.e_2 module;
    public final dagger.internal.Provider<Object> uiCallbackProvider;
    public final dagger.internal.Provider<Object> contextFactory;

    public ApplicationComponent(C2.e_2 module) {
        this.module = module;
        // Each factory is wrapped once here; variant 0 builds the UI callback, variant 1 builds add-on
        // managers.
        this.uiCallbackProvider = dagger.internal.DoubleCheck.provider(new ContextProviderFactory(this, 0));
        // DoubleCheck builds each value at most once, on the first get, and then returns that same
        // object. As a result, every consumer of contextFactory shares one AddonManager.
        this.contextFactory = dagger.internal.DoubleCheck.provider(new ContextProviderFactory(this, 1));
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
