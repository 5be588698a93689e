package app.photoid;

/**
 * The fragment component: holds the application component (also as singletonComponent) and the
 * view-model factory provider it was built from.
 */
public final class ActivityComponent extends BaseActivityComponent {

    public final ApplicationComponent component;
    public final ViewModelFactoryProvider factory;

    public ActivityComponent(ApplicationComponent component, ViewModelFactoryProvider factory) {
        super(component);
        this.component = component;
        this.factory = factory;
    }
}
