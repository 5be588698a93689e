/*
 * Returns a new RetainedLifecycleImpl on every get. ScopeComponent wraps it in DoubleCheck so that
 * only one is kept per retained scope.
 */
package app.photoid;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class SupplierFactory implements Provider<ActivityRetainedLifecycle> {

    @Override
    public final ActivityRetainedLifecycle get() {
        return new RetainedLifecycleImpl();
    }
}
