/*
 * A frame that turns a vertical drag into either moving the whole frame or shrinking its image
 * child, while horizontal drags are claimed and left alone. Both touch callbacks share the
 * DismissTouchHandler state: down and last positions, isDragging and phase (1 moves the frame, 2
 * scales the image, 3 horizontal). The phase is fixed once the slop is passed. Phase 1 goes
 * through dragBy and reports offsets to the DismissCallback, while phase 2 rewrites the image's
 * size and margins and reports a drag ratio. animateReset returns the offset to zero.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import app.detail.DetailCallbackAdapter

import gallery.dismiss.DismissAnimatorListener
import gallery.dismiss.DismissCallback
import gallery.dismiss.DismissFrameListener
import gallery.dismiss.DismissTouchHandler

import kotlin.math.abs

/**
 * 滑动关闭控件
 */
class DismissFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    /**
     * Holds the gesture state read and written by both touch callbacks, dragBy and animateReset.
     */
    private val mGestureHelper: DismissTouchHandler

    private var mDismissListener: DismissCallback? = null
    /**
     * Image size and margins are recorded once, at the first phase-2 move; mImageHeight <= 0 means
     * nothing has been recorded yet.
     */
    private var mImageHeight = 0
    private var mImageWidth = 0
    private var mImageLeftMargin = 0
    private var mImageTopMargin = 0
    private var mScaledHeight = 0
    private var mScaledWidth = 0
    private var mScaledLeft = 0
    private var mScaledTop = 0
    /**
     * The vertical drag from the down point divided by the frame height; for example, 300 px down
     * on a 1500 px frame gives 0.2.
     */
    private var mDragRatio = 0f
    private var mCanDrag = false
    /**
     * The accumulated drag offset, kept at or below zero, because dragBy resets it to 0 on any
     * non-negative target.
     */
    var mTranslationY = 0f
    /**
     * Lower bound for mTranslationY, refreshed from maxTranslation() when a phase-1 drag starts.
     */
    var mMaxTranslation = 0f
    /**
     * Refreshed from canScroll() on each phase-2 move; when false, the image is left as it is but
     * the event is still consumed.
     */
    var mCanScroll = true

    init {
        val host = DetailCallbackAdapter(9, this)
        mGestureHelper = DismissTouchHandler(context, host)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val helper = mGestureHelper
        val actionMasked = ev.actionMasked
        val rawX = ev.rawX
        val rawY = ev.rawY
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            helper.release()
            return false
        }
        // Once a drag is decided, every later event is intercepted so that it reaches
        // onTouchEvent.
        if (actionMasked != MotionEvent.ACTION_DOWN && helper.isDragging) {
            return true
        }
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            helper.lastX = rawX
            helper.downX = rawX
            helper.lastY = rawY
            helper.downY = rawY
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            // Distances are measured from the down point, and the larger axis wins once it passes
            // touchSlop; for example, dx 40 and dy 10 with slop 16 claims a horizontal drag (phase
            // 3).
            val offsetY = rawY - helper.downY
            val absX = abs(rawX - helper.downX)
            val absY = abs(offsetY)
            val slop = helper.touchSlop
            // phase：1 整体位移，2 缩放图片，3 横向滑动
            if (absX > slop && absX > absY) {
                helper.isDragging = true
                helper.phase = 3
            } else if (absY > slop && absY > absX) {
                helper.isDragging = true
                mDismissListener?.let { mCanDrag = it.canDrag() }
                var phase = 1
                // Scaling is chosen when the callback forbids dragging, or when the first move is
                // downward while phase is still 0. Otherwise phase 1 starts and the first step is
                // applied at once. With no callback, mCanDrag keeps its last value.
                if (!mCanDrag || offsetY > 0f && helper.phase == 0) {
                    phase = 2
                } else {
                    val dragOffset = rawY - helper.lastY
                    mDismissListener?.let { mMaxTranslation = it.maxTranslation() }
                    dragBy(dragOffset)
                }
                helper.phase = phase
                // The reference points are reset so later moves measure from where the drag was
                // decided.
                helper.lastX = rawX
                helper.downX = rawX
                helper.lastY = rawY
                helper.downY = rawY
            }
        }
        // Returning true takes the gesture away from the children.
        return helper.isDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val helper = mGestureHelper
        val actionMasked = event.actionMasked
        val rawX = event.rawX
        val rawY = event.rawY
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                helper.lastX = rawX
                helper.downX = rawX
                helper.lastY = rawY
                helper.downY = rawY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                helper.release()
            }

            MotionEvent.ACTION_MOVE -> {
                // dx and dy are deltas from the previous event, whereas phase 2's offsetY is
                // measured from the down point.
                val dx = rawX - helper.lastX
                val dy = rawY - helper.lastY
                helper.lastX = rawX
                helper.lastY = rawY
                if (helper.isDragging) {
                    when (helper.phase) {
                        3 -> return true
                        2 -> {
                            val offsetY = rawY - helper.downY
                            mDismissListener?.let { mCanScroll = it.canScroll() }
                            if (mCanScroll) {
                                val count = childCount
                                if (count > 0) {
                                    for (i in 0 until count) {
                                        val child = getChildAt(i)
                                        // Only AppCompatImageView children are resized.
                                        if (child is AppCompatImageView) {
                                            val params = child.layoutParams as ViewGroup.MarginLayoutParams
                                            // Layout params of match_parent, wrap_content or zero
                                            // are replaced with the measured size, so they can be
                                            // reduced by pixels.
                                            if (params.width <= 0 && params.height <= 0) {
                                                params.width = child.width
                                                params.height = child.height
                                            }
                                            // 记录图片的初始尺寸和位置
                                            if (mImageHeight <= 0) {
                                                mImageHeight = child.height
                                                mImageWidth = child.width
                                                mImageLeftMargin = params.leftMargin
                                                mImageTopMargin = params.topMargin
                                            }
                                            // The shrink follows this move's dy. For example, dy
                                            // 15 on a 1500 px frame gives a ratio of 0.01, so a
                                            // 1000x800 image loses 10x8 px. Size changes only
                                            // below the down point, but the margins always move by
                                            // half the shrink plus the finger delta.
                                            val ratio = dy / height
                                            val shrinkWidth = (mImageWidth * ratio).toInt()
                                            val shrinkHeight = (mImageHeight * ratio).toInt()
                                            if (offsetY > 0f) {
                                                params.width -= shrinkWidth
                                                params.height -= shrinkHeight
                                            }
                                            params.leftMargin = shrinkWidth / 2 + dx.toInt() + params.leftMargin
                                            params.topMargin = shrinkHeight / 2 + dy.toInt() + params.topMargin
                                            mScaledHeight = params.height
                                            mScaledWidth = params.width
                                            mScaledLeft = params.leftMargin
                                            mScaledTop = params.topMargin
                                            child.layoutParams = params
                                        }
                                    }
                                    // The ratio is taken from the down point and is negative when
                                    // the finger is above it.
                                    mDragRatio = offsetY / height
                                    mDismissListener?.onDragRatioChanged(mDragRatio)
                                    return true
                                }
                            }
                            // The event is consumed even when scrolling is refused or there are no
                            // children.
                            return true
                        }

                        // Phase 1 applies each move's delta through dragBy.
                        1 -> dragBy(dy)
                    }
                    return true
                }
                // Reached when moves arrive before any drag was decided, for example when no child
                // took the down. The same slop rules apply, but to per-event deltas.
                val absX = abs(dx)
                val absY = abs(dy)
                val slop = helper.touchSlop
                if (absX > slop && absX > absY) {
                    helper.isDragging = true
                    helper.phase = 3
                    return true
                }
                if (absY > slop && absY > absX) {
                    helper.isDragging = true
                    mDismissListener?.let { mCanDrag = it.canDrag() }
                    var phase = 2
                    // The phase is chosen as in onInterceptTouchEvent: phase 1 unless dragging is
                    // refused, or the first move is downward while phase is still 0.
                    if (mCanDrag && (!(dy > 0f) || helper.phase != 0)) {
                        val dragOffset = dy
                        mDismissListener?.let { mMaxTranslation = it.maxTranslation() }
                        dragBy(dragOffset)
                        phase = 1
                    }
                    helper.phase = phase
                    helper.lastX = rawX
                    helper.downX = rawX
                    helper.lastY = rawY
                    helper.downY = rawY
                }
            }
        }
        return true
    }

    /**
     * Clamps the new offset at mMaxTranslation, moves the frame by half of each step and reports
     * 1.5 times the target. For example, with mTranslationY -100, dy -50 and bound -400, the
     * target -150 moves translationY by -25 and reports -225. settleStep is 11 when clamped, 13
     * when free and 12 after a reset.
     */
    fun dragBy(dy: Float) {
        var targetY = mTranslationY + dy
        val dragY: Float = if (targetY < mMaxTranslation) {
            mGestureHelper.settleStep = 11
            targetY = mMaxTranslation
            (mMaxTranslation - mTranslationY)
        } else {
            mGestureHelper.settleStep = 13
            dy
        }

        // A target at or above zero resets both offsets and reports 0.
        if (targetY < 0) {
            mTranslationY += dragY
            this.translationY += dragY / 2
            mDismissListener?.onDrag(targetY * 1.5f)
        } else {
            mTranslationY = 0f
            this.translationY = 0f
            mDismissListener?.onDrag(mTranslationY)
            mGestureHelper.settleStep = 12
        }
    }

    /**
     * Decelerates the offset to 0 over 500 ms, with DismissFrameListener and
     * DismissAnimatorListener handling the frames and the end. The phase is cleared at once, so a
     * downward start made during the animation picks scaling.
     */
    fun animateReset() {
        val animator = ValueAnimator.ofFloat(mTranslationY, 0f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 500
        animator.addUpdateListener(DismissFrameListener(
            this,
            2
        ))
        animator.addListener(DismissAnimatorListener(
            this,
            0
        ))
        animator.start()
        mGestureHelper.phase = 0
        mGestureHelper.settleStep = 10
    }

    /**
     * A null listener leaves mCanDrag, mCanScroll and mMaxTranslation at their last values and
     * sends no drag reports.
     */
    fun setDismissListener(dismissListener: DismissCallback?) {
        mDismissListener = dismissListener
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
