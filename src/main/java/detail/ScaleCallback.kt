package detail

import scale.ScaleListener

/** Kind 7: a pinch on the grid of [target], a gallery.BaseGalleryFragment. */
class ScaleCallback(@JvmField val kind: Int, private val target: Any) : ScaleListener {
    override fun getTarget(): Any = target
}
