/*
 * Gesture callbacks for the two page-stepping controls of the print preview: type 0 steps forward
 * and any other type steps backward. A single tap steps one page. A long press sets the fragment's
 * repeat flag and, after 100 ms, posts bottomPanelListener or sidePanelListener on mainHandler4;
 * the touch listener clears that flag and removes the post on release.
 */
package app.idphoto.callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

public final class PrintGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int type;
    public final PrintPreviewFragment fragment;

    public PrintGestureListener(PrintPreviewFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        switch (type) {
            case 0: {
                PrintPreviewFragment fragment = this.fragment;
                fragment.canGoNext = true;
                fragment.mainHandler4.postDelayed(this.fragment.bottomPanelListener, 100L);
                return;
            }
            default: {
                PrintPreviewFragment fragment = this.fragment;
                fragment.hasPendingUpdate = true;
                fragment.mainHandler4.postDelayed(this.fragment.sidePanelListener, 100L);
                return;
            }
        }
    }

    /**
     * Returns true to report the tap as consumed, whatever nextPage or previousPage did.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        switch (type) {
            case 0: {
                this.fragment.nextPage();
                return true;
            }
            default: {
                this.fragment.previousPage();
                return true;
            }
        }
    }
}
