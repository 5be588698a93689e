package app.detail;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tries the detail screen's current page again (its fragment was not resumed yet). Moved out of the
 * merged app.callbacks.RunnableTask (its kind 26).
 */
public final class LoadCurrentMediaTask implements Runnable {
    public final int kind;
    public final BaseDetailFragment target;

    public LoadCurrentMediaTask(int kind, BaseDetailFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        BaseDetailFragment fragment2 = (BaseDetailFragment) target;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        fragment2.loadCurrentMedia();
    }
}
