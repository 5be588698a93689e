/*
 * Hilt sets a saved-state handle and a view-model lifecycle, in either order, then calls build();
 * both are checked, but build passes only the application component to the new component it
 * returns.
 */
package app.photoid;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view-model component (ApplicationHolder) for Hilt's view-model factory (the
 * activity component's InternalFactoryFactory); moved out of app.adapter2.DelegatingAdapter.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {

    public final ApplicationComponent component;
    public final ScopeComponent scope;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(ApplicationComponent component, ScopeComponent scope) {
        this.component = component;
        this.scope = scope;
    }

    @Override
    public final ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // Each setter returns the builder so calls can chain; null throws NullPointerException
        // straight away.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public final ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // The checks run in this order, so when both setters were skipped the error names
        // SavedStateHandle first.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ApplicationHolder(component);
    }
}
