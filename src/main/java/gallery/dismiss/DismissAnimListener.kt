/*
 * Animator update listener that writes each animated value into a view's layout or into drawables,
 * with type choosing the target. Types 0 to 3 set width, height, left margin or top margin on the
 * shared MarginLayoutParams from an Int animator. Any other type passes a Float to g instances on
 * the view and the app bar.
 */
package gallery.dismiss

import android.animation.ValueAnimator
import android.view.ViewGroup.MarginLayoutParams
import androidx.appcompat.widget.AppCompatImageView
import com.fenvaro.photos.id.widget.MyAppBarLayout
import x6.g

internal class DismissAnimListener(
    val target:Any,
    val type: Int,
    val view: Any,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The casts assume the constructor arguments match the type, so a mismatch throws
     * ClassCastException on the first frame.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            // Reassigning the same params object to layoutParams makes the view request a new
            // layout, so the changed field takes effect on every frame.
            0 // width
            -> {
                    (target as MarginLayoutParams).width = animator.animatedValue as Int
                    (view as AppCompatImageView).layoutParams = target
                }
            1 //height
            -> {
                (target as MarginLayoutParams).height = animator.animatedValue as Int
                (view as AppCompatImageView).layoutParams = target
            }
            2 //leftMargin
            -> {
                (target as MarginLayoutParams).leftMargin = animator.animatedValue as Int
                (view as AppCompatImageView).layoutParams = target
            }
            3 //topMargin
            -> {
                (target as MarginLayoutParams).topMargin = animator.animatedValue as Int
                (view as AppCompatImageView).layoutParams = target
            }
            else -> {
                val value = animator.animatedValue as Float
                (view as g).j(value)
                val appBarBackgroundDrawable = (target as MyAppBarLayout).x0
                if (appBarBackgroundDrawable is g) {
                    appBarBackgroundDrawable.j(
                        value
                    )
                }
                // the listeners' type is never instantiated, so any element fails the cast
                for (onOffsetChangedListener in target.t0) {
                    throw ClassCastException()
                }
            }
        }
    }
}
