/*
 * Hilt calls fragment(...) and then build(); the fragment only gates build, which returns a new
 * component over the same application component and activity-level factory each time it is called.
 */
package app.photoid;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component (ActivityComponent) under an activity component, for Hilt's
 * FragmentComponentManager.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {

    public final ApplicationComponent component;
    public final ViewModelFactoryProvider factory;
    public Fragment fragment;

    public FragmentCBuilder(ApplicationComponent component, ViewModelFactoryProvider factory) {
        this.component = component;
        this.factory = factory;
    }

    @Override
    public final FragmentCBuilder fragment(Fragment fragment) {
        // Null is rejected at once with a NullPointerException.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Without a prior fragment() call this throws IllegalStateException.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ActivityComponent(component, factory);
    }
}
