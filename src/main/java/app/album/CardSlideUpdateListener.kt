package app.album

import android.animation.ValueAnimator
import android.view.View

/**
 * Kind 0: the picker's album card slides by the animation's value, from -[cardHeight] (folded up)
 * to 0 (down); it is shown while it drops and hidden once folded.
 */
class CardSlideUpdateListener(
    private val fragment: MediaPickerFragment,
    private val cardHeight: Float,
    private val drop: Boolean,
    @JvmField val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val card = fragment.mAlbumCard
        val value = animation.animatedValue as Float
        card.translationY = value
        card.visibility = if (drop || value > -cardHeight) View.VISIBLE else View.INVISIBLE
    }
}
