package app.photoid;

public final class ApplicationComponent implements AppInjector, t8.a_2, w8.c_2, y8.a_2 {

    public final ApplicationComponent self = this;
    public final C2.e_2 module;
    public final z8.c_2 processorFactory;
    public final z8.c_2 contextFactory;

    public ApplicationComponent(C2.e_2 module) {
        this.module = module;
        // Each factory is wrapped once here; variant 0 builds processors, variant 1 builds add-on
        // managers.
        this.processorFactory = z8.a_2.a(new ContextProviderFactory(this, 0));
        this.contextFactory = z8.a_2.a(new ContextProviderFactory(this, 1));
    }
}
