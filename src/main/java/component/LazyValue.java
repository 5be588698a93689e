package component;

import holder.ComponentHolder;

/**
 * Creates a component from its holder on first use and keeps it (thread-safe).
 */
public final class LazyValue {
    private final ComponentHolder holder;
    private volatile Object component;

    public LazyValue(ComponentHolder holder) {
        this.holder = holder;
    }

    public Object getComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = holder.get();
                }
            }
        }
        return component;
    }
}
