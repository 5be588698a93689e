/*
 * A LinearLayout bar for multi-select actions. After inflation it looks up its child views and
 * forwards share and delete taps to mCallback, which stays null until a caller assigns it.
 */
package com.fenvaro.photos.gallery.simple.widget

import callback.SelectActionCallback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.fenvaro.photos.gallery.simple.R

class CutoutSelectBottomControlBar(context: Context, attr: AttributeSet?) :
    LinearLayout(context, attr, 0),
    View.OnClickListener {
    private lateinit var mShareLayout: View
    private lateinit var mDeleteLayout: View
    private lateinit var mEditAdIcon: View
    private lateinit var mMoreLayout: View
    var mCallback: SelectActionCallback? = null

    /**
     * Children exist only once inflation finishes, so the lookups happen here; only share and
     * delete get click listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mShareLayout = findViewById(R.id.select_share_layout)
        mDeleteLayout = findViewById(R.id.select_delete_layout)
        mShareLayout.setOnClickListener(this)
        mDeleteLayout.setOnClickListener(this)
        mEditAdIcon = findViewById(R.id.select_edit_ad_icon)
        mMoreLayout = findViewById(R.id.select_more_layout)
    }

    /**
     * Taps on other views, or taps made while no callback is set, do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.select_share_layout -> {
                mCallback?.onShare()
            }

            R.id.select_delete_layout -> {
                mCallback?.onDelete()
            }
        }
    }
}
