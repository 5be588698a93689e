package com.fenvaro.photos.gallery.simple.ui.media

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.t0_2
import androidx.recyclerview.widget.z0_2

/**
 * Grid manager whose e() answers false until scrollEnabled is set; H0() always answers false.
 */
class MediaLayoutManager(spanCount: Int) : GridLayoutManager(spanCount) {
    var scrollEnabled = false

    override fun H0(): Boolean {
        return false
    }

    override fun e(): Boolean {
        return if (!scrollEnabled) false else super.e()
    }

    /**
     * Exceptions thrown by the base h0 are printed and swallowed, so they do not crash the app.
     */
    override fun h0(recycler: t0_2, state: z0_2) {
        try {
            super.h0(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
