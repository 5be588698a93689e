/*
 * Acts as the activity-retained component, holding the application component and a once-only
 * provider of the retained lifecycle. Each activity component builder receives both the parent and
 * this component. Every call to getActivityRetainedLifecycle on the same instance returns the one
 * RetainedLifecycleImpl that SupplierFactory first produced.
 */
package app.photoid;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScopeComponent implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityRetainedComponent, GeneratedComponent {

    public final ScopeComponent self = this;
    public final ApplicationComponent parent;
    public final Provider<ActivityRetainedLifecycle> factory;

    public ScopeComponent(ApplicationComponent parent) {
        this.parent = parent;
        // DoubleCheck memoizes the supplier, which would otherwise return a new lifecycle on every
        // call. Without this wrapper, callers of the same scope would see different lifecycle
        // objects.
        this.factory = DoubleCheck.provider(new SupplierFactory());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(parent, self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return factory.get();
    }
}
