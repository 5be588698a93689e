package app.transition

import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionSet

/**
 * The detail screen's shared-element transition (kind 0): the grid's thumbnail moves and grows
 * into the page's image, its bounds, clip, transform and image matrix together.
 */
class DetailTransition(@JvmField val kind: Int) : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
        addTransition(ChangeClipBounds())
        addTransition(ChangeTransform())
        addTransition(ChangeImageTransform())
    }
}
