/*
 * Collects the repository's flow for the request, handing each emission to a PhotoFlowCollector
 * built with callback and zero.
 */
package app.loader2

import app.camera.PhotoRequest
import app.repository.PhotoRepository

class PhotoLoadCoroutine(
    private val source: PhotoRepository,
    private val request: PhotoRequest,
    private val callback: InitCoroutine
) {
    suspend operator fun invoke() {
        source.observe(request).collect(PhotoFlowCollector(callback, 0, request))
    }
}
