/*
 * Fetches the shared GalleryDataHolder on IO and starts its preload.
 */
package app.gallery.load

import android.app.Application
import app.preload.GalleryDataHolder
import app.preload.ProvideInstanceContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程取得 [GalleryDataHolder] 后调用 startPreload()，不检查 needsDataPreload()。
 */
suspend fun FlagViewModel.scanMedia() {
    val app: Application = getApplication()
    val dataHolder: GalleryDataHolder =
        withContext(Dispatchers.IO, ProvideInstanceContinuation(app, null))
    // This is called on the caller's context after withContext returns, whatever
    // needsDataPreload() would report.
    dataHolder.startPreload()
}
