/*
 * Runnable whose work is picked by an int mode fixed at construction: mode 0 throws
 * IllegalStateException when the holder's callback is null, and every other mode only reads that
 * callback. The one-argument constructor always selects mode 2.
 */
package app.callbacks;

import app.adapter3.ObjectAdapter;

public final class CallbackRunner implements Runnable {
    public final int mode;
    public final CallbackHolder target;

    /**
     * The mode comes from the third argument; any value other than 0 or 1 takes the default branch
     * in run.
     */
    public CallbackRunner(CallbackHolder callbackHolder, Object obj, int i) {
        this.mode = i;
        this.target = callbackHolder;
    }

    public CallbackRunner(CallbackHolder callbackHolder) {
        this.mode = 2;
        this.target = callbackHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.target.callback == null) {
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                return;
            case 1:
                ObjectAdapter objectAdapter = this.target.callback;
                return;
            default:
                ObjectAdapter objectAdapter2 = this.target.callback;
                return;
        }
    }
}
