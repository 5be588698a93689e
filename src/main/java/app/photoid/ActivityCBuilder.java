/*
 * Hilt calls activity(...) and then build(); build runs only once an activity is set, and returns
 * a new component over the same application component and retained scope.
 */
package app.photoid;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component (ViewModelFactoryProvider) under a retained component, for Hilt's
 * ActivityComponentManager.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {

    public final ApplicationComponent component;
    public final ScopeComponent scope;
    public Activity activity;

    public ActivityCBuilder(ApplicationComponent component, ScopeComponent scope) {
        this.component = component;
        this.scope = scope;
    }

    @Override
    public final ActivityCBuilder activity(Activity activity) {
        // A null activity throws NullPointerException here, at the setter, rather than at build.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // Throws IllegalStateException if activity() was never called; the activity itself is not
        // handed to the new component.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ViewModelFactoryProvider(component, scope);
    }
}
