package gallery

/**
 * Kind 0: after the grid's columns changed while it waited to scroll back (pendingScrollState 1),
 * scrolls to the cell the detail screen showed last.
 */
class DetailCallback(private val fragment: BaseGalleryFragment, @JvmField val kind: Int) : Runnable {
    override fun run() {
        fragment.pendingScrollState = -1
        fragment.recyclerView?.scrollToPosition(fragment.reenterPosition)
    }
}
