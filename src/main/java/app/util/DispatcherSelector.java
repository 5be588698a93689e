package app.util;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;




public final class DispatcherSelector implements CoroutineScope {
    public static final DispatcherSelector IO_DISPATCHER = new DispatcherSelector(0);
    public static final DispatcherSelector MAIN_DISPATCHER = new DispatcherSelector(1);
    public final int kind;

    public DispatcherSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Only kind 0 gets the IO dispatcher. Every other kind, not just 1, falls through to Main.
        switch (kind) {
            case 0:
                {
                    // Reading this field makes sure the dispatchers holder is initialized.
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    return Dispatchers.getIO();
                }
            default:
                {
                    // This is read for the same initialization side effect as in the first branch.
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    return Dispatchers.getMain();
                }
        }
    }
}
