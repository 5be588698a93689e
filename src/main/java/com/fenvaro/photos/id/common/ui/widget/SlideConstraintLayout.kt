/*
 * A container that takes vertical drags from its children and turns them into height changes of
 * the fragment's specificList. onInterceptTouchEvent tracks the pointer and starts intercepting
 * once a move step of at least 24 px has more vertical than horizontal travel. onTouchEvent then
 * resizes the list by each move's rawY delta, clamped between a quarter of fullHeight and
 * fullHeight. On release, it asks the fragment to animate the panel, passing whether the last
 * delta was upward. The callback set with setCallback must be a PhotoTrimFragment, because it is
 * cast to one.
 */
package com.fenvaro.photos.id.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.photos.id.fragment.PhotoTrimFragment
import listener.SlideCallback

class SlideConstraintLayout(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    /**
     * 系统的触摸阈值，只用于日志
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * 滑动监听器
     */
    private var callback: SlideCallback? = null

    /**
     * 上一次触摸屏幕的x坐标
     */
    private var downX = 0f

    /**
     * 上一次触摸屏幕的y坐标
     */
    private var downY = 0f

    /**
     * This is the raw screen Y of the last handled event. Raw coordinates keep the deltas steady
     * while the layout itself resizes.
     */
    private var lastRawY = 0f

    /**
     * This holds only the most recent move's rawY delta, and ACTION_UP reads its sign.
     */
    private var totalDeltaY = 0f

    /**
     * 判断手指是不是滑动了，移动距离小于24时相当于没有滑动
     */
    private var isMoving = false

    /**
     * 是否拦截竖直方向的滑动事件
     */
    private var isInterceptingSwipe = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.e("SlideConstraintLayout","SlideConstraintLayout.kt--onInterceptTouchEvent: $touchSlop")
        when(ev?.action){
            MotionEvent.ACTION_DOWN ->{
                isInterceptingSwipe = false
                isMoving = false
                downX = ev.x
                downY = ev.y
                lastRawY = ev.rawY
            }
            MotionEvent.ACTION_MOVE ->{
                val absX = Math.abs(ev.x - downX) //移动后的坐标减去上一次的坐标
                val absY = Math.abs(ev.y - downY)
                if (!isMoving) {
                    // Because downX and downY are reset on every move, absX and absY are per-event
                    // steps. isMoving latches only after a single step of 24 px or more, and stays
                    // set until the next down or up.
                    isMoving = absX>=24 || absY>=24
                }
                Log.e("SlideConstraintLayout","SlideConstraintLayout.kt--isMoveFlag: $isMoving")
                Log.e("SlideConstraintLayout","SlideConstraintLayout.kt--absX: $absX")
                Log.e("SlideConstraintLayout","SlideConstraintLayout.kt--absY: $absY")
                // This is recomputed on each move. For example, a 5 px horizontal and 30 px
                // vertical step intercepts. Once true is returned, the children get a cancel and
                // later events go to onTouchEvent.
                isInterceptingSwipe = if (isMoving && (absX -absY)<0) true else false

                downX = ev.x
                downY = ev.y
                lastRawY = ev.rawY
            }
            MotionEvent.ACTION_UP ->{
                downX = 0f
                downY = 0f
                lastRawY = 0f
                isMoving = false
                isInterceptingSwipe = false
            }
        }
        return isInterceptingSwipe
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when(it.action){
                MotionEvent.ACTION_UP ->{
                    //通知是否向上滑动
                    callback?.let { cb ->
                        (cb as PhotoTrimFragment).animatePanelHeight(totalDeltaY < 0)
                    }
                    downX = 0f
                    downY = 0f
                    lastRawY = 0f
                    isMoving = false
                    isInterceptingSwipe = false
                }
                MotionEvent.ACTION_MOVE ->{
                    //滑动的距离
                    totalDeltaY = event.rawY - lastRawY
                    val childDeltaY = totalDeltaY
                    callback?.let { cb ->
                        val fragment = cb as PhotoTrimFragment
                        val specificListLayoutParams = (fragment.specificList.layoutParams)
                        val targetLayoutParamsHeight =
                            specificListLayoutParams.height - childDeltaY.toInt()

                        // For example, with fullHeight 2000 the minimum is 500. A height of 600
                        // dragged down by 150 gives 450, which is clamped to 500.
                        if (targetLayoutParamsHeight <= fragment.fullHeight / 4) {
                            //不小于全屏高度的 25%
                            specificListLayoutParams.height = (fragment.fullHeight / 4)
                        } else if (targetLayoutParamsHeight >= fragment.fullHeight) {
                            specificListLayoutParams.height = (fragment.fullHeight)
                        } else {
                            specificListLayoutParams.height = (targetLayoutParamsHeight)
                        }
                        // Reassigning layoutParams makes the list lay out again at its new height.
                        fragment.specificList.layoutParams = specificListLayoutParams
                    }
                    // Updating lastRawY after each move keeps every delta incremental, not
                    // measured from the gesture start.
                    lastRawY = event.rawY
                }
            }
        }
        // Returning true keeps the remaining events of the gesture coming to this layout.
        return true
    }

    fun setCallback(cb: SlideCallback) {
        callback = cb
    }
}
