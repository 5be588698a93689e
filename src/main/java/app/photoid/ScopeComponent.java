package app.photoid;

public final class ScopeComponent implements w8.a_2, w8.e_2, y8.a_2 {

    public final ScopeComponent self = this;
    public final ApplicationComponent parent;
    public final z8.c_2 factory;

    public ScopeComponent(ApplicationComponent parent) {
        this.parent = parent;
        // The factory is wrapped once here, so every lookup shares that wrapper.
        this.factory = z8.a_2.a(new SupplierFactory());
    }
}
