package holder;

import android.content.Context;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.photoid.ApplicationComponent;

/**
 * Holds what a dependency component is built from. Kind 14 builds the application component from
 * the application; an activity's holder (kept in its retained view model) carries the view model
 * creation extras while the activity lives.
 */
public final class ComponentHolder {
    public final int kind;
    public final Object owner;
    public CreationExtras extras;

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
