package com.fenvaro.photos.id.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrollable elements that scroll in the same direction as
 * ViewPager2. The scrollable element needs to be the immediate and only child of this host layout.
 */
class NestedScrollableHost : FrameLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Scaled distance a move must exceed before its direction is judged.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartX = 0f
    private var touchStartY = 0f

    /**
     * Walks up the parents on every access. It is null when no ancestor is a ViewPager2.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A finger moving in the positive direction scrolls content toward the start, so the sign
        // is inverted.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2's horizontal and vertical orientations, and any other value
            // throws. With no child, scrolling is never possible.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val parentViewPager = parentViewPager
            ?: return super.onInterceptTouchEvent(ev)
        val orientation = parentViewPager.orientation

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f))
            // If the child cannot scroll either way, the pager keeps its normal interception.
            return super.onInterceptTouchEvent(ev)

        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchStartX = ev.x
            touchStartY = ev.y
            // Prevent the ViewPager2 from intercepting the event
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - touchStartX
            val dy = ev.y - touchStartY
            val isVpHorizontal = orientation == 0

            // Assuming that if |dx| = |dy| scrolling in the child's scroll direction is desired
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

            // Until one scaled distance passes touchSlop, the disallow set on ACTION_DOWN stays in
            // force. Movement along the pager axis is halved. For example, on a horizontal pager
            // dx 30 and dy 20 give 15 against 20, which counts as across the pager.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // 如果用户拖动的方向主要与ViewPager2的滚动方向不同，我们允许父视图（ViewPager2）拦截事件。
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 用户正沿ViewPager2的方向拖动，
                    // 我们要检查内容视图是否能够在该方向上进行滚动。
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }

        // This host never consumes events itself. It only toggles whether its parents may
        // intercept.
        return super.onInterceptTouchEvent(ev)
    }
}
