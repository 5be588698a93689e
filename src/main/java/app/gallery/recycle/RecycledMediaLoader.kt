/*
 * Loads images and videos whose recycled flag is set and whose recycledDate is at or before a
 * cutoff, and hands each list to the database's cache-delete call. It then runs an image job and a
 * video job at the same time to fill two shared result lists, and schedules reloadRecycled on the
 * main dispatcher. On the first pass, when hasPendingWrite is false, it does a full list and album
 * refresh. On later passes it starts list jobs only for result lists that are not empty. Finally
 * it clears owner.loading and publishes both result lists.
 */
package app.gallery.recycle

import F.p_2
import G.h_2
import app.util.DispatcherSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl
import p1.H_2
import kotlin.jvm.internal.Ref

class RecycledMediaLoader(private val owner: MediaRepository) {
    suspend fun load(scope: CoroutineScope) {
        // items recycled more than 15 days ago
        val cutoff = System.currentTimeMillis() - 15L * 86400000L

        // Any nonzero recycled value counts as recycled. Rows come newest-taken first, and rows
        // with the same datetaken are ordered by _id, highest first.
        val query = H_2.b(1, "SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC")
        query.f(cutoff, 1)
        // The cast throws ClassCastException if the database is not an AppMediaDatabase_Impl.
        val db = owner.database.database as AppMediaDatabase_Impl
        db.b()
        val cursor = h_2.y(db, query, false)
        // The try is an expression, so imageRows is the list built inside it. The finally closes
        // the cursor and calls query.c() even if reading a row throws.
        val imageRows = try {
            val c1 = p_2.k(cursor, "orientation"); val c2 = p_2.k(cursor, "_id")
            val c3 = p_2.k(cursor, "title"); val c4 = p_2.k(cursor, "_display_name")
            val c5 = p_2.k(cursor, "mime_type"); val c6 = p_2.k(cursor, "width")
            val c7 = p_2.k(cursor, "height"); val c8 = p_2.k(cursor, "_size")
            val c9 = p_2.k(cursor, "_data"); val c10 = p_2.k(cursor, "bucket_id")
            val c11 = p_2.k(cursor, "bucket_display_name"); val c12 = p_2.k(cursor, "latitude")
            val c13 = p_2.k(cursor, "longitude"); val c14 = p_2.k(cursor, "favorite")
            val c15 = p_2.k(cursor, "private"); val c16 = p_2.k(cursor, "privatePath")
            val c17 = p_2.k(cursor, "recycled"); val c18 = p_2.k(cursor, "recycledDate")
            val c19 = p_2.k(cursor, "recycleBinPath"); val c20 = p_2.k(cursor, "address")
            val c21 = p_2.k(cursor, "admin"); val c22 = p_2.k(cursor, "locality")
            val c23 = p_2.k(cursor, "thoroughfare"); val c24 = p_2.k(cursor, "countryName")
            val c25 = p_2.k(cursor, "clickTimes"); val c26 = p_2.k(cursor, "label")
            val c27 = p_2.k(cursor, "datetaken"); val c28 = p_2.k(cursor, "date_added")
            val c29 = p_2.k(cursor, "date_modified"); val c30 = p_2.k(cursor, "mediaYear")
            val c31 = p_2.k(cursor, "mediaMonth"); val c32 = p_2.k(cursor, "mediaDay")
            val c33 = p_2.k(cursor, "mediaTimelineMonth")
            val rows = ArrayList<ImageItem>(cursor.count)
            // The loop ends when moveToNext returns false. An empty result leaves rows empty, and
            // that empty list is still passed on below.
            while (cursor.moveToNext()) {
                // The item id comes from the _id column (c2), not from the first column looked up.
                val item = ImageItem(cursor.getInt(c2))
                item.orientation = cursor.getInt(c1)
                // Text columns are checked with isNull so that SQL NULL becomes Kotlin null. The
                // numeric columns are read directly with no null check.
                item.title = if (cursor.isNull(c3)) null else cursor.getString(c3)
                item.displayName = if (cursor.isNull(c4)) null else cursor.getString(c4)
                item.mimeType = if (cursor.isNull(c5)) null else cursor.getString(c5)
                item.width = cursor.getInt(c6); item.height = cursor.getInt(c7); item.size = cursor.getInt(c8)
                item.path = if (cursor.isNull(c9)) null else cursor.getString(c9)
                item.bucketId = cursor.getInt(c10)
                item.bucketDisplayName = if (cursor.isNull(c11)) null else cursor.getString(c11)
                item.latitude = cursor.getDouble(c12); item.longitude = cursor.getDouble(c13)
                // The flags are stored as integers, and any nonzero value maps to true. For
                // example, 2 gives true and 0 gives false.
                item.favorite = cursor.getInt(c14) != 0; item.isPrivate = cursor.getInt(c15) != 0
                item.privatePath = if (cursor.isNull(c16)) null else cursor.getString(c16)
                item.recycled = cursor.getInt(c17) != 0; item.recycledDate = cursor.getLong(c18)
                item.recycleBinPath = if (cursor.isNull(c19)) null else cursor.getString(c19)
                item.address = if (cursor.isNull(c20)) null else cursor.getString(c20)
                item.admin = if (cursor.isNull(c21)) null else cursor.getString(c21)
                item.locality = if (cursor.isNull(c22)) null else cursor.getString(c22)
                item.thoroughfare = if (cursor.isNull(c23)) null else cursor.getString(c23)
                item.countryName = if (cursor.isNull(c24)) null else cursor.getString(c24)
                item.clickTimes = cursor.getInt(c25)
                item.label = if (cursor.isNull(c26)) null else cursor.getString(c26)
                item.dateTaken = cursor.getLong(c27); item.dateAdded = cursor.getLong(c28); item.dateModified = cursor.getLong(c29)
                item.mediaYear = if (cursor.isNull(c30)) null else cursor.getString(c30)
                item.mediaMonth = if (cursor.isNull(c31)) null else cursor.getString(c31)
                item.mediaDay = if (cursor.isNull(c32)) null else cursor.getString(c32)
                item.mediaTimelineMonth = if (cursor.isNull(c33)) null else cursor.getString(c33)
                rows.add(item)
            }
            rows
        } finally { cursor.close(); query.c() }
        // This runs after the cursor is closed, so only the fully built list is passed on.
        owner.database.deleteCacheImageItems(imageRows)

        val query2 = H_2.b(1, "SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC")
        // The cutoff is computed again from a fresh clock reading. It can therefore be a little
        // later than the image cutoff, so a video recycled between the two readings can match
        // while an image recycled at the same moment would not.
        query2.f(System.currentTimeMillis() - 15L * 86400000L, 1)
        val db2 = owner.database.database as AppMediaDatabase_Impl
        db2.b()
        val cursor2 = h_2.y(db2, query2, false)
        val videoRows = try {
            // The video column set starts with duration and resolution. This moves _id to v3 and
            // shifts every later index by one compared with the image block.
            val v1 = p_2.k(cursor2, "duration"); val v2 = p_2.k(cursor2, "resolution")
            val v3 = p_2.k(cursor2, "_id"); val v4 = p_2.k(cursor2, "title")
            val v5 = p_2.k(cursor2, "_display_name"); val v6 = p_2.k(cursor2, "mime_type")
            val v7 = p_2.k(cursor2, "width"); val v8 = p_2.k(cursor2, "height")
            val v9 = p_2.k(cursor2, "_size"); val v10 = p_2.k(cursor2, "_data")
            val v11 = p_2.k(cursor2, "bucket_id"); val v12 = p_2.k(cursor2, "bucket_display_name")
            val v13 = p_2.k(cursor2, "latitude"); val v14 = p_2.k(cursor2, "longitude")
            val v15 = p_2.k(cursor2, "favorite"); val v16 = p_2.k(cursor2, "private")
            val v17 = p_2.k(cursor2, "privatePath"); val v18 = p_2.k(cursor2, "recycled")
            val v19 = p_2.k(cursor2, "recycledDate"); val v20 = p_2.k(cursor2, "recycleBinPath")
            val v21 = p_2.k(cursor2, "address"); val v22 = p_2.k(cursor2, "admin")
            val v23 = p_2.k(cursor2, "locality"); val v24 = p_2.k(cursor2, "thoroughfare")
            val v25 = p_2.k(cursor2, "countryName"); val v26 = p_2.k(cursor2, "clickTimes")
            val v27 = p_2.k(cursor2, "label"); val v28 = p_2.k(cursor2, "datetaken")
            val v29 = p_2.k(cursor2, "date_added"); val v30 = p_2.k(cursor2, "date_modified")
            val v31 = p_2.k(cursor2, "mediaYear"); val v32 = p_2.k(cursor2, "mediaMonth")
            val v33 = p_2.k(cursor2, "mediaDay"); val v34 = p_2.k(cursor2, "mediaTimelineMonth")
            val rows = ArrayList<VideoItem>(cursor2.count)
            while (cursor2.moveToNext()) {
                // The id comes from v3, which is the _id column in this layout.
                val item = VideoItem(cursor2.getInt(v3))
                item.duration = cursor2.getLong(v1)
                item.resolution = if (cursor2.isNull(v2)) null else cursor2.getString(v2)
                item.title = if (cursor2.isNull(v4)) null else cursor2.getString(v4)
                item.displayName = if (cursor2.isNull(v5)) null else cursor2.getString(v5)
                item.mimeType = if (cursor2.isNull(v6)) null else cursor2.getString(v6)
                item.width = cursor2.getInt(v7); item.height = cursor2.getInt(v8); item.size = cursor2.getInt(v9)
                item.path = if (cursor2.isNull(v10)) null else cursor2.getString(v10)
                item.bucketId = cursor2.getInt(v11)
                item.bucketDisplayName = if (cursor2.isNull(v12)) null else cursor2.getString(v12)
                item.latitude = cursor2.getDouble(v13); item.longitude = cursor2.getDouble(v14)
                item.favorite = cursor2.getInt(v15) != 0; item.isPrivate = cursor2.getInt(v16) != 0
                item.privatePath = if (cursor2.isNull(v17)) null else cursor2.getString(v17)
                item.recycled = cursor2.getInt(v18) != 0; item.recycledDate = cursor2.getLong(v19)
                item.recycleBinPath = if (cursor2.isNull(v20)) null else cursor2.getString(v20)
                item.address = if (cursor2.isNull(v21)) null else cursor2.getString(v21)
                item.admin = if (cursor2.isNull(v22)) null else cursor2.getString(v22)
                item.locality = if (cursor2.isNull(v23)) null else cursor2.getString(v23)
                item.thoroughfare = if (cursor2.isNull(v24)) null else cursor2.getString(v24)
                item.countryName = if (cursor2.isNull(v25)) null else cursor2.getString(v25)
                item.clickTimes = cursor2.getInt(v26)
                item.label = if (cursor2.isNull(v27)) null else cursor2.getString(v27)
                item.dateTaken = cursor2.getLong(v28); item.dateAdded = cursor2.getLong(v29); item.dateModified = cursor2.getLong(v30)
                item.mediaYear = if (cursor2.isNull(v31)) null else cursor2.getString(v31)
                item.mediaMonth = if (cursor2.isNull(v32)) null else cursor2.getString(v32)
                item.mediaDay = if (cursor2.isNull(v33)) null else cursor2.getString(v33)
                item.mediaTimelineMonth = if (cursor2.isNull(v34)) null else cursor2.getString(v34)
                rows.add(item)
            }
            rows
        } finally { cursor2.close(); query2.c() }
        owner.database.deleteCacheVideoItems(videoRows)

        // The Ref.ObjectRef holders let the job objects below and this method share the same list
        // references. The lists are read only after both jobs have been awaited.
        var filteredImages: Ref.ObjectRef<ArrayList<ImageItem>> = Ref.ObjectRef<ArrayList<ImageItem>>().apply { element = ArrayList() }
        var filteredVideos: Ref.ObjectRef<ArrayList<VideoItem>> = Ref.ObjectRef<ArrayList<VideoItem>>().apply { element = ArrayList() }
        // Both jobs are started with async before either is awaited, so they run at the same time
        // in scope. An exception from either job is thrown at its await.
        val imageJob = scope.async { app.gallery.recycle.ImageCompareLambda(owner, null, filteredImages).s(Unit) }
        val videoJob = scope.async { app.gallery.recycle.VideoCompareLambda(owner, null, filteredVideos).s(Unit) }
        imageJob.await()
        videoJob.await()
        // This launch does not wait for completion. The rest of this method continues at once, and
        // the reload may still be running on the main dispatcher.
        DispatcherSelector.MAIN_DISPATCHER.launch { reloadRecycled(owner) }

        var changed = false
        // On the first pass, a full refresh is launched on the main dispatcher, albums are rebuilt
        // from owner.imageItems, and hasPendingWrite is set. Every later call then takes the else
        // branch. changed is always true on this path.
        if (!owner.hasPendingWrite) {
            changed = true
            DispatcherSelector.MAIN_DISPATCHER.launch { app.gallery.recycle.RefreshListLambda(owner, null).s(Unit) }
            owner.albumLoader.refreshAlbums(owner.imageItems)
            owner.hasPendingWrite = true
        } else {
            // A job is started only for a result list that is not empty, and both are started
            // before either is awaited. If both lists are empty, nothing runs and changed stays
            // false.
            var imports: Deferred<*>? = null
            if (filteredImages.element.isNotEmpty()) {
                changed = true
                imports = scope.async { app.gallery.recycle.LoadListLambda(owner, null, filteredImages).s(Unit) }
            }
            var processes: Deferred<*>? = null
            if (filteredVideos.element.isNotEmpty()) {
                changed = true
                processes = scope.async { app.gallery.recycle.ProcessListLambda(owner, null, filteredVideos).s(Unit) }
            }
            // The safe-call await skips a job that was never started.
            imports?.await()
            processes?.await()
        }
        // This runs only when a full refresh or at least one list job was started.
        if (changed) com.bumptech.glide.c_2.r()
        // loading is cleared after every awaited job finishes. Launches sent to the main
        // dispatcher may still be running at this point.
        owner.loading = false
        // Both lists are published even when they are empty, and on the first pass as well.
        owner.mediaUpdater.publish(filteredImages.element, filteredVideos.element)
    }
}
