/*
 * Header bar for selection mode: it shows how many items are selected and lets the user select
 * all, clear all or leave selection. Both buttons act through selectCallback, which must also be a
 * CallbackHolder whose target is a MediaGalleryFragment. The view edits that fragment's
 * selectedItems, then calls notifySelectionChanged and adapter.refresh. btnSelectAll's selected
 * state doubles as the select-all toggle.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import callback.CallbackHolder
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import gallery.RefreshTask
import media.MediaGalleryFragment
import select.SelectCallback

/**
 * 选中时头部控件
 */
internal class SelectTopView(context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0), View.OnClickListener {
    private lateinit var title: AppCompatTextView
    private lateinit var btnSelectAll: AppCompatImageView
    private lateinit var btnClose: AppCompatImageView
    var selectCallback: SelectCallback? = null

    /**
     * The child views are found here, so calling setSelectCount before inflation finishes throws
     * on the uninitialized lateinit title.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        title = findViewById(R.id.title)
        btnSelectAll = findViewById(R.id.btn_select_all)
        btnClose = findViewById(R.id.btn_close)
        btnClose.setOnClickListener(this)
        btnSelectAll.setOnClickListener(this)
    }

    fun setSelectCount(count: Int) {
        // For example, a count of 3 is passed as "3" into cgallery_select_count.
        title.text = context.getString(
            R.string.cgallery_select_count, count.toString()
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_select_all -> {
                val selected = btnSelectAll.isSelected
                // If selectCallback is null the button still flips, but the fragment's selection
                // is untouched.
                if (selected) {
                    btnSelectAll.isSelected = false
                    selectCallback?.run {
                        val mediaGalleryFragment = (this as CallbackHolder).target as MediaGalleryFragment
                        mediaGalleryFragment.selectedItems.clear()
                        mediaGalleryFragment.notifySelectionChanged()
                        mediaGalleryFragment.adapter.refresh()
                    }
                } else {
                    btnSelectAll.isSelected = true
                    selectCallback?.run {
                        val mediaGalleryFragment = (this as CallbackHolder).target as MediaGalleryFragment
                        mediaGalleryFragment.selectedItems.run {
                            // Cleared first so items already selected are not added twice. Only
                            // MediaItem entries are taken, so 12 adapter entries of which 8 are
                            // MediaItem give 8 selected.
                            clear()
                            val itemCount = mediaGalleryFragment.adapter.itemCount
                            for (i in 0 until itemCount) {
                                val item = mediaGalleryFragment.adapter.getItem(i)
                                if (item is MediaItem) {
                                    add(item)
                                }
                            }
                            mediaGalleryFragment.notifySelectionChanged()
                            mediaGalleryFragment.adapter.refresh()
                        }
                    }
                }
            }
            R.id.btn_close -> {
                selectCallback?.run {
                    val mediaGalleryFragment = (this as CallbackHolder).target as MediaGalleryFragment
                    // Leaving selection is handed to a RefreshTask posted on the fragment's main
                    // handler rather than done here.
                    mediaGalleryFragment.mainHandler.post(RefreshTask(mediaGalleryFragment, 1))
                }
            }
        }
    }
}
