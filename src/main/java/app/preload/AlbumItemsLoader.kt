/*
 * Returns one album's media items from a fresh media updater's mixed, image or video list, chosen
 * by kind 1, 2 or 4. A null album or album id 6 yields the whole chosen list. Any other album
 * keeps only the items whose albumId matches, in list order.
 */
package app.preload

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem

internal class AlbumItemsLoader(
    private val repository: GalleryDataHolder,
    private val album: AlbumItem?,
    private val kind: Int,
) {
    suspend fun load(): List<MediaItem> {
        val mediaUpdater = repository.preloader.createMediaUpdater()
        val result = ArrayList<MediaItem>()

        val mixedItems = mediaUpdater.mixedItems
        val imageItems = mediaUpdater.imageList
        val videoItems = mediaUpdater.videoList

        // Album id 6 stands for the album holding every item
        val pid = album?.albumId
        if (pid == null || pid == 6) {
            // A kind other than 1, 2 or 4 matches no branch, so an empty list is returned.
            when (kind) {
                1 -> result.addAll(mixedItems)
                2 -> result.addAll(imageItems)
                4 -> result.addAll(videoItems)
            }
        } else {
            when (kind) {
                1 -> mixedItems.forEach { if (it.albumId == pid) result.add(it) }
                2 -> imageItems.forEach { if (it.albumId == pid) result.add(it) }
                4 -> videoItems.forEach { if (it.albumId == pid) result.add(it) }
            }
        }

        return result
    }
}
