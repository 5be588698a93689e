/*
 * Loads an album summary for galleryPicker through AlbumSummaryBuilder on IO and publishes it to
 * albumStateLiveData, skipping everything when the holder still needs preloading.
 */
package app.gallery.load

import android.app.Application
import app.preload.AlbumSummaryBuilder
import app.preload.GalleryDataHolder
import app.preload.ProvideInstanceContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 等 [GalleryDataHolder] 可用，再在 IO 线程交给 [AlbumSummaryBuilder]，结果写入 albumStateLiveData。
 */
suspend fun AlbumViewModel.loadAlbumState(
    galleryPicker: Int
) {
    val app: Application = getApplication()
    val dataHolder: GalleryDataHolder =
        withContext(Dispatchers.IO, ProvideInstanceContinuation(app, null))
    if (dataHolder.needsDataPreload()) return
    // The value is assigned after withContext returns, so the write happens on the caller's
    // context, not on IO.
    albumStateLiveData.value =
        withContext(Dispatchers.IO) { AlbumSummaryBuilder(dataHolder, galleryPicker).build() }
}
