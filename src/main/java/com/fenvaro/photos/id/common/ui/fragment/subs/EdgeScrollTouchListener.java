/*
 * Touch listener for a horizontal RecyclerView nested in a scrolling parent. It records where a
 * touch starts, then on each move tells the parent whether to leave the gesture to the list.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeScrollTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Starts at 0 before any touch and goes back to 0 on ACTION_UP.
     */
    public float downX;

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. The down position is the
        // reference for judging drag direction.
        if (action == 0) {
            this.downX = motionEvent.getX();
        } else if (action == 1) {
            this.downX = 0.0f;
        } else if (action == 2) {
            // Keep the parent from intercepting while the list can still scroll in the drag direction.
            boolean movingLeft = motionEvent.getX() < this.downX;
            recyclerView.getParent().requestDisallowInterceptTouchEvent((movingLeft && recyclerView.canScrollHorizontally(1)) || (!movingLeft && recyclerView.canScrollHorizontally(-1)));
        }
        // Always false, so the listener never takes the gesture itself and the RecyclerView goes
        // on scrolling normally.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
