/*
 * Sits inside a ViewPager2 and decides, per touch, whether its first child or the pager should
 * scroll. When the child can scroll either way along the pager's axis, a down event stops
 * ancestors from intercepting. Once a move passes the touch slop, ancestors get control back if
 * the move runs across that axis or the child cannot scroll further in the move's direction. The
 * host itself intercepts only as its superclass would and steers ancestors through
 * requestDisallowInterceptTouchEvent.
 */
package fenvaro.gallery.selector.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    @JvmField
    var lastTouchX = 0f
    @JvmField
    var lastTouchY = 0f

    /**
     * Orientation 0 checks horizontal scrolling, 1 checks vertical, and any other value throws;
     * with no child the answer is false. The sign is flipped, so a finger move of +12 px asks
     * canScroll(-1).
     */
    fun canScrollInDirection(direction: Int, dragAmount: Float): Boolean {
        val dir = -Math.signum(dragAmount).toInt()
        return when (direction) {
            0 -> getChild()?.canScrollHorizontally(dir) ?: false
            1 -> getChild()?.canScrollVertically(dir) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val top = getParentViewPager()
        if (top != null) {
            val isHorizontalSliding = top.orientation == 0
            if (canScrollInDirection(top.orientation, -1.0f) || canScrollInDirection(top.orientation, 1.0f)) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchX = e.x
                        lastTouchY = e.y
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // lastTouchX and lastTouchY are set only on down, so these are totals
                        // since the touch began; the pager's axis is halved, so a move must lean
                        // clearly along it to count.
                        val diffX = e.x - lastTouchX
                        val diffY = e.y - lastTouchY
                        val scaledDiffX = abs(diffX) * if (isHorizontalSliding) 0.5f else 1.0f
                        val scaledDiffY = abs(diffY) * if (isHorizontalSliding) 1.0f else 0.5f

                        val slop = touchSlop.toFloat()
                        if (scaledDiffX > slop || scaledDiffY > slop) {
                            // True when the move runs across the pager axis: in a horizontal
                            // pager, diffX 30 and diffY 20 scale to 15 against 20, so ancestors
                            // may intercept again.
                            if (isHorizontalSliding == (scaledDiffY > scaledDiffX)) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else if (canScrollInDirection(
                                    top.orientation,
                                    if (isHorizontalSliding) diffX else diffY
                                )
                            ) {
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    /**
     * Walks up the parents until it reaches a ViewPager2; reaching a parent that is not a View, or
     * null, gives null.
     */
    private fun getParentViewPager(): ViewPager2? {
        var currentParent = parent
        var found: ViewPager2?
        while (true) {
            when (currentParent) {
                is ViewPager2 -> {
                    found = currentParent
                    break
                }
                is View -> {
                    currentParent = currentParent.parent
                }
                else -> {
                    found = null
                    break
                }
            }
        }
        return found
    }
}
