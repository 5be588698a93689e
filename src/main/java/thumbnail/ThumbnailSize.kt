package thumbnail

/** The size, in pixels, the grid's thumbnails are loaded at. */
data class ThumbnailSize(val width: Int, val height: Int)
