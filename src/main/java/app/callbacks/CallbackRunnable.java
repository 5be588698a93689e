/*
 * Runnable that invokes one Callback when run; kind chooses whether a null callback is tolerated.
 */
package app.callbacks;

import core.Callback;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Callback callback;

    public CallbackRunnable(Callback callback, int kind){
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Kind 0 calls without a null check, so a null callback throws NullPointerException; the
        // other kinds skip the call.
        switch (kind) {
            case 0:
                callback.call();
                break;
            case 1:
                var current = callback;
                if (current != null) current.call();
                break;
            default:
                var last = callback;
                if (last != null) last.call();
                break;
        }
    }
}
