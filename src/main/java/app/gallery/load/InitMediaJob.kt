/*
 * Runs CutoutExceptionHandler on Dispatchers.IO with the shared GalleryDataHolder, which is
 * obtained on IO first. If the holder still needs preloading, the function returns and the handler
 * never runs.
 */
package app.gallery.load

import android.app.Application
import app.preload.GalleryDataHolder
import app.preload.ProvideInstanceContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 等 [GalleryDataHolder] 可用，再在 IO 线程执行 [CutoutExceptionHandler]。
 */
suspend fun AlbumViewModel.initMedia() {
    val app: Application = getApplication()
    val dataHolder: GalleryDataHolder =
        withContext(Dispatchers.IO, ProvideInstanceContinuation(app, null))
    if (dataHolder.needsDataPreload()) return
    withContext(Dispatchers.IO, CutoutExceptionHandler(dataHolder, null))
}
