package app.diff

import app.media.AbstractMediaItem
import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * A grid's new content: [list] is what the adapter shows (media plus header, footer and ad cells),
 * [items] the media alone.
 */
class ItemDiffResult(
    @JvmField val list: List<AbstractMediaItem>,
    @JvmField val items: List<MediaItem>,
)
