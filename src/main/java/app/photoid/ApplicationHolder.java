package app.photoid;

public final class ApplicationHolder implements v8.d_2, y8.a_2 {

    /**
     * Public and never set by this class; callers must assign it before use.
     */
    public ApplicationProvider provider;
}
