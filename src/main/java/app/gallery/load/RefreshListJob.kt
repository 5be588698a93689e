/*
 * Runs AlbumAssignTask on IO over mediaItemList with no adapter, once the shared GalleryDataHolder
 * is ready. A holder that still needs preloading makes the call a no-op.
 */
package app.gallery.load

import android.app.Application
import app.preload.AlbumAssignTask
import app.preload.GalleryDataHolder
import app.preload.ProvideInstanceContinuation
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程取得 [GalleryDataHolder]；若 needsDataPreload() 为 true 则直接返回，
 * 否则在 IO 线程交给 [AlbumAssignTask] 处理 [mediaItemList]。
 */
suspend fun UriViewModel.refreshList(
    mediaItemList: ArrayList<MediaItem>
) {
    val app: Application = getApplication()
    val dataHolder: GalleryDataHolder =
        withContext(Dispatchers.IO, ProvideInstanceContinuation(app, null))
    if (dataHolder.needsDataPreload()) return
    // Null goes in the adapter slot, where refreshItems passes its MultiAdapter.
    withContext(Dispatchers.IO, AlbumAssignTask(dataHolder, mediaItemList, null, null))
}
