package app.idphoto.callbacks

import android.animation.ValueAnimator
import android.view.View
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment

/**
 * Mode 0 of ViewSlideListener, moved out of it: moves the item fragment's detail view (of another
 * version: viewBinding.detailPanel) and expects Float animated values.
 */
class DetailPanelSlideListener(
    private val target: IDPhotoItemFragment,
    private val endValue: Int,
    private val visible: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
                val translateY = animation.animatedValue as Float
                val binding = (target as IDPhotoItemFragment).viewBinding
                binding.detailPanel.detailView.translationY = translateY
                // Visibility changes only on the frame whose value equals endValue exactly, so the
                // animator must finish precisely on endValue.
                if (translateY == endValue.toFloat()) {
                    binding.detailPanel.detailView.visibility = if (visible) View.VISIBLE else View.GONE
                }
    }
}
