package app.widget

import android.animation.ValueAnimator
import android.view.View
import app.album.MediaPickerFragment

/**
 * Kind 2: the dim behind the picker's album card follows the animation's alpha; it takes touches
 * (to fold the card) only while the card is down.
 */
class DimUpdateListener(private val fragment: MediaPickerFragment, private val drop: Boolean, @JvmField val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val mask = fragment.mAlbumCardMask
        val alpha = animation.animatedValue as Float
        mask.alpha = alpha
        mask.visibility = if (drop || alpha > 0f) View.VISIBLE else View.GONE
    }
}
