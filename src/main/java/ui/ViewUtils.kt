package ui

import androidx.recyclerview.widget.RecyclerView

object ViewUtils {
    /** A grid's cells do not change the list's size: layout passes skip measuring it again. */
    @JvmStatic
    fun setup(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
    }
}
