/*
 * Loads the media of one folder-backed album. When scope is not 1, the preloader's media updater
 * supplies it. When scope is 1, image and video rows are read from the preloader's database cache
 * by the hash of the lowercased album path. Rows whose file still exists are returned, sorted by
 * MediaItem.SORT_COMPARATOR. Rows whose file is gone are deleted, each media type in its own
 * transaction.
 */
package app.preload

import androidx.room.RoomDatabase
import com.fenvaro.photos.gallery.data.bean.CacheImageItem
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl
import java.io.File

internal class AlbumMediaLoader(
    private val repository: GalleryDataHolder,
    private val albumPath: String,
    private val kind: Int,
    private val scope: Int,
) {
    suspend fun load(): List<MediaItem> {
        if (scope != 1) {
            // The same lowercased-path hash is used here, so paths that differ only in letter case
            // map to one album.
            return repository.preloader.createMediaUpdater().loadAlbumMedia(albumPath.lowercase().hashCode(), kind)
        }

        val db = repository.preloader.database

        val result = ArrayList<MediaItem>()
        var image: List<CacheImageItem> = emptyList()
        var video: List<CacheVideoItem> = emptyList()

        val f = File(albumPath)
        // A missing path or a plain file leaves both lists empty, so nothing is returned or
        // deleted.
        if (f.exists() && f.isDirectory) {
            val hash = albumPath.lowercase().hashCode()
            when (kind) {
                1 -> {
                    image = db.getCacheImages(hash)
                    video = db.getCacheVideos(hash)
                }
                2 -> image = db.getCacheImages(hash)
                4 -> video = db.getCacheVideos(hash)
            }
        }

        // Cached entries whose file no longer exists are collected for deletion
        val invalidImages = ArrayList<CacheImageItem>()
        image.forEach {
            val path = it.path
            // Rows with a null path are neither returned nor deleted.
            if (path != null) {
                if (File(path).exists()) {
                    result.add(it)
                } else {
                    invalidImages.add(it)
                }
            }
        }

        val invalidVideos = ArrayList<CacheVideoItem>()
        video.forEach {
            val path = it.path
            if (path != null) {
                if (File(path).exists()) {
                    result.add(it)
                } else {
                    invalidVideos.add(it)
                }
            }
        }

        // Images and videos are deleted in two separate transactions, so a failure in the video
        // deletion does not undo the image deletion already committed.
        val roomDatabase: RoomDatabase = db.roomDatabase as AppMediaDatabase_Impl
        if (invalidImages.isNotEmpty()) {
            roomDatabase.assertNotSuspendingTransaction()
            roomDatabase.beginTransaction()
            try {
                db.cacheImageDeleter.handleMultiple(invalidImages)
                roomDatabase.setTransactionSuccessful()
            } finally {
                roomDatabase.endTransaction()
            }
        }

        if (invalidVideos.isNotEmpty()) {
            roomDatabase.assertNotSuspendingTransaction()
            roomDatabase.beginTransaction()
            try {
                db.cacheVideoDeleter.handleMultiple(invalidVideos)
                roomDatabase.setTransactionSuccessful()
            } finally {
                roomDatabase.endTransaction()
            }
        }

        result.sortWith(MediaItem.SORT_COMPARATOR)
        return result
    }
}
