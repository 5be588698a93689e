/*
 * Creates one of two objects, chosen by a variant fixed at construction. ApplicationComponent
 * wraps instances for variants 0 and 1 in once-only providers, so each get here normally runs once
 * per component.
 */
package app.photoid;

import android.content.Context;

public final class ContextProviderFactory implements dagger.internal.Factory<Object> {

    public final ApplicationComponent component;
    public final int variant;

    public ContextProviderFactory(ApplicationComponent component, int variant) {
        this.component = component;
        this.variant = variant;
    }

    /**
     * Variant 0 yields a UiCallback and 1 an AddonManager built from the module context; any other
     * value throws AssertionError.
     */
    @Override
    public final Object get() {
        int variant = this.variant;
        if (variant == 0) {
            return new di.UiCallback();
        } else {
            if (variant != 1) {
                throw new AssertionError(variant);
            }

            ApplicationComponent component = this.component;
            // Reads the context from the component's module each time get runs, not when the
            // factory is constructed.
            Context context = component.module.X;
            return new AddonManager(context);
        }
    }
}
