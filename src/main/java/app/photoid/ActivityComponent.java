package app.photoid;

/**
 * Holds the application component and view-model factory provider it was built from.
 */
public final class ActivityComponent extends BaseActivityComponent {

    public final ApplicationComponent component;
    public final ViewModelFactoryProvider factory;

    public ActivityComponent(ApplicationComponent component, ViewModelFactoryProvider factory) {
        this.component = component;
        this.factory = factory;
    }
}
