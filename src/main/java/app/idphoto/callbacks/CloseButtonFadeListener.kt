package app.idphoto.callbacks

import android.animation.ValueAnimator
import android.view.View
import com.fenvaro.photos.id.fragment.PrintPreviewFragment

/**
 * Fades the print preview's close button, the dimming layer under its paper panel (mode 1 of the
 * merged ViewFadeListener). It expects Float values.
 */
class CloseButtonFadeListener(
    private val target: PrintPreviewFragment,
    private val visible: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val print = target
        val alpha = animation.animatedValue as Float
        print.closeButton.alpha = alpha
        if (alpha == 0f) {
            print.closeButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
