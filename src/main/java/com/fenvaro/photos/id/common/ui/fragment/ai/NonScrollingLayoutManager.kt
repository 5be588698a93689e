/*
 * A non-reversed LinearLayoutManager that reports no vertical scrolling, so the RecyclerView
 * cannot scroll vertically.
 */
package com.fenvaro.photos.id.common.ui.fragment.ai

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    override fun canScrollVertically() = false
}
