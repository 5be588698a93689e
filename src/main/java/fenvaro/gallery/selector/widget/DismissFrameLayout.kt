/*
 * Turns vertical drags on this frame either into a translation of the whole frame or into a
 * shrink-and-move of its image children, and reports offsets and progress to dismissListener. Each
 * gesture first goes through onInterceptTouchEvent. It records the down point in gestureHelper
 * and, once movement passes the touch slop, picks a mode: 3 for horizontal, 1 for an offset drag
 * run by applyDragDelta, or 2 for resizing AppCompatImageView children. After the frame
 * intercepts, onTouchEvent carries on that mode on each move. Both paths share the helper's
 * coordinates, isDragging flag and mode, and both reset the helper on up or cancel.
 */
package fenvaro.gallery.selector.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import dismiss.DismissListener
import dismiss.DragGestureHelper
import drag.DragCallback
import kotlin.math.abs

class DismissFrameLayout(context: Context, attributeSet: AttributeSet?): FrameLayout(context, attributeSet, 0) {

    /**
     * Lower bound for dragOffset in applyDragDelta; set to 0 whenever a mode-1 drag starts with a
     * listener attached.
     */
    @JvmField
    var minOffset: Float = 0f
    /**
     * Running sum of the deltas applied in applyDragDelta; it stays in [minOffset, 0) or snaps
     * back to 0.
     */
    @JvmField
    var dragOffset: Float = 0f
    /**
     * Gesture state shared by both touch paths: start and last raw coordinates, touchSlop,
     * isDragging and mode.
     */
    @JvmField
    val gestureHelper = DragGestureHelper(context, DragCallback(this))

    @JvmField
    var dismissEnabled = true
    @JvmField
    var dismissListener: DismissListener? = null
    /**
     * Set when a vertical drag is recognised while a listener is attached; together with the drag
     * direction it decides between modes 1 and 2.
     */
    @JvmField
    var dragStarted = false

    /**
     * Size and margins of an image child, captured on the first scaling step while cachedHeight is
     * still 0; every later step scales from these rather than from the shrinking current size.
     */
    @JvmField
    var cachedWidth = 0
    @JvmField
    var cachedHeight = 0
    @JvmField
    var cachedLeftMargin = 0
    @JvmField
    var cachedTopMargin = 0
    /**
     * Size and margins last written to an image child during a mode-2 drag.
     */
    @JvmField
    var lastWidth = 0
    @JvmField
    var lastHeight = 0
    @JvmField
    var lastLeft = 0
    @JvmField
    var lastTop = 0
    /**
     * Vertical distance from the drag start divided by the layout height, e.g. 300 px on a 2000 px
     * layout gives 0.15; negative above the start.
     */
    @JvmField
    var dragProgress = 0f

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val helper = gestureHelper
        val action = ev.actionMasked
        val moveX = ev.rawX
        val moveY = ev.rawY

