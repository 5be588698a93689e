/*
 * Hands a list of media items and a MultiAdapter to the repository's preloader, which replaces its
 * items with them.
 */
package app.preload

import app.adapter3.MultiAdapter
import com.fenvaro.photos.gallery.data.bean.MediaItem

internal class AlbumAssignTask(
    private val repository: GalleryDataHolder,
    private val items: ArrayList<MediaItem>,
    private val filter: MultiAdapter,
) {
    suspend fun execute() {
        repository.preloader.replaceItems(items, filter)
    }
}
