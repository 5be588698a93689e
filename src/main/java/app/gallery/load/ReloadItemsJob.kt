/*
 * Runs AlbumRemoveTask on IO over items using the shared GalleryDataHolder, which is itself
 * fetched on IO.
 */
package app.gallery.load

import android.app.Application
import app.preload.AlbumRemoveTask
import app.preload.GalleryDataHolder
import app.preload.ProvideInstanceContinuation
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程取得 [GalleryDataHolder] 后交给 [AlbumRemoveTask] 处理 [items]，不检查 needsDataPreload()。
 */
suspend fun UriViewModel.reloadItems(
    items: ArrayList<MediaItem>
) {
    val app: Application = getApplication()
    val dataHolder: GalleryDataHolder =
        withContext(Dispatchers.IO, ProvideInstanceContinuation(app, null))
    // With no preload guard, the task runs even while the holder still needs preloading, unlike
    // the load and refresh jobs here.
    withContext(Dispatchers.IO, AlbumRemoveTask(dataHolder, items, null))
}