        // Up or cancel ends the gesture; returning false lets the children still receive it.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            helper.reset()
            return false
        }

        if (action == MotionEvent.ACTION_DOWN || !helper.isDragging) {
            if (action == MotionEvent.ACTION_DOWN) {
                helper.lastX = moveX
                helper.startX = moveX
                helper.lastY = moveY
                helper.startY = moveY
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Offsets here are measured from the down point, so slow moves add up until they
                // pass touchSlop.
                val dy = moveY - helper.startY
                val absDx = abs(moveX - helper.startX)
                val absDy = abs(dy)
                val touchSlop = helper.touchSlop

                // The axis that both passes the slop and dominates wins; an exact diagonal picks
                // neither and waits for the next move.
                if (absDx > touchSlop && absDx > absDy) {
                    helper.isDragging = true
                    // horizontal drag
                    helper.mode = 3
                } else if (absDy > touchSlop && absDy > absDx) {
                    helper.isDragging = true
                    val layout = helper.callback.owner as DismissFrameLayout
                    if (layout.dismissListener != null) {
                        layout.dragStarted = true
                    }
                    // Mode 1 needs dragStarted and either an upward move (dy <= 0) or a non-zero
                    // earlier mode; otherwise the drag becomes mode 2.
                    val mode = if (layout.dragStarted && (dy <= 0 || helper.mode != 0)) {
                        val dragDy = moveY - helper.lastY
                        layout.dismissListener?.let {
                            it.onDragStart()
                            layout.minOffset = 0f
                        }
                        layout.applyDragDelta(dragDy)
                        1
                    } else {
                        2
                    }
                    helper.mode = mode
                    // Restarting the reference point here keeps later deltas from including the
                    // slop distance.
                    helper.lastX = moveX
                    helper.startX = moveX
                    helper.lastY = moveY
                    helper.startY = moveY
                }
            }
            // Returning true takes the rest of the gesture away from the children and sends it to
            // onTouchEvent.
            return helper.isDragging
        }

        // A drag is already running, so the frame keeps intercepting.
        return true
    }

    /**
     * Moves the frame by half of each delta and reports 1.5 times the offset. With minOffset -100,
     * dragOffset -20 and delta -10 give -30: settleState 13, translation changes by -5 and the
     * listener gets -45. From dragOffset -95 the same delta would reach -105, so it is cut to -5,
     * settleState becomes 11 and the offset stops at -100.
     */
    fun applyDragDelta(dragGestureDistance: Float) {
        var dy = dragGestureDistance
        var currentOffset = dragOffset + dy
        // Clamp the offset to the lower bound
        if (currentOffset < minOffset) {
            dy = minOffset - dragOffset
            gestureHelper.settleState = 11
            currentOffset = minOffset
        } else {
            gestureHelper.settleState = 13
        }

        // A result at or above 0, including one clamped up to a minOffset of 0, puts the frame
        // back at rest and reports 0.
        if (currentOffset >= 0) {
            dragOffset = 0.0f
            translationY = 0.0f
            dismissListener?.onDragOffsetChanged(0f)
            gestureHelper.settleState = 12
            return
        }

        val translationY = translationY + dy / 2
        dragOffset = dragOffset + dy
        setTranslationY(translationY)
        dismissListener?.onDragOffsetChanged(currentOffset * 1.5f)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val helper = gestureHelper
        val action = ev.actionMasked
        val moveX = ev.rawX
        val moveY = ev.rawY

        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            helper.reset()
        } else if (action != MotionEvent.ACTION_DOWN && action == MotionEvent.ACTION_MOVE) {
            // Unlike the intercept path, these deltas are per event, measured from the previous
            // move.
            val dx = moveX - helper.lastX
            val dy = moveY - helper.lastY
            helper.lastX = moveX
            helper.lastY = moveY

            // 如果正在拖拽
            if (helper.isDragging) {
                // 水平滑动
                if (helper.mode == 3) {
                    return true
                }
                // 垂直滑动中
                if (helper.mode == 2) {
                    // 如果正在拖动方式
                    val dragDistance = moveY - helper.startY
                    val layout = helper.callback.owner as DismissFrameLayout
                    if (layout.dismissListener != null) {
                        layout.dismissEnabled = true
                    }
                    // dismissEnabled starts true and is forced true when a listener exists; if it
                    // is false, the move falls through and is simply consumed.
                    if (layout.dismissEnabled) {
                        val childCount = layout.childCount
                        if (childCount <= 0) {
                            return true
                        }

                        for (i in 0..<childCount) {
                            val child = layout.getChildAt(i)
                            if (child is AppCompatImageView) {
                                val p = child.layoutParams as ViewGroup.MarginLayoutParams
                                // Non-positive sizes such as match_parent or wrap_content are
                                // replaced by the measured size so that they can be decremented.
                                if (p.width <= 0 && p.height <= 0) {
                                    p.width = child.width
                                    p.height = child.height
                                }

                                if (layout.cachedHeight <= 0) {
                                    layout.cachedWidth = child.width
                                    layout.cachedHeight = child.height
                                    layout.cachedLeftMargin = p.leftMargin
                                    layout.cachedTopMargin = p.topMargin
                                }

                                // Each step scales by this move's share of the layout height. For
                                // a 1000x800 cache on a 2000 px layout, dy 20 gives factor 0.01,
                                // dw 10 and dh 8: the child loses 10x8 and its margins grow by 5 +
                                // dx and 4 + 20. toInt truncates, so tiny moves leave the size
                                // unchanged.
                                val factor = (dy / layout.getHeight())
                                val dw = (layout.cachedWidth * factor).toInt()
                                val dh = (layout.cachedHeight * factor).toInt()
                                // The size changes only while the finger is below its start point;
                                // an upward move there has negative dw and dh and grows the image
                                // back.
                                if (dragDistance > 0) {
                                    p.width -= dw
                                    p.height -= dh
                                }
                                // Half of the size change recentres the image, and the finger
                                // movement is added so the image follows the touch.
                                p.leftMargin += dw / 2 + dx.toInt()
                                val left = p.leftMargin // Note: logic assigns p.leftMargin + dw/2 + dx
                                p.topMargin += dh / 2 + dy.toInt()
                                val top = p.topMargin
                                layout.lastHeight = p.height
                                layout.lastWidth = p.width
                                layout.lastLeft = left
                                layout.lastTop = top
                                child.setLayoutParams(p)
                            }
                        }
                        layout.dragProgress = dragDistance / layout.getHeight()
                        val progress = layout.dragProgress
                        layout.dismissListener?.onDragProgress(progress)
                        return true
                    }
                } else if (helper.mode == 1) {
                    val layout = helper.callback.owner as DismissFrameLayout
                    // In mode 1, each per-event delta goes to the offset drag.
                    layout.applyDragDelta(dy)
                    return true
                }
            } else {
                val absDx = abs(dx)
                val absDy = abs(dy)
                val touchSlop = helper.touchSlop
                
                // The slop test here uses the movement of a single event, so only a jump larger
                // than touchSlop starts a drag from this path.
                if (absDx > touchSlop && absDx > absDy) {
                    helper.isDragging = true
                    helper.mode = 3
                } else if (absDy > touchSlop && absDy > absDx) {
                    helper.isDragging = true
                    val layout = helper.callback.owner as DismissFrameLayout
                    if (layout.dismissListener != null) {
                        layout.dragStarted = true
                    }
                    // This is mode 2 unless dragStarted is set. While helper.mode is still 0, a
                    // downward dy also keeps mode 2.
                    val mode = if (!layout.dragStarted || (dy > 0 && helper.mode == 0)) {
                        2
                    } else {
                        val dragDy = dy
                        layout.dismissListener?.let {
                            it.onDragStart()
                            layout.minOffset = 0f
                        }
                        layout.applyDragDelta(dragDy)
                        1
                    }
                    helper.mode = mode
                    helper.lastX = moveX
                    helper.startX = moveX
                    helper.lastY = moveY
                    helper.startY = moveY
                }
            }
            // Every move is consumed, whatever the mode.
            return true

        } else if (action == MotionEvent.ACTION_DOWN) {
            // Returning true on down keeps the rest of the gesture coming here when no child took
            // it.
            helper.lastX = moveX
            helper.startX = moveX
            helper.lastY = moveY
            helper.startY = moveY
            return true
        }
        return true
    }

    companion object {
        const val ZERO_FLAGS: Int = 0
    }
}
