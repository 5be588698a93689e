package gallery

/** The grid fragment's callbacks to its host. */
class FragmentCallback(@JvmField val fragment: BaseGalleryFragment)
