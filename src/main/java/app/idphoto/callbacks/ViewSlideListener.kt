/*
 * On each frame, sets the trim fragment's customPanel translationY from the animated Int value.
 * When the value equals endValue, it shows the panel or, when hiding, makes it invisible. While
 * hiding, if specificList is shorter than fullHeight, it grows the list to fullHeight and moves
 * the panel down by the added height.
 */
package app.idphoto.callbacks

import android.animation.ValueAnimator
import android.view.View
import feedback.ui.BaseFragment
import com.fenvaro.photos.id.fragment.PhotoTrimFragment

/**
 * Slides a panel: the trim fragment's custom panel, with Int animated values. Mode 0 (the item
 * fragment's detail view of another version) moved to DetailPanelSlideListener.
 */
class ViewSlideListener(
    private val target: BaseFragment,
    private val endValue: Int,
    private val visible: Boolean,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Every mode falls into this branch, so mode does not change the behaviour.
        when (mode) {
            else -> {
                val trim = target as PhotoTrimFragment
                val translateY = animation.animatedValue as Int
                trim.customPanel.translationY = translateY.toFloat()
                // The end step runs only if endValue is exactly one of the animated values.
                if (translateY == endValue) {
                    if (visible) {
                        trim.customPanel.visibility = View.VISIBLE
                    } else {
                        trim.customPanel.visibility = View.INVISIBLE
                        val layoutParams = trim.specificList.layoutParams
                        val visibleH = layoutParams.height

                        if (visibleH < trim.fullHeight) {
                            layoutParams.height = trim.fullHeight
                            trim.specificList.layoutParams = layoutParams
                            // For example, translateY 300, list height 800 and fullHeight 1000
                            // give a list height of 1000 and a translation of 500.
                            trim.customPanel.translationY =
                                (translateY + (trim.fullHeight - visibleH)).toFloat()
                        }
                    }
                }
            }
        }
    }
}
