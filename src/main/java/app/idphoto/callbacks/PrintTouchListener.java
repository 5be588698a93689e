/*
 * Feeds touches on a page-stepping control to its GestureDetector and stops the long-press repeat
 * on ACTION_UP or ACTION_CANCEL: it clears the fragment's flag and removes the pending runnable
 * from mainHandler4. It returns true even for a null event, so the view keeps receiving the rest
 * of the gesture.
 */
package app.idphoto.callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

public final class PrintTouchListener implements View.OnTouchListener {
    public final int type;
    public final PrintPreviewFragment fragment;
    public final GestureDetector detector;

    public PrintTouchListener(PrintPreviewFragment fragment, GestureDetector detector, int type) {
        this.type = type;
        this.fragment = fragment;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (type) {
            case 0: {
                PrintPreviewFragment fragment = this.fragment;
                fragment.getClass();
                if (event != null) {
                    detector.onTouchEvent(event);
                    int action = event.getAction() & MotionEvent.ACTION_MASK;
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // The flag is cleared before removeCallbacks, so a run that starts after
                        // this point does not repost itself, and any post still pending is
                        // dropped.
                        fragment.canGoNext = false;
                        fragment.mainHandler4.removeCallbacks(fragment.bottomPanelListener);
                    }
                }
                return true;
            }
            default: {
                PrintPreviewFragment fragment = this.fragment;
                fragment.getClass();
                if (event != null) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        fragment.hasPendingUpdate = false;
                        fragment.mainHandler4.removeCallbacks(fragment.sidePanelListener);
                    }
                    // Here the release check runs before the detector sees the event, the reverse
                    // of the order in type 0.
                    detector.onTouchEvent(event);
                }
                return true;
            }
        }
    }
}
