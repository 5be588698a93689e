package com.fenvaro.photos.gallery.simple.ui.media

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.Recycler as t0_2
import androidx.recyclerview.widget.RecyclerView.State as z0_2

/**
 * Grid manager that scrolls only once scrollEnabled is set and runs no predictive animations.
 */
class MediaLayoutManager(spanCount: Int) : GridLayoutManager(null, spanCount) {
    var scrollEnabled = false

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return if (!scrollEnabled) false else super.canScrollVertically()
    }

    /**
     * Exceptions thrown by the base onLayoutChildren are printed and swallowed, so they do not crash the app.
     */
    override fun onLayoutChildren(recycler: t0_2, state: z0_2) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
