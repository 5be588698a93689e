/*
 * Animator update listener that drives a DismissFrameLayout from Float animators. Type 0 reports
 * the value through the dismiss listener's onRelease, and every other type drags the layout toward
 * the animated value.
 */
package gallery.dismiss

import android.animation.ValueAnimator
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout

internal class DismissFrameListener(
    val frameLayout: DismissFrameLayout,
    val type: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 //animateReset
            -> {
                val xTransaction = animator.animatedValue as Float
                frameLayout.mDismissListener?.onRelease(xTransaction)
            }
            1 //animateDismiss
            -> {
                // dragBy receives the gap between the animated value and the current mTranslationY
                // rather than the value itself; for example, a value of 300 with mTranslationY at
                // 250 drags by 50.
                val yTransactionDismiss = (animator.animatedValue as Float - frameLayout.mTranslationY)
                frameLayout.dragBy(yTransactionDismiss)
            }
            else -> {
                val yTransaction = animator.animatedValue as Float - frameLayout.mTranslationY
                frameLayout.dragBy(yTransaction)
            }
        }
    }
}
