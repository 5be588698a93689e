/*
 * A horizontal RecyclerView of video thumbnails whose item width is derived from half of its own
 * width. Until the first layout, mHalfScreenWidth and mItemWidth are lazily computed from the
 * screen metrics. The first onLayout after construction recomputes both from the laid-out width.
 * It then creates a VideoThumbAdapter over thumbnails, if no adapter is set, and passes it both
 * sizes. Finally it reports selectedIndex * mItemWidth to the width listener.
 */
package com.fenvaro.photos.gallery.simple.widget.video.frame

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import thumbnail.ItemWidthChangeListener
import thumbnail.VideoThumbAdapter
import app.gallery.util.MediaUtils

class VideoThumbnailView(context: Context, attrs: AttributeSet?) : RecyclerView(
    context, attrs, 0
) {

    // Until the first layout, falls back to half of the screen's long (landscape) or short side
    var mHalfScreenWidth: Int = 0
    get() {
        // Zero means not yet computed, and the getter caches the first result in field.
        if (field == 0) {
            field = if (MediaUtils.isLandscape(context)) {
                Math.max(
                    Resources.getSystem().displayMetrics.heightPixels,
                    Resources.getSystem().displayMetrics.widthPixels
                ) / 2
            } else {
                Math.min(
                    Resources.getSystem().displayMetrics.heightPixels,
                    Resources.getSystem().displayMetrics.widthPixels
                ) / 2
            }
        }
        return field
    }

    var mItemWidth: Int = 0
    get() {
        if (field == 0) {
            // For a 1080x2400 screen, portrait gives 1080/8 = 135 and landscape gives 2400/16 =
            // 150. These match what onLayout later derives from a full-screen width.
            field = if (MediaUtils.isLandscape(context)) {
                Math.max(
                    Resources.getSystem().displayMetrics.heightPixels,
                    Resources.getSystem().displayMetrics.widthPixels
                ) / 16
            } else {
                Math.min(
                    Resources.getSystem().displayMetrics.heightPixels,
                    Resources.getSystem().displayMetrics.widthPixels
                ) / 8
            }
        }
        return field
    }

    @JvmField
    var videoUri: Uri? = null
    @JvmField
    var selectedIndex = 0
    var mItemWidthChangeListener: ItemWidthChangeListener? = null
    @JvmField
    var layoutPending = false
    @JvmField
    val thumbnails = ArrayList<Any>()

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Makes the first onLayout do the one-time sizing and adapter setup.
        layoutPending = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (layoutPending) {
            mHalfScreenWidth = (right - left) / 2
            // For a laid-out width of 1080 in portrait, half is 540 and the item width is 540/4 =
            // 135.
            mItemWidth = if (MediaUtils.isLandscape(context)) {
                mHalfScreenWidth / 8
            } else {
                mHalfScreenWidth / 4
            }

            // An adapter set earlier is left as it is, and it does not receive these sizes.
            if (adapter == null) {
                adapter = VideoThumbAdapter(context, thumbnails)
                (adapter as VideoThumbAdapter).halfScreenWidth = mHalfScreenWidth
                (adapter as VideoThumbAdapter).itemWidth = mItemWidth
            }
            layoutPending = false
            // Reports a pixel offset, for example index 3 with 135-pixel items gives 405.
            mItemWidthChangeListener?.onItemWidthChanged(selectedIndex * mItemWidth)
        }
    }
}
