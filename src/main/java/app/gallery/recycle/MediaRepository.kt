/*
 * Keeps in-memory image and video lists and a local media database in step with the device media
 * store. Reloads, syncs, trashing, permanent deletion and renaming all run under one coroutine
 * mutex. Construction starts a background observer thread, attaches loader filters and URI codes,
 * then launches the first load on AppScope. While a full reload has `updating` set, the
 * incremental paths do nothing: sorted insert and removal, dispatch, recycle notices and rename
 * follow-ups. findItemPosition turns a content URI into an item, storing it locally when only the
 * media store has it, and finds its index in a sorted list.
 */
package app.gallery.recycle

import android.content.ContentResolver
import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.Log
import androidx.room.RoomSQLiteQuery
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.media.dao.MediaItemDao
import event.MediaChangedEvent
import filter.ItemFilter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.gallery.ImageSizeFixer
import app.gallery.ListCanceller
import app.camera.HandlerHolder
import app.camera.ItemInserter as MediaItemInserter
import app.camera.MediaRenamer
import app.camera.MediaDeleter
import org.greenrobot.eventbus.EventBus
import app.security.SecurePrefs
import settings.SettingsStore
import sort.MediaSorter
import trash.TrashSync
import util.AppScope
import app.util.MediaStorage
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.regex.Pattern
import app.gallery.recycle.MediaChangeObserver as MediaObserver

/**
 * Owns the shared lists and loaders for one context. All database writes go through the given DAO,
 * and all media store queries go through the given resolver.
 */
