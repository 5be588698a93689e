/*
 * Lets a scrollable first child inside a ViewPager2 keep touch gestures that it can handle, and
 * leaves the rest to the pager. On each intercept call it finds the nearest ViewPager2 ancestor
 * and checks whether the child can scroll along the pager's axis. If it can, ACTION_DOWN records
 * the start point and blocks parent interception. Each ACTION_MOVE past the touch slop then blocks
 * or releases interception again, based on the gesture's direction. The host's own return value is
 * always FrameLayout's default.
 */
package com.fenvaro.ai.images.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartX = 0f
    private var touchStartY = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
    private val parentViewPager2: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v as? ViewPager2
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The sign is flipped because a finger moving by a positive delta scrolls content toward
        // its start: delta 1f gives direction -1, which asks whether the child can scroll left or
        // up. A delta of 0 gives direction 0.
        val direction = -sign(delta).toInt() // 方向相反
        // 0 and 1 match ViewPager2's horizontal and vertical orientations, and any other value
        // throws. With no child, the result is false.
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val vp = parentViewPager2 ?: return super.onInterceptTouchEvent(ev)
        val orientation = vp.orientation
        // Probing both signs tells whether the child can move at all along the pager axis. If it
        // cannot, touches pass through untouched and the pager swipes normally.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            // 子控件在该方向上不能滚动，不拦截
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                touchStartY = ev.y
                // The request goes to the direct parent, and ViewGroup forwards it up the ancestor
                // chain to the pager.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - touchStartX
                val dy = ev.y - touchStartY
                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Movement along the pager axis is halved, so it must be more than twice the cross
                // movement to count as along the axis. For example, in a horizontal pager, dx 30
                // and dy 20 give 15 versus 20, which counts as cross-axis.
                val scaledDx = Math.abs(if (isHorizontal) dx * 0.5f else dx * 1f)
                val scaledDy = Math.abs(if (isHorizontal) dy * 1f else dy * 0.5f)

                // Below the slop on both scaled axes, the block set on ACTION_DOWN stays in place.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // The inequality is true when the scaled movement is mainly along the pager
                    // axis. If the child can still scroll that way, the pager stays blocked.
                    // Otherwise, for a cross-axis gesture or a child at its edge, the pager may
                    // intercept.
                    if (isHorizontal != (scaledDy > scaledDx) && canChildScroll(orientation, if (isHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
