/*
 * Routes RecyclerView scroll callbacks to one behaviour picked by kind, casting target to the type
 * that behaviour drives. Kind 0 calls hideSoftInput on state changes. Kind 1 moves the title
 * selection to match the value from T0, using the direction recorded in onScrolled. Kind 2
 * recomputes fields of a z_2 from scroll offsets and ranges. Kind 3 turns the strip offset into a
 * time and volume while paused, and schedules a task when scrolling stops. Kind 5 forwards
 * onScrolled to a PreloadScrollListener.
 */
package app.photo.ui

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.z_2
import app.adapter2.DelayedTask
import app.adapter2.DetailVideoFragment
import app.solsarex.SolsaRexDialogFragment
import app.gallery.ItemModelProvider
import app.preload.PreloadScrollListener
import app.sizing.ItemSizeProvider
import app.util.DateFormatter
import com.fenvaro.photos.id.common.ui.fragment.SearchFragment
import kotlin.math.abs

// Scroll listener shared by several screens; [kind] selects the behaviour applied to [target].
class MultiScrollListener(
    val kind: Int,
    val target: Any
) : RecyclerView.OnScrollListener() {

    /**
     * Builds a kind 5 listener, so the wrapped PreloadScrollListener receives only onScrolled
     * calls.
     */
    constructor(
        manager: com.bumptech.glide.p_2,
        modelProvider: ItemModelProvider,
        sizeProvider: ItemSizeProvider,
        preloadCount: Int
    ) : this(5, PreloadScrollListener(com.bumptech.glide.i_2(manager, modelProvider, sizeProvider, preloadCount)))

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // A target of the wrong type for its kind throws ClassCastException on the first callback.
        when (this.kind) {
            0 -> (target as SearchFragment).hideSoftInput()
            1 -> {
                // A missing or non-linear layout manager skips the update, whereas kind 3 in
                // onScrolled casts and would throw.
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val fragment = target as SolsaRexDialogFragment
                val groups = fragment.shapeGroups ?: return
                val firstVisible = lm.T0()
                // Groups are scanned from index 1, and the title becomes the group before the
                // first start index at or past the value from T0; with starts 0, 10 and 25 and a
                // value of 12, i=1 misses and i=2 matches, so titleIndex is 1.
                var i = 1
                while (i < groups.size) {
                    val groupPos = groups[i].startIndex
                    // When aiReady is set, a passed group updates the title only at i == 5, so
                    // with fewer than six groups and a value past every start, titleIndex keeps
                    // its earlier value.
                    if (fragment.aiReady) {
                        if (firstVisible <= groupPos) {
                            fragment.titleIndex = i - 1
                            fragment.titleAdapter!!.setSelectedPosition(fragment.titleIndex)
                            break
                        } else if (firstVisible > groupPos && i == 5) {
                            fragment.titleIndex = i
                            fragment.titleAdapter!!.setSelectedPosition(fragment.titleIndex)
                        }
                    } else if (firstVisible <= groupPos) {
                        fragment.titleIndex = i - 1
                        fragment.titleAdapter!!.setSelectedPosition(fragment.titleIndex)
                        break
                    } else {
                        // When aiReady is not set, each passed group advances the title, so past
                        // every start the last index is kept.
                        fragment.titleIndex = i
                        fragment.titleAdapter!!.setSelectedPosition(fragment.titleIndex)
                    }
                    i++
                }
                // Also runs when fewer than two groups skip the loop, pushing the unchanged
                // titleIndex.
                fragment.mSolsaRexView.setShapeTitlePosition(fragment.titleIndex)
            }
            3 -> {
                // 0 is RecyclerView's idle state.
                if (newState == 0) {
                    val fragment = target as DetailVideoFragment
                    fragment.isReady = false
                    if (fragment.paused && !fragment.wasVisible) {
                        fragment.mVideoTimeLayout.postDelayed(DelayedTask(fragment, 2), 400L)
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (this.kind) {
            1 -> {
                val fragment = target as SolsaRexDialogFragment
                // Only a positive dx sets the flag; a zero or leftward step clears it.
                fragment.aiReady = dx > 0
            }
            2 -> {
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val scrollable = target as z_2
                val extentY = scrollable.s.computeVerticalScrollRange()
                val h = scrollable.r
                val minLen = scrollable.a
                // A direction counts only when its range exceeds r (or q) and that size is at
                // least a.
                val showVertical = extentY - h > 0 && h >= minLen
                scrollable.t = showVertical
                val extentX = scrollable.s.computeHorizontalScrollRange()
                val w = scrollable.q
                val showHorizontal = extentX - w > 0 && w >= minLen
                scrollable.u = showHorizontal
                if (showVertical || showHorizontal) {
                    if (showVertical) {
                        // With h 1000, extentY 4000 and offsetY 600, l = (500 + 600) * 1000 / 4000
                        // = 275, and k = min(1000, 1000000 / 4000) = 250 using Int division.
                        scrollable.l = (((h.toFloat() / 2.0f) + offsetY) * h.toFloat() / extentY).toInt()
                        scrollable.k = minOf(h, (h * h) / extentY)
                    }
                    if (scrollable.u) {
                        scrollable.o = (((w.toFloat() / 2.0f) + offsetX) * w.toFloat() / extentX).toInt()
                        scrollable.n = minOf(w, (w * w) / extentX)
                    }
                    val state = scrollable.v
                    // i(1) runs only while v is 0 or 1, and i(0) runs only when v is not already
                    // 0.
                    if (state == 0 || state == 1) {
                        scrollable.i(1)
                    }
                } else if (scrollable.v != 0) {
                    scrollable.i(0)
                }
            }
            3 -> {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = lm.S0()
                val firstView = lm.q(firstVisible)
                val fragment = target as DetailVideoFragment
                val offset = firstView?.let { view ->
                    if (firstVisible < 1) {
                        abs(view.left)
                    } else {
                        fragment.mVideoThumbView.mHalfScreenWidth + (firstVisible - 1) * fragment.mVideoThumbView.mItemWidth + abs(view.left)
                    }
                } ?: 0
                // 770 over a thumbStripWidth of 2000 gives 0.385, which is used as the volume and
                // scales durationMs, so 60000 becomes 23100.
                val progress = (offset * 1.0f) / fragment.thumbStripWidth
                if (fragment.paused) {
                    val detail = fragment.getCurrentDetailFragment()
                    if (detail != null) {
                        detail.mImageView.visibility = View.GONE
                        detail.videoView?.setVolume(progress)
                    }
                    fragment.mVideoCurrentTimeView.text = DateFormatter.formatDuration((fragment.durationMs * progress).toLong())
                }
            }
            5 -> {
                val listener = target as PreloadScrollListener
                listener.onScrolled(recyclerView, dx, dy)
            }
        }
    }
}