class MediaRepository(
    @JvmField val context: Context,
    @JvmField val contentResolver: ContentResolver,
    @JvmField val database: MediaItemDao,
    @JvmField val settings: SettingsStore,
) {
    /**
     * Set by requestReload when a refresh is asked for while one is already scheduled, so repeated
     * requests collapse into a flag instead of extra launches.
     */
    @JvmField var reloadRequested = false
    /**
     * While true, requestReload launches no new refreshState coroutine. This field is only read
     * and set to true in this class.
     */
    @JvmField var reloadScheduled = false
    /**
     * True for the span of reload(). insertItems, removeItems, dispatchItems, notifyRecycled and
     * the jobs launched by findItemPosition and updateItem all check it and skip their work, so
     * incremental edits cannot interleave with a full rebuild.
     */
    @JvmField var updating = false
    /**
     * Set by syncData before the recycled-media load. While true, any later syncData call returns
     * at once.
     */
    @JvmField var loading = false
    @JvmField var syncing = false
    @JvmField var paused = false
    /**
     * Cleared at the end of a successful reload(); it stays set if preloadData throws, because
     * that assignment is skipped.
     */
    @JvmField var reloadPending = false
    @JvmField var hasPendingWrite = false
    /**
     * Optional preferences. When null, syncData skips the language comparison and goes straight to
     * the sync path.
     */
    var prefs: SecurePrefs? = null

    /**
     * The two ListCanceller loaders each get three ItemFilter instances in the second init block;
     * the remaining loaders take the DAO alone.
     */
    private val imageLoader = ListCanceller(database, 0)
    private val videoLoader = ImageSizeFixer(database)
    internal val albumLoader = ImageSizeFixer(database)
    private val trashLoader = ImageSizeFixer(database)
    private val imageFilter = ItemFilter(2)
    private val videoFilter = ItemFilter(1)
    private val mixedFilter = ItemFilter(0)
    private val featuredLoader = ListCanceller(database, 1)
    private val featuredImageLoader = ImageSizeFixer(database)
    private val trashSync = TrashSync(database, this)
    private val favoriteLoader = ImageSizeFixer(database)
    private val featuredImageFilter = ItemFilter(5)
    private val featuredVideoFilter = ItemFilter(4)
    private val featuredAllFilter = ItemFilter(3)
    private val mediaProcessor = MediaDeleter(database)
    private val mediaLookup = MediaRenamer(database, contentResolver)
    /**
     * This single holder is built with the repository itself. createMediaUpdater instead builds a
     * fresh holder around the current lists on each call.
     */
    private val mediaUpdater = HandlerHolder(context, database, contentResolver, this)
    private val mediaSorter = MediaSorter(8)
    /**
     * The value -1 is UriMatcher's no-match code, so an unrecognised URI falls to the else branch
     * in findItemPosition and yields no item.
     */
    private val uriMatcher = UriMatcher(-1)

    init {
        // Media store changes are observed on a dedicated background thread
        val thread = HandlerThread("data-repo")
        // The thread must be started before its looper is read on the next line; the Handler then
        // posts observer callbacks to that thread rather than the main thread.
        thread.start()
        val observer = MediaObserver(this, Handler(thread.looper))
        // Passing true for notifyForDescendants makes changes to single item URIs under each
        // collection reach the observer too. One observer instance serves both images and videos.
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
        contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    /**
     * Must be initialized before the init block that launches initialLoad, which may run before
     * construction finishes.
     */
    internal val dbMutex = Mutex()

    init {
        // Filter order in each loader list follows the order of these adds; image, video and mixed
        // filters go to one loader, the three featured filters to the other.
        imageLoader.filters.add(imageFilter)
        imageLoader.filters.add(videoFilter)
        imageLoader.filters.add(mixedFilter)
        featuredLoader.filters.add(featuredImageFilter)
        featuredLoader.filters.add(featuredVideoFilter)
        featuredLoader.filters.add(featuredAllFilter)
        // Code 1 marks single image URIs and code 2 single video URIs, on both the external and
        // external_primary volumes. The # segment matches only numeric IDs, as in
        // media/external/images/media/42.
        uriMatcher.addURI("media", "/external/images/media/#", 1)
        uriMatcher.addURI("media", "/external_primary/images/media/#", 1)
        uriMatcher.addURI("media", "/external/video/media/#", 2)
        uriMatcher.addURI("media", "/external_primary/video/media/#", 2)
    }

    /**
     * Volatile makes a replaced list reference visible across threads at once; the list contents
     * themselves get no synchronization from this.
     */
    @kotlin.jvm.Volatile @JvmField
    internal var imageItems: ArrayList<MediaItem> = ArrayList()

    @kotlin.jvm.Volatile @JvmField
    internal var videoItems: ArrayList<MediaItem> = ArrayList()

    // Launched once every field is set: a first load started earlier could fill the lists before
    // their initializers ran, which then emptied them.
    init { AppScope.launch { initialLoad(this@MediaRepository) } }

    /**
     * Adds each item to its sorted list unless it is already present, keeping both lists ordered
     * by MediaItem.comparator. Items that are neither ImageItem nor VideoItem are ignored. The
     * whole call does nothing during a reload.
     */
    internal fun insertItems(items: List<MediaItem>) {
        if (!updating) {
            val imgComp = MediaItem.comparator
            for (item in items) {
                if (item is ImageItem) {
                    // The binary search relies on imageItems already being sorted by the same
                    // comparator; an unsorted list gives a wrong insertion point.
                    val pos = Collections.binarySearch(imageItems, item, imgComp)
                    // A miss returns -(insertion point) - 1, so abs(pos) - 1 recovers the
                    // insertion point: pos -3 inserts at index 2. A hit (pos >= 0) is skipped, so
                    // duplicates are never added.
                    if (pos < 0) imageItems.add(Math.abs(pos) - 1, item)
                } else if (item is VideoItem) {
                    val pos = Collections.binarySearch(videoItems, item, imgComp)
                    if (pos < 0) videoItems.add(Math.abs(pos) - 1, item)
                }
            }
        }
    }

    /**
     * Rebuilds the data in full under the mutex. The lock is taken before the try so that finally
     * never unlocks a mutex this call does not hold.
     */
    internal suspend fun reload() {
        val changedRef = Ref.BooleanRef()
        dbMutex.lock()
        try {
            // Pauses every incremental path for the length of the rebuild.
            updating = true
            val time = System.currentTimeMillis()
            // preloadData runs on the IO dispatcher with the repository, a change flag and the
            // current time, while the mutex stays held across the suspension.
            withContext(
                Dispatchers.IO
            ) { preloadData(changedRef, this@MediaRepository, time) }
            updating = false
            // The event is posted only after preloadData returns without throwing, so listeners
            // are not told of a change when the rebuild fails.
            EventBus.getDefault().post(MediaChangedEvent())
            reloadPending = false
        } finally {
            updating = false
            dbMutex.unlock(null)
        }
    }

    /**
     * Mirror of insertItems: drops items found by binary search in their sorted list, and leaves
     * missing items and non-image, non-video items alone. It does nothing during a reload.
     */
    internal fun removeItems(items: List<MediaItem>) {
        if (!updating) {
            val imgComp = MediaItem.comparator
            for (item in items) {
                if (item is ImageItem) {
                    val pos = Collections.binarySearch(imageItems, item, imgComp)
                    // Only a non-negative result is an exact match under the comparator. A
                    // negative insertion hint means the item is absent and nothing is removed.
                    if (pos >= 0) imageItems.removeAt(pos)
                } else if (item is VideoItem) {
                    val pos = Collections.binarySearch(videoItems, item, imgComp)
                    if (pos >= 0) videoItems.removeAt(pos)
                }
            }
        }
    }

    /**
     * Under the mutex, passes the items, adapter and resolver to deleteMediaForever, then
     * dispatches whatever list it returns. Dispatch is launched asynchronously, so it may finish
     * after the lock is released.
     */
    internal suspend fun replaceItems(items: ArrayList<MediaItem>, adapter: Any?) {
        dbMutex.lock()
        try {
            val updated = mediaProcessor.deleteMediaForever(
                items,
                adapter,
                contentResolver
            )
            dispatchItems(updated)
        } finally {
            dbMutex.unlock(null)
        }
    }

    /**
     * Moves each item to the trash state under the mutex. Every input may carry both a plain
     * record and a featured record, looked up by id from whichever side was given. Plain records
     * are collected into image and video batches, and featured ones are flagged. The batches are
     * then written with one DAO call per type.
     */
    internal suspend fun markTrashed(items: ArrayList<MediaItem>) {
        dbMutex.lock()
        try {
            val result = ArrayList<MediaItem>()
            val images = ArrayList<ImageItem>()
            val videos = ArrayList<VideoItem>()
            val albumImages = ArrayList<FeaturedImageItem>()
            val albumVideos = ArrayList<FeaturedVideoItem>()
            // The inner try covers only the collection loop; a ConcurrentModificationException
            // stops collecting, but the batches gathered so far are still written and dispatched.
            try {
                for (item in items) {
                    // The plain item is removed from the media tables, its featured counterpart is marked as recycled
                    val media: MediaItem?
                    val featured: MediaItem?
                    if (item is FeaturedImageItem) {
                        media = database.getImageItem(item.id)
                        featured = item
                    } else if (item is FeaturedVideoItem) {
                        media = database.getVideoItem(item.id)
                        featured = item
                    } else if (item is ImageItem) {
                        media = item
                        featured = database.getFeaturedImageItem(item.id)
                    } else if (item is VideoItem) {
                        media = item
                        featured = database.getFeaturedVideoItem(item.id)
                    } else {
                        media = item
                        featured = null
                    }
                    // result holds only the plain items, and it is what gets dispatched. Featured
                    // items reach the DAO but are not dispatched.
                    if (media != null) {
                        if (media is ImageItem) {
                            images.add(media)
                        } else if (media is VideoItem) {
                            videos.add(media)
                        }
                        result.add(media)
                    }
                    if (featured != null) {
                        // Trashed featured items are also unfavorited, so they stop counting as
                        // favorites.
                        featured.isRecycled = true
                        featured.isFavorite = false
                        if (featured is FeaturedImageItem) {
                            albumImages.add(featured)
                        } else if (featured is FeaturedVideoItem) {
                            albumVideos.add(featured)
                        }
                    }
                }
            } catch (e: ConcurrentModificationException) {
                Log.e(
                    "ProcessTimer",
                    "markMediaTrashed error: $e"
                )
            }
            // Empty batches are skipped, so a list with no items of a type makes no DAO call for
            // it.
            if (images.isNotEmpty()) database.deleteImageItems(images)
            if (videos.isNotEmpty()) database.deleteVideoItems(videos)
            if (albumImages.isNotEmpty()) database.deleteFeaturedImageItems(
                albumImages
            )
            if (albumVideos.isNotEmpty()) database.deleteFeaturedVideoItems(
                albumVideos
            )
            dispatchItems(result)
        } finally {
            dbMutex.unlock(null)
        }
    }

    /**
     * Returns at once if a recycled-media load has already begun. If the stored language differs
     * from the device locale's language, it asks for a full reload instead of syncing. For
     * example, a stored "en" on a device now set to "de" leads to requestReload.
     */
    public suspend fun syncData() {
        if (loading) return
        if (prefs != null
            && prefs!!.preferences
                .getString("key_prefs_current_language", null) != Locale.getDefault()
                .language
        ) {
            requestReload()
        } else {
            // The recycled-media load runs on IO while holding the mutex, so it cannot overlap a
            // reload, trash, delete or rename.
            dbMutex.lock()
            try {
                loading = true
                withContext(
                    Dispatchers.IO
                ) { recycledMediaLoader(this@MediaRepository) }
            } finally {
                dbMutex.unlock(null)
            }
        }
    }

    /**
     * Fire-and-forget: launches mediaItemUpdater for the items on AppScope unless a reload is
     * running, in which case the notice is dropped.
     */
    public fun notifyRecycled(items: ArrayList<MediaItem>) {
        if (!updating) {
            AppScope.launch {
                mediaItemUpdater(
                    this@MediaRepository,
                    items
                )
            }
        }
    }

    /**
     * Coalesces refresh requests. The first call launches refreshState, and later calls while
     * reloadScheduled is still true only set reloadRequested.
     */
    public fun requestReload() {
        if (!reloadScheduled) {
            reloadScheduled = true
            AppScope.launch { refreshState(this@MediaRepository) }
        } else {
            reloadRequested = true
        }
    }

    /**
     * Returns the index of the URI's item within a sorted list, together with that list. The list
     * comes from the hash lookup when mediaId is given, otherwise it is a merged copy of both
     * lists. Any miss, including an unmatched or null URI, gives index 0.
     */
    internal suspend fun findItemPosition(uri: Uri?, mediaId: String?): Pair<Int, ArrayList<MediaItem>> {
        var matched: MediaItem? = null
        if (uri != null) {
            val lastSegment = uri.lastPathSegment
            // Only an all-digit last segment is parsed, so a URI such as .../images/media/42 gives
            // id 42.
            if (lastSegment != null
                && Pattern.compile("[0-9]*").matcher(lastSegment).matches()
            ) {
                val id = lastSegment.toLong()
                val code = uriMatcher.match(uri)
                val appDb = database.getDatabase()
                // Reads at most the first row for this id from the local ImageItem table. It maps
                // each column by name, so a missing column throws. Nullable text becomes null, and
                // integer flags are true when non-zero.
                fun loadExistingImage(): ImageItem? {
                    val q = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC", 1)
                    q.bindLong(1, id)
                    // Room raises an error if this blocking query runs inside a suspending
                    // transaction.
                    appDb.assertNotSuspendingTransaction()
                    val c = DBUtil.query(appDb, q, false)
                    try {
                        val colOrientation = CursorUtil.getColumnIndexOrThrow(c, "orientation")
                        val colId = CursorUtil.getColumnIndexOrThrow(c, "_id")
                        val colTitle = CursorUtil.getColumnIndexOrThrow(c, "title")
                        val colDisplayName = CursorUtil.getColumnIndexOrThrow(c, "_display_name")
                        val colMimeType = CursorUtil.getColumnIndexOrThrow(c, "mime_type")
                        val colWidth = CursorUtil.getColumnIndexOrThrow(c, "width")
                        val colHeight = CursorUtil.getColumnIndexOrThrow(c, "height")
                        val colSize = CursorUtil.getColumnIndexOrThrow(c, "_size")
                        val colData = CursorUtil.getColumnIndexOrThrow(c, "_data")
                        val colBucketId = CursorUtil.getColumnIndexOrThrow(c, "bucket_id")
                        val colBucketDisplayName = CursorUtil.getColumnIndexOrThrow(c, "bucket_display_name")
                        val colLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude")
                        val colLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude")
                        val colFavorite = CursorUtil.getColumnIndexOrThrow(c, "favorite")
                        val colPrivate = CursorUtil.getColumnIndexOrThrow(c, "private")
                        val colPrivatePath = CursorUtil.getColumnIndexOrThrow(c, "privatePath")
                        val colRecycled = CursorUtil.getColumnIndexOrThrow(c, "recycled")
                        val colRecycledDate = CursorUtil.getColumnIndexOrThrow(c, "recycledDate")
                        val colRecycleBinPath = CursorUtil.getColumnIndexOrThrow(c, "recycleBinPath")
                        val colAddress = CursorUtil.getColumnIndexOrThrow(c, "address")
                        val colAdmin = CursorUtil.getColumnIndexOrThrow(c, "admin")
                        val colLocality = CursorUtil.getColumnIndexOrThrow(c, "locality")
                        val colThoroughfare = CursorUtil.getColumnIndexOrThrow(c, "thoroughfare")
                        val colCountryName = CursorUtil.getColumnIndexOrThrow(c, "countryName")
                        val colClickTimes = CursorUtil.getColumnIndexOrThrow(c, "clickTimes")
                        val colLabel = CursorUtil.getColumnIndexOrThrow(c, "label")
                        val colDateTaken = CursorUtil.getColumnIndexOrThrow(c, "datetaken")
                        val colDateAdded = CursorUtil.getColumnIndexOrThrow(c, "date_added")
                        val colDateModified = CursorUtil.getColumnIndexOrThrow(c, "date_modified")
                        val colMediaYear = CursorUtil.getColumnIndexOrThrow(c, "mediaYear")
                        val colMediaMonth = CursorUtil.getColumnIndexOrThrow(c, "mediaMonth")
                        val colMediaDay = CursorUtil.getColumnIndexOrThrow(c, "mediaDay")
                        val colMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(c, "mediaTimelineMonth")
                        // An empty cursor means the image is not stored locally yet, which sends
                        // the caller to the media store fallback.
                        return if (c.moveToFirst()) {
                            ImageItem(c.getInt(colId)).apply {
                                orientation = c.getInt(colOrientation)
                                title = if (c.isNull(colTitle)) null else c.getString(colTitle)
                                displayName = if (c.isNull(colDisplayName)) null else c.getString(colDisplayName)
                                mimeType = if (c.isNull(colMimeType)) null else c.getString(colMimeType)
                                width = c.getInt(colWidth)
                                height = c.getInt(colHeight)
                                size = c.getInt(colSize)
                                data = if (c.isNull(colData)) null else c.getString(colData)
                                bucketId = c.getInt(colBucketId)
                                bucketDisplayName = if (c.isNull(colBucketDisplayName)) null else c.getString(colBucketDisplayName)
                                latitude = c.getDouble(colLatitude)
                                longitude = c.getDouble(colLongitude)
                                isFavorite = c.getInt(colFavorite) != 0
                                isPrivate = c.getInt(colPrivate) != 0
                                privatePath = if (c.isNull(colPrivatePath)) null else c.getString(colPrivatePath)
                                isRecycled = c.getInt(colRecycled) != 0
                                recycledDate = c.getLong(colRecycledDate)
                                recycleBinPath = if (c.isNull(colRecycleBinPath)) null else c.getString(colRecycleBinPath)
                                address = if (c.isNull(colAddress)) null else c.getString(colAddress)
                                admin = if (c.isNull(colAdmin)) null else c.getString(colAdmin)
                                locality = if (c.isNull(colLocality)) null else c.getString(colLocality)
                                thoroughfare = if (c.isNull(colThoroughfare)) null else c.getString(colThoroughfare)
                                countryName = if (c.isNull(colCountryName)) null else c.getString(colCountryName)
                                clickTimes = c.getInt(colClickTimes)
                                label = if (c.isNull(colLabel)) null else c.getString(colLabel)
                                dateTakenMillis = c.getLong(colDateTaken)
                                dateAdded = c.getLong(colDateAdded)
                                dateModified = c.getLong(colDateModified)
                                mediaYear = if (c.isNull(colMediaYear)) null else c.getString(colMediaYear)
                                mediaMonth = if (c.isNull(colMediaMonth)) null else c.getString(colMediaMonth)
                                mediaDay = if (c.isNull(colMediaDay)) null else c.getString(colMediaDay)
                                mediaTimelineMonth = if (c.isNull(colMediaTimelineMonth)) null else c.getString(colMediaTimelineMonth)
                            }
                        } else null
                    } finally {
                        c.close()
                        q.release()
                    }
                }

                // Same mapping as loadExistingImage for the VideoItem table, plus the duration and
                // resolution columns.
                fun loadExistingVideo(): VideoItem? {
                    val q = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC", 1)
                    q.bindLong(1, id)
                    appDb.assertNotSuspendingTransaction()
                    val c = DBUtil.query(appDb, q, false)
                    try {
                        val colDuration = CursorUtil.getColumnIndexOrThrow(c, "duration")
                        val colResolution = CursorUtil.getColumnIndexOrThrow(c, "resolution")
                        val colId = CursorUtil.getColumnIndexOrThrow(c, "_id")
                        val colTitle = CursorUtil.getColumnIndexOrThrow(c, "title")
                        val colDisplayName = CursorUtil.getColumnIndexOrThrow(c, "_display_name")
                        val colMimeType = CursorUtil.getColumnIndexOrThrow(c, "mime_type")
                        val colWidth = CursorUtil.getColumnIndexOrThrow(c, "width")
                        val colHeight = CursorUtil.getColumnIndexOrThrow(c, "height")
                        val colSize = CursorUtil.getColumnIndexOrThrow(c, "_size")
                        val colData = CursorUtil.getColumnIndexOrThrow(c, "_data")
                        val colBucketId = CursorUtil.getColumnIndexOrThrow(c, "bucket_id")
                        val colBucketDisplayName = CursorUtil.getColumnIndexOrThrow(c, "bucket_display_name")
                        val colLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude")
                        val colLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude")
                        val colFavorite = CursorUtil.getColumnIndexOrThrow(c, "favorite")
                        val colPrivate = CursorUtil.getColumnIndexOrThrow(c, "private")
                        val colPrivatePath = CursorUtil.getColumnIndexOrThrow(c, "privatePath")
                        val colRecycled = CursorUtil.getColumnIndexOrThrow(c, "recycled")
                        val colRecycledDate = CursorUtil.getColumnIndexOrThrow(c, "recycledDate")
                        val colRecycleBinPath = CursorUtil.getColumnIndexOrThrow(c, "recycleBinPath")
                        val colAddress = CursorUtil.getColumnIndexOrThrow(c, "address")
                        val colAdmin = CursorUtil.getColumnIndexOrThrow(c, "admin")
                        val colLocality = CursorUtil.getColumnIndexOrThrow(c, "locality")
                        val colThoroughfare = CursorUtil.getColumnIndexOrThrow(c, "thoroughfare")
                        val colCountryName = CursorUtil.getColumnIndexOrThrow(c, "countryName")
                        val colClickTimes = CursorUtil.getColumnIndexOrThrow(c, "clickTimes")
                        val colLabel = CursorUtil.getColumnIndexOrThrow(c, "label")
                        val colDateTaken = CursorUtil.getColumnIndexOrThrow(c, "datetaken")
                        val colDateAdded = CursorUtil.getColumnIndexOrThrow(c, "date_added")
                        val colDateModified = CursorUtil.getColumnIndexOrThrow(c, "date_modified")
                        val colMediaYear = CursorUtil.getColumnIndexOrThrow(c, "mediaYear")
                        val colMediaMonth = CursorUtil.getColumnIndexOrThrow(c, "mediaMonth")
                        val colMediaDay = CursorUtil.getColumnIndexOrThrow(c, "mediaDay")
                        val colMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(c, "mediaTimelineMonth")
                        return if (c.moveToFirst()) {
                            VideoItem(c.getInt(colId)).apply {
                                duration = c.getLong(colDuration)
                                resolution = if (c.isNull(colResolution)) null else c.getString(colResolution)
                                title = if (c.isNull(colTitle)) null else c.getString(colTitle)
                                displayName = if (c.isNull(colDisplayName)) null else c.getString(colDisplayName)
                                mimeType = if (c.isNull(colMimeType)) null else c.getString(colMimeType)
                                width = c.getInt(colWidth)
                                height = c.getInt(colHeight)
                                size = c.getInt(colSize)
                                data = if (c.isNull(colData)) null else c.getString(colData)
                                bucketId = c.getInt(colBucketId)
                                bucketDisplayName = if (c.isNull(colBucketDisplayName)) null else c.getString(colBucketDisplayName)
                                latitude = c.getDouble(colLatitude)
                                longitude = c.getDouble(colLongitude)
                                isFavorite = c.getInt(colFavorite) != 0
                                isPrivate = c.getInt(colPrivate) != 0
                                privatePath = if (c.isNull(colPrivatePath)) null else c.getString(colPrivatePath)
                                isRecycled = c.getInt(colRecycled) != 0
                                recycledDate = c.getLong(colRecycledDate)
                                recycleBinPath = if (c.isNull(colRecycleBinPath)) null else c.getString(colRecycleBinPath)
                                address = if (c.isNull(colAddress)) null else c.getString(colAddress)
                                admin = if (c.isNull(colAdmin)) null else c.getString(colAdmin)
                                locality = if (c.isNull(colLocality)) null else c.getString(colLocality)
                                thoroughfare = if (c.isNull(colThoroughfare)) null else c.getString(colThoroughfare)
                                countryName = if (c.isNull(colCountryName)) null else c.getString(colCountryName)
                                clickTimes = c.getInt(colClickTimes)
                                label = if (c.isNull(colLabel)) null else c.getString(colLabel)
                                dateTakenMillis = c.getLong(colDateTaken)
                                dateAdded = c.getLong(colDateAdded)
                                dateModified = c.getLong(colDateModified)
                                mediaYear = if (c.isNull(colMediaYear)) null else c.getString(colMediaYear)
                                mediaMonth = if (c.isNull(colMediaMonth)) null else c.getString(colMediaMonth)
                                mediaDay = if (c.isNull(colMediaDay)) null else c.getString(colMediaDay)
                                mediaTimelineMonth = if (c.isNull(colMediaTimelineMonth)) null else c.getString(colMediaTimelineMonth)
                            }
                        } else null
                    } finally {
                        c.close()
                        q.release()
                    }
                }
                // Items missing from the local database are read from the media store and stored
                matched = when (code) {
                    2 -> {
                        loadExistingVideo() ?: run {
                            // On Android 11 and later the query asks only for rows whose
                            // is_trashed is 0, so trashed media is not imported; earlier versions
                            // pass no selection.
                            val cursor = if (MediaStorage.isAndroid11OrLater()) {
                                contentResolver.query(uri, VideoItem.PROJECTION, "is_trashed=?", arrayOf("0"), null)
                            } else {
                                contentResolver.query(uri, VideoItem.PROJECTION, null, null, null)
                            }
                            // cursor use closes the cursor. A null cursor or an empty result
                            // leaves matched null and skips the insert.
                            cursor?.use { if (it.moveToFirst()) VideoItem.CREATOR.fromCursor(it) else null }?.also { video ->
                                appDb.assertNotSuspendingTransaction()
                                // The insert runs in an explicit transaction that is marked
                                // successful only after the insert returns, so a failed insert is
                                // rolled back by endTransaction.
                                appDb.beginTransaction()
                                try {
                                    (database.getVideoItemInsertAdapter() as MediaItemInserter).insert(video)
                                    appDb.setTransactionSuccessful()
                                } finally {
                                    appDb.endTransaction()
                                }
                                // Registers the new video in the holder's video argument, with an
                                // empty image list, before any background processing is launched.
                                mediaUpdater.addItems(emptyList(), arrayListOf(video))
                                val added = arrayListOf(video)
                                // Follow-up processing is skipped while a reload is running.
                                if (!updating) AppScope.launch { processItems(this@MediaRepository, added) }
                            }
                        }
                    }
                    1 -> {
                        loadExistingImage() ?: run {
                            val cursor = if (MediaStorage.isAndroid11OrLater()) {
                                contentResolver.query(uri, ImageItem.PROJECTION, "is_trashed=?", arrayOf("0"), null)
                            } else {
                                contentResolver.query(uri, ImageItem.PROJECTION, null, null, null)
                            }
                            cursor?.use { if (it.moveToFirst()) ImageItem.CREATOR.fromCursor(it) else null }?.also { image ->
                                appDb.assertNotSuspendingTransaction()
                                appDb.beginTransaction()
                                try {
                                    (database.getImageItemInsertAdapter() as MediaItemInserter).insert(image)
                                    appDb.setTransactionSuccessful()
                                } finally {
                                    appDb.endTransaction()
                                }
                                mediaUpdater.addItems(arrayListOf(image), emptyList())
                                val added = arrayListOf(image)
                                if (!updating) AppScope.launch { processItems(this@MediaRepository, added) }
                            }
                        }
                    }
                    else -> null
                }
            }
        }
        // With a mediaId, the list comes from the hash lookup on the lowercase id. Root-locale
        // lowercasing keeps the hash the same across device languages.
        val sortedItems: ArrayList<MediaItem> = if (mediaId != null) {
            createMediaUpdater().itemsForHash(mediaId.lowercase(Locale.ROOT).hashCode(), 1)
        } else {
            // Without a mediaId, this builds a fresh merged copy. Sorting it is needed because
            // binarySearch below assumes the comparator's order across both types.
            ArrayList<MediaItem>().apply {
                addAll(imageItems)
                addAll(videoItems)
                Collections.sort(this, MediaItem.comparator)
            }
        }
        // A negative result, meaning not found, is reported as 0, so callers get the first item
        // rather than an error.
        val idx = Collections.binarySearch(sortedItems, matched, MediaItem.comparator)
        return Pair(if (idx < 0) 0 else idx, sortedItems)
    }

    /**
     * Hands the items to dispatchJob on AppScope; during a reload nothing is launched and the
     * items are dropped.
     */
    internal fun dispatchItems(items: List<MediaItem>) {
        if (!updating) {
            AppScope.launch { dispatchJob(this@MediaRepository, items) }
        }
    }

    /**
     * Renames under the mutex and returns the updated item, or null when the rename yields none.
     * Only a non-null result launches updateJob with the old and new item, each wrapped in its own
     * list.
     */
    internal suspend fun updateItem(item: MediaItem, name: String?, category: String?): MediaItem? {
        dbMutex.lock()
        try {
            val updated = mediaLookup.renameMediaItem(item, name, category)
            if (updated != null) {
                val old = arrayListOf(item)
                val cur = arrayListOf(updated)
                if (!updating) AppScope.launch { updateJob(this@MediaRepository, old, cur) }
            }
            return updated
        } finally {
            dbMutex.unlock(null)
        }
    }

    /**
     * Each call builds a new holder around the list references current at that moment. A later
     * swap of imageItems or videoItems is not seen by a holder created earlier.
     */
    internal fun createMediaUpdater(): HandlerHolder {
        return HandlerHolder(context, imageItems, videoItems, database, contentResolver, mediaSorter)
    }
}
