package app.anim

import android.animation.ValueAnimator
import app.album.MediaPickerFragment

/** Kind 4: the picker's album arrow turns with the album card's progress (0 folded, 1 dropped). */
class ProgressUpdateListener(@JvmField val kind: Int, private val fragment: MediaPickerFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.mUpDownImg.rotation = 180f * (animation.animatedValue as Float)
    }
}
