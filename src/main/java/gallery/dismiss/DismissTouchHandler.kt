/*
 * Ends a drag-to-dismiss gesture on the host's DismissFrameLayout, with settle() reading homeState
 * and _continous to choose between springing the image back, dismissing, resetting or sliding off
 * screen. In state 2, a small drag ratio animates each image child back to its unscaled size and
 * margins, using per-property animators driven by DismissAnimListener and DismissFrameListener,
 * while a larger ratio dismisses at once. In state 1, the _continous code picks either an
 * immediate reset or a slide to the maximum translation. Every call clears dragInProgress at the
 * end.
 */
package gallery.dismiss

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import app.detail.DetailCallbackAdapter
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout

internal class DismissTouchHandler(
    context: Context,
    private val host : DetailCallbackAdapter,
) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Gesture phase read by settle(): 2 leads to the spring-back or dismiss path, 1 leads to the
     * _continous path, and any other value does nothing beyond clearing dragInProgress.
     */
    private var homeState = 0
    private var lastX = 0F
    private var lastY = 0F
    private var downX = 0F
    private var downY = 0F
    private var dragInProgress = false
    /**
     * Sub-state for phase 1: 12 resets at once, 13 chooses between a dismiss slide and
     * animateReset, and any other value, including the starting 10, leaves the layout alone.
     */
    private var _continous = 10
    fun settle(){
        val frameLayout = host.target as DismissFrameLayout
        when(homeState){
            2
            ->{if (dragInProgress){
                frameLayout.mDismissListener?.let {
                    if (homeState == 2) {
                        // A drag ratio below 0.2 springs the image back; for example, 0.15
                        // animates back, while 0.25 calls onDismiss at once.
                        if (frameLayout.mDragRatio < 0.2f) {
                            val childCount = frameLayout.childCount
                            for (i in 0 until childCount) {
                                var view = frameLayout.getChildAt(i)
                                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                                val imageWidth: Int = frameLayout.mImageWidth
                                val imageHeight: Int = frameLayout.mImageHeight
                                // The original and scaled sizes must both be positive and the
                                // child must be an AppCompatImageView; any other child is left as
                                // it is.
                                if (imageWidth > 0 && imageHeight > 0) {
                                    val scaledWidth: Int = frameLayout.mScaledWidth
                                    val scaledHeight: Int = frameLayout.mScaledHeight
                                    if (scaledWidth > 0 && scaledHeight > 0 && view is AppCompatImageView) {
                                        // Each animator runs from the scaled value back to the
                                        // original one, and all four share the child's
                                        // layoutParams object, so their listeners edit a single
                                        // set of params.
                                        val valueAnimatorWidth =
                                            ValueAnimator.ofInt(scaledWidth, imageWidth)
                                        valueAnimatorWidth.interpolator = DecelerateInterpolator()
                                        valueAnimatorWidth.addUpdateListener(
                                            DismissAnimListener(layoutParams,0,view)
                                        )
                                        val valueAnimatorHeight =
                                            ValueAnimator.ofInt(scaledHeight, imageHeight)
                                        valueAnimatorHeight.interpolator =
                                            DecelerateInterpolator()
                                        valueAnimatorHeight.addUpdateListener(
                                            DismissAnimListener(layoutParams,1,view)
                                        )
                                        val valueAnimatorLeftMargin = ValueAnimator.ofInt(
                                            frameLayout.mScaledLeft,
                                            frameLayout.mImageLeftMargin
                                        )
                                        valueAnimatorLeftMargin.interpolator =
                                            DecelerateInterpolator()
                                        valueAnimatorLeftMargin.addUpdateListener(
                                            DismissAnimListener(layoutParams,2,view)
                                        )
                                        val valueAnimatorTopMargin = ValueAnimator.ofInt(
                                            frameLayout.mScaledTop,
                                            frameLayout.mImageTopMargin
                                        )
                                        valueAnimatorTopMargin.interpolator =
                                            DecelerateInterpolator()
                                        valueAnimatorTopMargin.addUpdateListener(
                                            DismissAnimListener(layoutParams,3,view)
                                        )
                                        // The drag ratio runs from its current value down to 0 and
                                        // is reported through onRelease on each frame by listener
                                        // type 0.
                                        val valueAnimatorTranslationY =
                                            ValueAnimator.ofFloat(frameLayout.mDragRatio, 0f)
                                        valueAnimatorTranslationY.interpolator =
                                            DecelerateInterpolator()
                                        valueAnimatorTranslationY.addUpdateListener(
                                            DismissFrameListener(frameLayout,0)
                                        )
                                        // The set's 500 ms duration applies to every child
                                        // animator, so all five properties finish together;
                                        // DismissAnimatorListener is built with type 2.
                                        val animatorSet = AnimatorSet()
                                        animatorSet.duration = 500L
                                        animatorSet.playTogether(
                                            valueAnimatorWidth,
                                            valueAnimatorHeight,
                                            valueAnimatorLeftMargin,
                                            valueAnimatorTopMargin,
                                            valueAnimatorTranslationY
                                        )
                                        animatorSet.addListener(
                                            DismissAnimatorListener(frameLayout, 2)
                                        )
                                        animatorSet.start()
                                    }
                                }
                            }
                        } else {
                            it.onDismiss()
                        }
                    }
                }
            }
                // The phase resets whether or not an animation started, so a later settle() with
                // homeState still at 0 does nothing.
                homeState = 0
            }
            1
            ->{ when(_continous){
                12
                ->{
                    // Code 12 snaps back without animation: the stored and view translations go to
                    // 0, then the listener receives onDrag(0) followed by onDismissAnimated.
                    homeState = 0
                    _continous = 10
                    frameLayout.mTranslationY = 0f
                    frameLayout.setTranslationY(0f)
                    frameLayout.mDismissListener?.onDrag(0f)
                    frameLayout.mDismissListener?.onDismissAnimated()
                }
                13
                ->{
                    // A missing listener makes this comparison false, so the layout resets instead
                    // of sliding away.
                    if (frameLayout.mDismissListener?.canDismiss() == true){
                        // Slides from the current translation to mMaxTranslation over 500 ms,
                        // stepping through DismissFrameListener type 1 with
                        // DismissAnimatorListener type 1 attached.
                        val valueAnimator = ValueAnimator.ofFloat(
                                frameLayout.mTranslationY,
                                frameLayout.mMaxTranslation
                            )
                        valueAnimator.interpolator = DecelerateInterpolator()
                        valueAnimator.duration = 500L
                        valueAnimator.addUpdateListener(DismissFrameListener(frameLayout, 1))
                        valueAnimator.addListener(DismissAnimatorListener(frameLayout, 1))
                        valueAnimator.start()
                    }else{
                        frameLayout.animateReset()
                    }
                }
            } }
        }
        // Cleared on every path, whatever the phase.
        dragInProgress = false
    }
}
