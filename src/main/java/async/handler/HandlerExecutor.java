/*
 * Adapts Android message queues to the Executor interface, so each submitted Runnable is posted to
 * run later on a Handler's thread. The type fixed at construction chooses which cast execute
 * applies to target.
 */
package async.handler;

import app.camera.HandlerHolder;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor
{
    public final int type;
    public final Object target;
    
    public HandlerExecutor(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void execute(final Runnable runnable) {
        // type 0 posts through the holder's handler; any other type holds the Handler itself
        switch (this.type) {
            default: {
                // Forces a NullPointerException for a null runnable before anything is posted.
                runnable.getClass();
                final Handler handler = (Handler)this.target;
                // Handler.post returns false when its looper is exiting, so the task would never
                // run; that refusal is surfaced as the standard Executor rejection.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                break;
            }
            case 0: {
                ((Handler)((HandlerHolder)this.target).handler).post(runnable);
            }
        }
    }
}
