package app.photoid;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The fragment component: holds the application component (also as singletonComponent) and the
 * view-model factory provider it was built from.
 */
public final class ActivityComponent extends BaseActivityComponent implements dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {

    public final ApplicationComponent component;
    public final ViewModelFactoryProvider factory;

    public ActivityComponent(ApplicationComponent component, ViewModelFactoryProvider factory) {
        super(component);
        this.component = component;
        this.factory = factory;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return factory.getHiltInternalFactoryFactory();
    }
}
