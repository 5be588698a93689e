/*
 * Grid layout manager that answers false from e() unless scrollEnabled is set, always answers
 * false from H0(), and catches and prints any exception thrown by the superclass h0 so it does not
 * propagate.
 */
package fenvaro.gallery.selector.ui.photos.adapters

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.s0_2
import androidx.recyclerview.widget.y0_2

class MediaLayoutManager(spanCount: Int): GridLayoutManager(spanCount) {
    @JvmField
    var scrollEnabled = false

    override fun e(): Boolean {
        if (!scrollEnabled) {
            return false
        }
        return super.e()
    }

    override fun H0(): Boolean {
        return false
    }

    override fun h0(recycler: s0_2, state: y0_2) {
        try {
            super.h0(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
