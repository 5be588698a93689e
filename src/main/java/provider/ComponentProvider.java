package provider;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An object that owns a dependency component (the application's or an activity's); Hilt's
 * managers and EntryPoints reach the component through generatedComponent().
 */
public interface ComponentProvider extends GeneratedComponentManager<Object> {
    Object getComponent();

    @Override
    default Object generatedComponent() {
        return getComponent();
    }
}
