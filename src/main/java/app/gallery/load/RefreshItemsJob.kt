/*
 * Hands dataList and the adapter supportFm to AlbumAssignTask on IO once the shared
 * GalleryDataHolder is available and not awaiting preload. Nothing is returned or published here.
 */
package app.gallery.load

import android.app.Application
import app.adapter3.MultiAdapter
import app.preload.AlbumAssignTask
import app.preload.GalleryDataHolder
import app.preload.ProvideInstanceContinuation
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程取得 [GalleryDataHolder]；若 needsDataPreload() 为 true 则直接返回，
 * 否则在 IO 线程交给 [AlbumAssignTask] 处理 [dataList]。
 */
suspend fun MediaViewModel.refreshItems(
    dataList: ArrayList<MediaItem>,
    supportFm: MultiAdapter
) {
    val app: Application = getApplication()
    val dataHolder: GalleryDataHolder =
        withContext(Dispatchers.IO, ProvideInstanceContinuation(app, null))

    if (dataHolder.needsDataPreload()) return
    // The adapter is given to the task here, whereas refreshList passes null in this slot.
    withContext(Dispatchers.IO, AlbumAssignTask(dataHolder, dataList, supportFm, null))
}
