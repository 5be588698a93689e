package app.idphoto.callbacks

import android.animation.ValueAnimator
import android.view.View
import feedback.ui.BaseFragment
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment
import com.fenvaro.photos.id.fragment.PhotoTrimFragment

/**
 * Slides a panel. Mode 0 moves the item fragment's detail view and expects Float animated values.
 * Any other mode moves the trim fragment's custom panel and expects Int values.
 */
class ViewSlideListener(
    private val target: BaseFragment,
    private val endValue: Int,
    private val visible: Boolean,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val translateY = animation.animatedValue as Float
                val binding = (target as IDPhotoItemFragment).viewBinding
                binding.detailPanel.detailView.translationY = translateY
                // Visibility changes only on the frame whose value equals endValue exactly, so the
                // animator must finish precisely on endValue.
                if (translateY == endValue.toFloat()) {
                    binding.detailPanel.detailView.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val trim = target as PhotoTrimFragment
                val translateY = animation.animatedValue as Int
                trim.customPanel.translationY = translateY.toFloat()
                if (translateY == endValue) {
                    if (visible) {
                        trim.customPanel.visibility = View.VISIBLE
                    } else {
                        trim.customPanel.visibility = View.INVISIBLE
                        val layoutParams = trim.specificList.layoutParams
                        val visibleH = layoutParams.height

                        // On hiding, the list grows to fullHeight and the panel is pushed down by
                        // that growth. Example: visibleH 400, fullHeight 600, translateY 300 gives
                        // 500.
                        if (visibleH < trim.fullHeight) {
                            layoutParams.height = trim.fullHeight
                            trim.specificList.layoutParams = layoutParams
                            trim.customPanel.translationY =
                                (translateY + (trim.fullHeight - visibleH)).toFloat()
                        }
                    }
                }
            }
        }
    }
}
