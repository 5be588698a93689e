/*
 * Builds the album list for one kind of media from a fresh media updater: 1 for mixed, 2 for
 * images, 4 for videos. The list starts with an entry with album id 6 that counts images and
 * videos and takes the first item of the chosen list as its cover. The updater's album cache is
 * then cleared, and addSummaryItem is called with each item of the chosen list to add entries to
 * the result.
 */
package app.preload

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import java.util.concurrent.atomic.AtomicInteger

internal class AlbumSummaryBuilder(
    private val repository: GalleryDataHolder,
    private val kind: Int,
) {
    suspend fun build(): List<AlbumItem> {
        val mediaUpdater = repository.preloader.createMediaUpdater()
        val result = ArrayList<AlbumItem>()

        val mixedItems = mediaUpdater.mixedItems
        val imageItems = mediaUpdater.imageList
        val videoItems = mediaUpdater.videoList

        // Each count ignores the other kind. With kind 4 the image count is 0, with kind 2 the
        // video count is 0, and kind 1 counts both lists.
        val imageCount = AtomicInteger(if (kind == 4) 0 else imageItems.size)
        val videoCount = AtomicInteger(if (kind == 2) 0 else videoItems.size)

        // Leading entry that stands for all items of the requested kind
        val album = AlbumItem().apply {
            albumId = 6
            displayName = "null"
            albumPath = "null"
            imageCounter = imageCount
            videoCounter = videoCount
            if (kind == 1 && mixedItems.isNotEmpty()) {
                coverItem = mixedItems[0]
            } else if (kind == 2 && imageItems.isNotEmpty()) {
                coverItem = imageItems[0]
            } else if (kind == 4 && videoItems.isNotEmpty()) {
                coverItem = videoItems[0]
            }
        }
        result.add(album)

        mediaUpdater.albumCache.clear()

        when (kind) {
            1 -> mixedItems.forEach { mediaUpdater.addSummaryItem(it, result) }
            2 -> imageItems.forEach { mediaUpdater.addSummaryItem(it, result) }
            4 -> videoItems.forEach { mediaUpdater.addSummaryItem(it, result) }
        }

        return result
    }
}
