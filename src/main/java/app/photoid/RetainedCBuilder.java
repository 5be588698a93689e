/*
 * Hilt hands in the saved-state holder and then calls build(), which creates one new retained
 * component per call over the shared application component; the holder is required but is not
 * passed on.
 */
package app.photoid;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component (ScopeComponent) under the application component, for
 * Hilt's ActivityRetainedComponentManager.
 */
public final class RetainedCBuilder implements ActivityRetainedComponentBuilder {

    public final ApplicationComponent component;
    public SavedStateHandleHolder savedStateHandleHolder;

    public RetainedCBuilder(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final RetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // Rejects null immediately, so a missing holder can only mean the setter was skipped.
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        // That skipped-setter case fails here with IllegalStateException.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ScopeComponent(component);
    }
}
