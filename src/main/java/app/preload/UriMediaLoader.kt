/*
 * Asks the preloader for the position of the item that matches a URI and a MIME type.
 */
package app.preload

import android.net.Uri

internal class UriMediaLoader(
    private val repository: GalleryDataHolder,
    private val uri: Uri,
    private val mimeType: String,
) {
    suspend fun load(): Int {
        return repository.preloader.findItemPosition(uri, mimeType)
    }
}
