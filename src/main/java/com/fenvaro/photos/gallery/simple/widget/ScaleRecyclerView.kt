/*
 * Turns pinch gestures on the grid into column-count changes and keeps scrolling out of the way
 * while they last. onTouch sees each event first and tracks pointers. onTouchEvent feeds the
 * ScaleGestureDetector and lets RecyclerView scroll only with one pointer, no scale in progress
 * and isDisallowIntercept clear. onScale asks the listener's target for one column more or fewer,
 * and ACTION_UP or ACTION_CANCEL lifts the intercept block.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import scale.ScaleListener
import gallery.BaseGalleryFragment

class ScaleRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0), ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    private val mScaleGestureDetector: ScaleGestureDetector
    /**
     * Pointers down: set to 1 on ACTION_DOWN, changed by one for each extra pointer down or up,
     * and reset to 0 at gesture end.
     */
    private var mTwoPointerCount = 0
    /**
     * Time of the last column change, used to drop further changes for 500 ms.
     */
    private var mLastScaleTime = 0L

    @JvmField
    var isDisallowIntercept = false

    var onScaleListener: ScaleListener? = null

    init {
        setOnTouchListener(this)
        // Change animations stay off outside a pinch, so ordinary item updates rebind without the
        // change cross-fade.
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        mScaleGestureDetector = ScaleGestureDetector(context, this)
    }

    /**
     * Returning false keeps the detector accumulating span change, so scaleFactor grows until it
     * crosses a threshold. Spreading from a 200 px to a 280 px span gives 1.4 and one column
     * fewer; pinching to 140 px gives 0.7 and one column more.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        startScaleGesture()
        if (detector.scaleFactor >= 1.4) {
            // Within 500 ms of the last change the crossing still returns true, which resets the
            // accumulated factor, but the column count stays.
            if (System.currentTimeMillis() - mLastScaleTime > 500) {
                mLastScaleTime = System.currentTimeMillis()
                onScaleListener?.let {
                    // onScaleListener's target must be a BaseGalleryFragment, or the cast throws.
                    with(it.target as BaseGalleryFragment) {
                        // A null layoutManager counts as 0 spans, so the request becomes -1 here
                        // and 1 in the other branch.
                        setColumnCount((layoutManager?.spanCount ?: 0) - 1)
                    }
                }
            }
            return true
        } else if (detector.scaleFactor <= 0.7) {
            if (System.currentTimeMillis() - mLastScaleTime > 500) {
                mLastScaleTime = System.currentTimeMillis()
                onScaleListener?.let {
                    with(it.target as BaseGalleryFragment) {
                        setColumnCount((layoutManager?.spanCount ?: 0) + 1)
                    }
                }
            }
            return true
        }
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Turned on for the pinch so the column change animates; returning true lets the detector
        // go on with the gesture.
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = true
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
        }
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action!! and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                mTwoPointerCount = 1
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                mTwoPointerCount++
                startScaleGesture()
                // Returning true consumes this event, so onTouchEvent does not receive it.
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                mTwoPointerCount--
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mTwoPointerCount = 0
                isDisallowIntercept = false
                // Posted so the parent's intercept is released after the current dispatch
                // finishes.
                post { parent.requestDisallowInterceptTouchEvent(false) }
            }
        }
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        mScaleGestureDetector.onTouchEvent(e)
        // isDisallowIntercept stays true until ACTION_UP or ACTION_CANCEL, so scrolling stays blocked for the rest
        // of a gesture once scaling starts.
        return if (mTwoPointerCount < 2 && !mScaleGestureDetector.isInProgress && !isDisallowIntercept) {
            super.onTouchEvent(e)
        } else {
            // Consume the event while two or more pointers are down or a scale gesture is active.
            true
        }
    }

    private fun startScaleGesture() {
        parent.requestDisallowInterceptTouchEvent(true)
        // Stop the media layout manager from scrolling while scaling.
        if (layoutManager is MediaLayoutManager) {
            (layoutManager as MediaLayoutManager).scrollEnabled = false
        }
        isDisallowIntercept = true
    }

    companion object {
        const val IDLE_STATE = 0
    }
}
