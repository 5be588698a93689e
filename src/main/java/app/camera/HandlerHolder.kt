package app.camera

import android.content.ContentResolver
import android.content.Context
import app.gallery.recycle.MediaRepository
import app.media.dao.MediaItemDao
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import sort.MediaSorter
import java.io.File
import java.util.Collections

/**
 * The repository's media updater: a view over its sorted image and video lists (newest first) that
 * groups them into albums, one per MediaStore bucket, and adds items the repository finds later.
 * Built for the repository itself (mediaUpdater) or over a snapshot of its lists
 * (createMediaUpdater).
 */
class HandlerHolder private constructor(
    @JvmField val context: Context,
    @JvmField val database: MediaItemDao,
    @JvmField val contentResolver: ContentResolver,
    @JvmField val repository: MediaRepository?,
    val imageList: List<MediaItem>,
    val videoList: List<MediaItem>,
) {
    constructor(context: Context, database: MediaItemDao, contentResolver: ContentResolver, repository: MediaRepository) :
        this(context, database, contentResolver, repository, emptyList(), emptyList())

    constructor(
        context: Context,
        imageItems: List<MediaItem>,
        videoItems: List<MediaItem>,
        database: MediaItemDao,
        contentResolver: ContentResolver,
        @Suppress("UNUSED_PARAMETER") sorter: MediaSorter,
    ) : this(context, database, contentResolver, null, ArrayList(imageItems), ArrayList(videoItems))

    /** Images and videos together, newest first. */
    val mixedItems: List<MediaItem> by lazy {
        ArrayList<MediaItem>(imageList.size + videoList.size).apply {
            addAll(imageList)
            addAll(videoList)
            Collections.sort(this, MediaItem.COMPARATOR)
        }
    }

    /** The albums built by addSummaryItem, by bucket id. */
    val albumCache = LinkedHashMap<Int, AlbumItem>()

    /**
     * Counts [item] in the album of its bucket, adding that album to [result] when the item is
     * its first (its newest, so its cover).
     */
    fun addSummaryItem(item: MediaItem, result: ArrayList<AlbumItem>) {
        val album = albumCache.getOrPut(item.bucketId) {
            AlbumItem().apply {
                albumId = item.bucketId
                albumName = item.bucketDisplayName
                displayName = item.bucketDisplayName
                albumPath = item.path?.let { File(it).parent }
                coverItem = item
                result.add(this)
            }
        }
        if (item is VideoItem) album.videoCount.incrementAndGet() else album.imageCount.incrementAndGet()
    }

    /** The items of the album whose folder path hashes (lower case) to [hash]; kind 1 both, 2 images, 4 videos. */
    fun loadAlbumMedia(hash: Int, kind: Int): List<MediaItem> = itemsForHash(hash, kind)

    fun itemsForHash(hash: Int, kind: Int): ArrayList<MediaItem> {
        val source = when (kind) {
            2 -> imageList
            4 -> videoList
            else -> mixedItems
        }
        return source.filterTo(ArrayList()) { it.bucketId == hash }
    }

    /** Adds rows the repository has just stored to its sorted lists. */
    fun addItems(images: List<ImageItem>, videos: List<VideoItem>) {
        repository?.insertItems(images + videos)
    }
}
