/*
 * Runnable that dismisses the loader's dialogs and then shows one short toast from a fixed string
 * resource, every kind doing the same two steps in that order. Kinds 0 and 1 let an exception from
 * either step propagate out of run.
 */
package app.idphoto.callbacks;

import android.widget.Toast;

import app.base.Context2;
import app.camera.DelegatingHolder;

/**
 * Dismisses the loader's dialogs and shows a short toast; the default kind
 * ignores any exception while doing so.
 */
public final class DelayedToastRunnable implements Runnable {
    /**
     * Kinds 0 and 1 behave identically; every other value takes the guarded branch.
     */
    public final int kind;

    public final Context2 context;
    public final DelegatingHolder loader;

    public DelayedToastRunnable(DelegatingHolder loader, Context2 context, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.loader.dismissDialogs();
                Toast.makeText(this.context, 2131952511, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                this.loader.dismissDialogs();
                Toast.makeText(this.context, 2131952511, Toast.LENGTH_SHORT).show();
                return;
            default:
                try {
                    this.loader.dismissDialogs();
                    // If dismissDialogs throws, the toast is skipped too, since both calls share
                    // one try.
                    Toast.makeText(this.context, 2131952511, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                return;
        }
    }
}
