/*
 * A FrameLayout bar that inflates layoutID into itself during construction and routes taps on
 * share, edit, delete and more to the matching mCallback method.
 */
package com.fenvaro.photos.gallery.simple.widget

import callback.SelectActionCallback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.fenvaro.photos.gallery.simple.R

/**
 * 底部控制栏
 */
open class DetailBottomControlBar(context: Context, attr: AttributeSet?) :
    FrameLayout(context, attr, 0) {
    val mShareLayout: ViewGroup
    val mEditLayout: ViewGroup
    val mEditAdIcon: View
    val mDeleteLayout: ViewGroup
    val mMoreLayout: ViewGroup
    var mCallback: SelectActionCallback? = null
    /**
     * Subclasses may override layoutID, but init reads it while this constructor runs, so an
     * override must not rely on subclass fields. The layout must contain every id looked up below.
     */
    open val layoutID: Int
        get() = R.layout.view_bottom_bar_fragment

    init {
        // One shared listener dispatches on the clicked view's id; nothing happens while mCallback
        // is null.
        val listener = View.OnClickListener { view ->
            when (view?.id) {
                R.id.share_layout -> {
                    mCallback?.onShare()
                }
                R.id.edit_layout -> {
                    mCallback?.onEdit()
                }
                R.id.delete_layout -> {
                    mCallback?.onDelete()
                }
                R.id.more_layout -> {
                    mCallback?.onMore()
                }
            }
        }
        View.inflate(context, layoutID, this)
        mShareLayout = findViewById(R.id.share_layout)
        mShareLayout.setOnClickListener(listener)
        mEditLayout = findViewById(R.id.edit_layout)
        mEditLayout.setOnClickListener(listener)
        // The AdIcon view gets no listener and is only exposed to callers.
        mEditAdIcon = findViewById(R.id.AdIcon)
        mDeleteLayout = findViewById(R.id.delete_layout)
        mDeleteLayout.setOnClickListener(listener)
        mMoreLayout = findViewById(R.id.more_layout)
        mMoreLayout.setOnClickListener(listener)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
