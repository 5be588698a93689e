/*
 * Asks the repository's preloader to mark the given media items as trashed.
 */
package app.preload

import com.fenvaro.photos.gallery.data.bean.MediaItem

internal class AlbumRemoveTask(
    private val repository: GalleryDataHolder,
    private val items: ArrayList<MediaItem>,
) {
    suspend fun execute() {
        repository.preloader.markTrashed(items)
    }
}
