package gallery

import android.view.ViewTreeObserver

/**
 * Kind 3: once the grid has laid out the cell it scrolled to on coming back from the detail
 * screen, the postponed enter transition starts (once).
 */
class ReenterLayoutListener(@JvmField val kind: Int, private val fragment: BaseGalleryFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        fragment.activity?.supportStartPostponedEnterTransition()
    }
}
