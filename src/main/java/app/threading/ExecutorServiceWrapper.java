/*
 * ExecutorService that forwards every call unchanged to a wrapped ThreadPoolExecutor. Callers see
 * only the interface, while the pool's configuration stays with whoever built it. Lifecycle calls
 * such as shutdown and awaitTermination act directly on that shared pool.
 */
package app.threading;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final
class ExecutorServiceWrapper implements ExecutorService {
    /**
     * Anything else holding this pool sees the same queue and lifecycle state as this wrapper.
     */
    public final ThreadPoolExecutor executor;
    public static volatile int count;
    /**
     * Ten seconds expressed in milliseconds, which is 10000.
     */
    public static final long KEEP_ALIVE_TIME_MS = TimeUnit.SECONDS.toMillis(10);

    public
    ExecutorServiceWrapper(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean
    awaitTermination(long timeout, @NonNull TimeUnit unit) throws InterruptedException {
        // Blocks until the pool terminates after a shutdown request, the timeout elapses or the
        // thread is interrupted; returns false on timeout.
        return executor.awaitTermination(timeout, unit);
    }

    @Override
    public void
    execute(@NonNull Runnable command) {
        // Task failures surface on the pool's worker thread rather than here; a rejected task is
        // handled by the pool's own rejection handler.
        executor.execute(command);
    }

    @NonNull
    @Override
    public List
    invokeAll(@NonNull Collection tasks) throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    @NonNull
    @Override
    public Object
    invokeAny(@NonNull Collection tasks)
            throws InterruptedException, ExecutionException {
        return executor.invokeAny(tasks);
    }

    @NonNull
    @Override
    public List
    invokeAll(@NonNull Collection tasks, long timeout, @NonNull TimeUnit unit)
            throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    @NonNull
    @Override
    public Object
    invokeAny(@NonNull Collection tasks, long timeout, @NonNull TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }

    @Override
    public boolean
    isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean
    isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public void
    shutdown() {
        // Stops accepting new tasks but lets queued ones finish; shutdownNow below also interrupts
        // workers and returns the queued tasks not yet started.
        executor.shutdown();
    }

    @Override
    public @NonNull List<Runnable>
    shutdownNow() {
        return executor.shutdownNow();
    }

    @Override
    public @NonNull Future<?>
    submit(@NonNull Runnable task) {
        return executor.submit(task);
    }

    @Override
    public String
    toString() {
        // Delegating here makes log output show the pool's state, including its size and task
        // counts.
        return executor.toString();
    }

    @NonNull
    @Override
    public Future
    submit(@NonNull Runnable task, Object result) {
        return executor.submit(task, result);
    }

    @NonNull
    @Override
    public Future
    submit(@NonNull Callable task) {
        return executor.submit(task);
    }
}
