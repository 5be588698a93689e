package holder;

import android.content.Context;

import app.photoid.ApplicationComponent;

/**
 * Holds what a dependency component is built from. Kind 14 builds the application component from
 * the application.
 */
public final class ComponentHolder {
    public final int kind;
    public final Object owner;

    public ComponentHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public Object get() {
        if (kind == 14) {
            return new ApplicationComponent(new C2.e_2((Context) owner));
        }
        throw new AssertionError(kind);
    }
}
