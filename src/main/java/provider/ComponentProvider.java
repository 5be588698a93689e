package provider;

/**
 * An object that owns a dependency component (the application's or an activity's).
 */
public interface ComponentProvider {
    Object getComponent();
}
