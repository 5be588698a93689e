package app.gallery.recycle

import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import event.MediaChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.EventBus
import java.util.Collections
import kotlin.jvm.internal.Ref

/*
 * The repository's jobs (MediaRepository launches them on AppScope or runs them under its lock):
 * the first load, the reload from MediaStore with the sync of the media tables, and the list
 * updates after single changes. The loading steps are the project's coroutine bodies
 * (MediaStoreImageLoader, LoadVideosJob, RemoveMissingImagesJob, RemoveMissingVideosJob) and
 * ImageSizeFixer.
 */

/** Runs one of the project's Java coroutine bodies (a SuspendLambda over a CoroutineScope). */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> runBody(body: Function2<*, *, *>): T = coroutineScope {
    (body as suspend CoroutineScope.() -> T).invoke(this)
}

/**
 * The first load at start: the media are read and synced, then the loaders stop waiting for the
 * repository (needsDataPreload) and listeners reload on the MediaChangedEvent that follows.
 */
internal suspend fun initialLoad(repository: MediaRepository) {
    repository.reload()
    repository.paused = true
    repository.syncing = true
    EventBus.getDefault().post(MediaChangedEvent())
}

/**
 * Reads every image and video from MediaStore into the repository's sorted lists and brings the
 * media tables in line: a row for each new or changed item (keeping the app's own state of a stored
 * row: favourite, private, recycle bin, address, label), no row for an item MediaStore no longer has
 * or whose file is gone. Items in the recycle bin or private stay out of the lists.
 * [changed] tells whether any row changed.
 */
internal suspend fun preloadData(changed: Ref.BooleanRef, repository: MediaRepository, startTime: Long) {
    runBody<Any?>(MediaStoreImageLoader(repository, null))
    runBody<Any?>(LoadVideosJob(repository, null))
    val database = repository.database

    val images = syncRows(repository.imageItems, changed, { database.getImageItem(it) }, database.imageItems(),
        { database.insertImageItems(it) }, { database.deleteImageItems(it) })
    val videos = syncRows(repository.videoItems, changed, { database.getVideoItem(it) }, database.videoItems(),
        { database.insertVideoItems(it) }, { database.deleteVideoItems(it) })
    // Sizes MediaStore left at 0 come from the file (EXIF or bounds) and are stored.
    repository.albumLoader.fillDimensions(images.filter { it is ImageItem && (it.width == 0 || it.height == 0) })

    val missing = ArrayList<MediaItem>()
    runBody<Any?>(RemoveMissingImagesJob(repository, missing, null))
    runBody<Any?>(RemoveMissingVideosJob(repository, missing, null))
    if (missing.isNotEmpty()) changed.element = true
    images.removeAll(missing.toSet())
    videos.removeAll(missing.toSet())

    Collections.sort(images, MediaItem.COMPARATOR)
    Collections.sort(videos, MediaItem.COMPARATOR)
    repository.imageItems = images
    repository.videoItems = videos
    android.util.Log.d("MediaRepository", "preloadData: ${images.size} images, ${videos.size} videos in ${System.currentTimeMillis() - startTime} ms")
}

private fun MediaItem.carryStateFrom(stored: MediaItem) {
    favorite = stored.favorite
    isPrivate = stored.isPrivate
    privatePath = stored.privatePath
    recycled = stored.recycled
    recycledDate = stored.recycledDate
    recycleBinPath = stored.recycleBinPath
    address = stored.address
    admin = stored.admin
    locality = stored.locality
    thoroughfare = stored.thoroughfare
    countryName = stored.countryName
    clickTimes = stored.clickTimes
    label = stored.label
    if (width == 0 || height == 0) {
        width = stored.width
        height = stored.height
    }
}

/**
 * Syncs one table with the fresh MediaStore [fresh] list; returns the items to list (not in the
 * recycle bin, not private).
 */
private fun syncRows(
    fresh: List<MediaItem>,
    changed: Ref.BooleanRef,
    storedRow: (Int) -> MediaItem?,
    listedRows: List<MediaItem>,
    insert: (ArrayList<MediaItem>) -> Unit,
    delete: (ArrayList<MediaItem>) -> Unit,
): ArrayList<MediaItem> {
    val writes = ArrayList<MediaItem>()
    val shown = ArrayList<MediaItem>()
    val freshIds = HashSet<Int>()
    for (item in fresh) {
        freshIds.add(item.id)
        val stored = storedRow(item.id)
        if (stored != null) item.carryStateFrom(stored)
        if (stored == null || stored != item) writes.add(item)
        if (!item.recycled && !item.isPrivate) shown.add(item)
    }
    val gone = listedRows.filterTo(ArrayList()) { it.id !in freshIds }
    if (writes.isNotEmpty()) insert(writes)
    if (gone.isNotEmpty()) delete(gone)
    if (writes.isNotEmpty() || gone.isNotEmpty()) changed.element = true
    return shown
}

@Suppress("UNCHECKED_CAST")
private fun app.media.dao.MediaItemDao.imageItems(): List<MediaItem> = getImageItems() as List<MediaItem>

@Suppress("UNCHECKED_CAST")
private fun app.media.dao.MediaItemDao.videoItems(): List<MediaItem> = getVideoItems() as List<MediaItem>

/** The recycled-media load of syncData: the lists are read again (under the lock syncData holds). */
internal suspend fun recycledMediaLoader(repository: MediaRepository) {
    preloadData(Ref.BooleanRef(), repository, System.currentTimeMillis())
    repository.loading = false
    EventBus.getDefault().post(MediaChangedEvent())
}

/** Swaps updated copies into the lists (notifyRecycled). */
internal suspend fun mediaItemUpdater(repository: MediaRepository, items: ArrayList<MediaItem>) {
    MediaItemUpdater(repository, items).update()
}

/** The coalesced reload of requestReload: one more pass for each request made while it ran. */
internal suspend fun refreshState(repository: MediaRepository) {
    do {
        repository.reloadRequested = false
        repository.reload()
    } while (repository.reloadRequested)
    repository.reloadScheduled = false
}

/** Items findItemPosition stored: listeners reload. */
internal fun processItems(repository: MediaRepository, items: ArrayList<out MediaItem>) {
    EventBus.getDefault().post(MediaChangedEvent())
}

/** Items deleted or trashed: they leave the lists, then listeners reload. */
internal fun dispatchJob(repository: MediaRepository, items: List<MediaItem>) {
    repository.removeItems(items)
    EventBus.getDefault().post(MediaChangedEvent())
}

/** A renamed item: its old copy leaves the lists and the new one takes its place. */
internal fun updateJob(repository: MediaRepository, old: ArrayList<MediaItem>, current: ArrayList<MediaItem>) {
    repository.removeItems(old)
    repository.insertItems(current)
    EventBus.getDefault().post(MediaChangedEvent())
}
