/*
 * Drag callback for a SwipeDismissBehavior that lets a view be swiped horizontally. Only one
 * pointer at a time may capture the view, and the drag is clamped to the allowed direction and
 * held at its original top. The view fades with distance, and on release it settles either back at
 * its start or a full width away. startLeft, recorded at capture, is the reference for every later
 * step, and activePointerId is cleared on release so a new drag can begin.
 */
package ui.swipe;

import J6.l_2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import app.view.Q_2;

public final class SwipeDismissCallback extends l_2 {
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    public int startLeft;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    @Override
    public final boolean L(View view, int pointerId) {
        int capturedPointerId = this.activePointerId;
        return (capturedPointerId == -1 || capturedPointerId == pointerId) && this.behavior.w(view);
    }

    @Override
    public final void C(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The behaviour's Z flag is true only during the disallow-intercept request and is
            // reset right after it.
            swipeDismissBehavior.Z = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.Z = false;
        }
    }

    @Override
    public final void E(View view, int left, int top) {
        // Alpha stays 1 up to d0 of the width and reaches 0 at e0, fading linearly in between. For
        // example, width 400 with d0 0.1 and e0 0.6 gives bounds of 40 and 240, so a 140 px drag
        // yields 1 - 100/200 = 0.5.
        float width = ((float) view.getWidth()) * this.behavior.d0;
        float width2 = ((float) view.getWidth()) * this.behavior.e0;
        float abs = (float) Math.abs(left - this.startLeft);
        if (abs <= width) {
            view.setAlpha(1.0f);
        } else if (abs >= width2) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - width) / (width2 - width))), 1.0f));
        }
    }

    @Override
    public final void F(View view, float xVelocity, float yVelocity) {
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean dismiss = true;
        int targetLeft;
        settle: {
            // A fling is judged by direction c0: 2 accepts either way, 0 accepts rightward in LTR
            // and leftward in RTL, and 1 does the reverse. Any other value always snaps back.
            if (xVelocity != 0.0f) {
                WeakHashMap weakHashMap = Q_2.a;
                int rtl;
                if (view.getLayoutDirection() == 1) {
                    rtl = 1;
                } else {
                    rtl = 0;
                }
                int direction = swipeDismissBehavior.c0;
                // a fling against the allowed swipe direction snaps back
                if (direction != 2 && (direction == 0 ? rtl != 0 ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f)
                        : direction != 1 || (rtl != 0 ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f)))) {
                    targetLeft = this.startLeft;
                    dismiss = false;
                    break settle;
                }
            } else {
                // Without velocity, the view is dismissed once it has moved at least half its
                // width, for example 200 px for a view 400 px wide.
                int distance = view.getLeft() - this.startLeft;
                int threshold = Math.round(((float) view.getWidth()) * 0.5f);
                if (Math.abs(distance) < threshold) {
                    targetLeft = this.startLeft;
                    dismiss = false;
                    break settle;
                }
            }
            // For a leftward fling the dismiss target is one width left of startLeft. Otherwise it
            // lies on whichever side of startLeft the view currently sits.
            if (!(xVelocity < 0.0f)) {
                int left = view.getLeft();
                int origin = this.startLeft;
                if (left >= origin) {
                    targetLeft = origin + width;
                } else {
                    targetLeft = this.startLeft - width;
                }
            } else {
                targetLeft = this.startLeft - width;
            }
        }
        // The settle runnable carries whether this is a dismissal. It is posted for the next
        // animation frame only when the helper's q call returns true.
        if (swipeDismissBehavior.X.q(targetLeft, view.getTop())) {
            b6.l_2 settleRunnable = new b6.l_2(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap2 = Q_2.a;
            view.postOnAnimation(settleRunnable);
        }
    }

    @Override
    public final int d(View view, int left) {
        int rtl;
        int maxLeft;
        int minLeft;
        WeakHashMap weakHashMap = Q_2.a;
        if (view.getLayoutDirection() == 1) {
            rtl = 1;
        } else {
            rtl = 0;
        }
        int direction = this.behavior.c0;
        // Clamps the horizontal position. Direction 0 allows movement only to the right of
        // startLeft in LTR (to the left in RTL), 1 does the opposite, and other values allow one
        // width either way. For example, with startLeft 0, width 400, direction 0 and LTR, -50
        // becomes 0 and 500 becomes 400.
        if (direction == 0) {
            if (rtl != 0) {
                minLeft = this.startLeft - view.getWidth();
                maxLeft = this.startLeft;
            } else {
                minLeft = this.startLeft;
                maxLeft = view.getWidth() + this.startLeft;
            }
        } else if (direction != 1) {
            minLeft = this.startLeft - view.getWidth();
            maxLeft = this.startLeft + view.getWidth();
        } else if (rtl != 0) {
            minLeft = this.startLeft;
            maxLeft = view.getWidth() + this.startLeft;
        } else {
            minLeft = this.startLeft - view.getWidth();
            maxLeft = this.startLeft;
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int e(View view, int top) {
        // Returning the current top pins the view vertically.
        return view.getTop();
    }

    /**
     * Drag state changes need no handling here.
     */
    @Override
    public final void D(int state) {
    }

    @Override
    public final int r(View view) {
        // The horizontal drag range is reported as the view's full width.
        return view.getWidth();
    }
}
