/*
 * Thread factory that wraps each runnable in a TaskRunnable bound to this factory and runs it on a
 * new PriorityThread. Each thread is named from a fixed prefix, the configured name and an
 * increasing counter.
 */
package app.threading;

import app.tasks.TaskRunnable;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A convenience class for naming threads with consistent names.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactoryDelegate delegate;
    public final ThreadPolicy policy;
    public final boolean preventNetworkOperations;
    public final String threadName;
    /**
     * Starts at 0, so the first thread is named glide-<name>-thread-0; getAndIncrement keeps
     * numbers unique across concurrent callers.
     */
    public final AtomicInteger threadCount = new AtomicInteger();

    public
    NamedThreadFactory(ThreadFactoryDelegate delegate, String threadName, boolean preventNetworkOperations) {
        this.delegate = delegate;
        this.threadName = threadName;
        policy = ThreadPolicy.DEFAULT;
        this.preventNetworkOperations = preventNetworkOperations;
    }


    @Override
    public final Thread
    newThread(@NonNull Runnable runnable) {
        TaskRunnable wrapped = new TaskRunnable(this, runnable, 2, false);
        // Throws NullPointerException when delegate is null.
        delegate.getClass();
        // The single-argument constructor selects mode 0, which lowers the priority to 9 before
        // running the wrapped task.
        Thread result = new PriorityThread(wrapped);
        result.setName("glide-" + threadName + "-thread-" + threadCount.getAndIncrement());
        return result;
    }

}
