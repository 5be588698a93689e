/*
 * Writes updated items back into the repository's in-memory image and video lists while holding
 * model.dbMutex, then posts a MediaChangedEvent. The lock is released in finally, so a failure
 * part-way through still unlocks.
 */
package app.gallery.recycle

import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import java.util.Collections
import event.MediaChangedEvent
import org.greenrobot.eventbus.EventBus

class MediaItemUpdater(private val model: MediaRepository, private val updates: ArrayList<MediaItem>) {
    suspend fun update() {
        val schemeUtils = model.dbMutex
        schemeUtils.lock()
        try {
            for (update in updates) {
                if (update is ImageItem) {
                    // Collections.binarySearch needs model.imageItems to be sorted by
                    // MediaItem.COMPARATOR. An item with no match gets a negative index and is
                    // skipped, so this only replaces existing entries and never inserts.
                    val imageIndex = Collections.binarySearch(model.imageItems, update, MediaItem.COMPARATOR)
                    if (imageIndex >= 0) model.imageItems[imageIndex] = update
                    continue
                }
                if (update is VideoItem) {
                    val videoIndex = Collections.binarySearch(model.videoItems, update, MediaItem.COMPARATOR)
                    if (videoIndex >= 0) model.videoItems[videoIndex] = update
                }
            }
            val settings = model.settings
            // The event is posted while the lock is still held, after every replacement is done.
            EventBus.getDefault().post(MediaChangedEvent())
        } finally {
            schemeUtils.unlock(null)
        }
    }
}
