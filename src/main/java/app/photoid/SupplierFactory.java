package app.photoid;

/**
 * Creates a new object on every get call.
 */
public final class SupplierFactory implements z8.c_2 {

    @Override
    public final Object get() {
        return new v8.f_2();
    }
}
