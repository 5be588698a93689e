/*
 * Repeating page step for the print preview long press: each run steps one page and reposts itself
 * on mainHandler4 after 100 ms while the fragment's flag is still set.
 */
package app.idphoto.callbacks;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

public final class PrintScrollRunnable implements Runnable {
    public final int type;
    public final PrintPreviewFragment fragment;

    public PrintScrollRunnable(PrintPreviewFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Type 0 calls nextPage and reposts while canGoNext holds, whatever nextPage did. Other
        // types repost only when previousPage returns true and hasPendingUpdate is set, so the
        // backward repeat also stops once previousPage returns false.
        switch (type) {
            case 0: {
                PrintPreviewFragment fragment = this.fragment;
                fragment.nextPage();
                if (fragment.canGoNext) {
                    fragment.mainHandler4.postDelayed(this, 100L);
                }
                return;
            }
            default: {
                PrintPreviewFragment fragment = this.fragment;
                if (fragment.previousPage() && fragment.hasPendingUpdate) {
                    fragment.mainHandler4.postDelayed(this, 100L);
                }
                return;
            }
        }
    }
}
