package app.detail;

/**
 * Closes a detail screen once the interstitial shown on its back press is dismissed. Moved out of
 * the merged app.camera.TaskDispatcher (its kind 28).
 */
public final class FinishAfterAdTask implements Runnable {
    public final BaseDetailActivity target;

    public FinishAfterAdTask(BaseDetailActivity target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.finishAfterTransition();
    }
}
