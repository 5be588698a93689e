/*
 * Holds one TaskExecutor, set once in the constructor.
 */
package app.collect;

public final class ExecutorHolder {
    public final TaskExecutor executor;

    public ExecutorHolder(TaskExecutor executor) {
        this.executor = executor;
    }
}
