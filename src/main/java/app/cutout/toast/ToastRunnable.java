/*
 * Shows one of two string-resource toasts with the short duration (0) for a DetailFragment: type 0
 * picks the first message, any other type the second.
 */
package app.cutout.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final int type;
    public final DetailFragment fragment;

    public ToastRunnable(DetailFragment detailFragment, int i) {
        this.type = i;
        this.fragment = detailFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // When q() returns null no toast is shown and the run ends quietly.
                Context context = this.fragment.q();
                if (context != null) {
                    Toast.makeText(context, 2131952958, 0).show();
                }
                return;
            }
            default: {
                Context context = this.fragment.q();
                if (context != null) {
                    Toast.makeText(context, 2131952957, 0).show();
                }
                return;
            }
        }
    }
}
