/*
 * Resolves media for a Uri and path through UriMediaLoader on IO and publishes it to
 * uriMediaLiveData.
 */
package app.gallery.load

import android.app.Application
import android.net.Uri
import app.preload.GalleryDataHolder
import app.preload.ProvideInstanceContinuation
import app.preload.UriMediaLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程取得 [GalleryDataHolder]；若 needsDataPreload() 为 true 则直接返回，
 * 否则把 [UriMediaLoader] 的结果写入 uriMediaLiveData。
 */
suspend fun UriViewModel.loadUri(
    uri: Uri,
    path: String
) {
    val app: Application = getApplication()
    val dataHolder: GalleryDataHolder =
        withContext(Dispatchers.IO, ProvideInstanceContinuation(app, null))

    if (dataHolder.needsDataPreload()) return
    // The write happens after withContext returns, on the caller's context, and a pending preload
    // leaves the old value in place.
    uriMediaLiveData.value =
        withContext(Dispatchers.IO, UriMediaLoader(dataHolder, uri, path, null))
}
