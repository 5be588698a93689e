/*
 * Each added item's view starts at zero scale and grows to full size over addDuration, then
 * reports the add as finished.
 */
package app.itemanimator

import android.animation.TimeInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** The chosen-items strip's animator: an added item grows in with [interpolator]. */
class InterpolatedItemAnimator(private val interpolator: TimeInterpolator) : DefaultItemAnimator() {
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        view.animate().cancel()
        view.scaleX = 0f
        view.scaleY = 0f
        view.animate().scaleX(1f).scaleY(1f).setDuration(addDuration).setInterpolator(interpolator)
            .withEndAction {
                dispatchAddFinished(holder)
            }.start()
        // False asks for no later runPendingAnimations call, because the animation has already
        // started.
        return false
    }
}
