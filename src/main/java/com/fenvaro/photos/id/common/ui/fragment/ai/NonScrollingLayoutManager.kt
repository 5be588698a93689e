package com.fenvaro.photos.id.common.ui.fragment.ai

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {
    /**
     * The only change from LinearLayoutManager: e always returns false.
     */
    override fun e() = false
}
