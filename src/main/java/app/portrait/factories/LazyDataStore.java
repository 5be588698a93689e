/*
 * Groups a BooleanCallback and a CoroutineScope with a volatile TaskDispatcher slot and a
 * per-instance lock object; nothing here fills the slot.
 */
package app.portrait.factories;

import app.camera.TaskDispatcher;
import app.functions.BooleanCallback;

import coroutine.core.CoroutineScope;

public final class LazyDataStore {
    /**
     * Volatile, so a value written by one thread is seen by readers on other threads without
     * holding the lock.
     */
    public volatile TaskDispatcher cache;
    public final BooleanCallback initializer;
    public final CoroutineScope scope;
    public final Object lock = new Object();

    public LazyDataStore(BooleanCallback booleanCallback, CoroutineScope coroutineScope) {
        this.initializer = booleanCallback;
        this.scope = coroutineScope;
    }
}
