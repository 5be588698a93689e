/*
 * Loads album media for dateOrder, mediaType and isAsc through AlbumMediaLoader on IO and
 * publishes the result to albumMediaLiveData. The holder itself is also fetched on IO first.
 */
package app.gallery.load

import android.app.Application
import app.preload.AlbumMediaLoader
import app.preload.GalleryDataHolder
import app.preload.ProvideInstanceContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载相册媒体：
 * 在 IO 线程取得 [GalleryDataHolder]；若 needsDataPreload() 为 true 则直接返回，
 * 否则把 [AlbumMediaLoader] 的结果写入 albumMediaLiveData。
 */
suspend fun MediaViewModel.loadLiveData(
    dateOrder: String,
    mediaType: Int,
    isAsc: Int
) {
    val app: Application = getApplication()
    val dataHolder: GalleryDataHolder =
        withContext(Dispatchers.IO, ProvideInstanceContinuation(app, null))
    // Returning here leaves albumMediaLiveData holding its previous value.
    if (dataHolder.needsDataPreload()) return
    albumMediaLiveData.value =
        withContext(Dispatchers.IO, AlbumMediaLoader(dataHolder, dateOrder, mediaType, isAsc, null))
}
