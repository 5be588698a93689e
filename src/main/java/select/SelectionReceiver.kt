package select

/** Kind 28: receives the drag-select of the grid of [target], a gallery.BaseGalleryFragment. */
class SelectionReceiver(@JvmField val kind: Int, @JvmField val target: Any)
