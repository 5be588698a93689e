/*
 * Reads and writes media rows in a Room database: image, video, cached and featured items. Every
 * batch write follows one order: check the caller is off the main thread, begin a transaction,
 * hand the list or single item to one adapter field set in the constructor, mark success, then end
 * the transaction in finally. Every read acquires a pooled query, binds its argument, runs it
 * through DBUtil and maps each column name to an index once. It then copies each row into a fresh
 * bean and closes the cursor and releases the query in finally. A second constructor puts layout
 * views into the same fields, so methods that cast those fields work only on instances built by
 * the first constructor.
 */
package app.media.dao;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import camera.DeleteOrUpdateAdapter;
import app.camera.ItemInserter;

import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.data.bean.CacheImageItem;
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * All fifteen fields are public, final and typed Object. Callers can reach any adapter directly,
 * and nothing checks a field's runtime type until a method casts it. Which constructor built an
 * instance therefore decides which methods can run.
 */
public final class MediaItemDao {

    /**
     * This is the handle for every query and transaction below. Each method casts it to
     * AppMediaDatabase_Impl on entry instead of keeping a typed copy, so the cast repeats on every
     * call.
     */
    public final Object database;
    /**
     * Follow the method body, not the field name, to see which adapter a write uses.
     * deleteFeaturedImageItems hands its list to featuredImageUpdateAdapter, and
     * updateFeaturedImageItems hands its list to featuredImageDeleteAdapter. Renaming or swapping
     * either field changes what both methods do.
     */
    public final Object videoItemInsertAdapter;
    public final Object videoItemDeleteAdapter;
    public final Object imageItemDeleteAdapter;
    public final Object imageItemInsertAdapter;
    /**
     * Both mediaItem adapters are used by update methods. updateImageItem and updateImageItems go
     * through mediaItemUpdateAdapter, while updateVideoItems goes through mediaItemDeleteAdapter.
     */
    public final Object mediaItemDeleteAdapter;
    public final Object mediaItemUpdateAdapter;
    public final Object featuredImageUpdateAdapter;
    public final Object featuredVideoUpdateAdapter;
    public final Object featuredImageDeleteAdapter;
    public final Object featuredVideoDeleteAdapter;
    public final Object cacheImageInsertAdapter;
    public final Object cacheVideoInsertAdapter;
    public final Object cacheImageDeleteAdapter;
    public final Object cacheVideoDeleteAdapter;
    /**
     * Builds every write adapter on the one database handle passed in. The fields are final, so
     * these objects are fixed for the life of the instance, and every later write reuses them
     * instead of creating adapters per call.
     */
    public MediaItemDao(AppMediaDatabase_Impl appMediaDatabase_Impl) {
        database = appMediaDatabase_Impl;
        // The int is passed unchanged to ItemInserter. The kept inserters get 7, 10, 11 and 12.
        // The methods below depend only on which field holds which object, so keep each number
        // paired with its field when reordering these lines.
        imageItemInsertAdapter = new ItemInserter(appMediaDatabase_Impl, 7);
        videoItemInsertAdapter = new ItemInserter(appMediaDatabase_Impl, 10);
        cacheImageInsertAdapter = new ItemInserter(appMediaDatabase_Impl, 11);
        cacheVideoInsertAdapter = new ItemInserter(appMediaDatabase_Impl, 12);
        // Built but not kept
        new ItemInserter(appMediaDatabase_Impl, 13);
        new ItemInserter(appMediaDatabase_Impl, 14);
        new ItemInserter(appMediaDatabase_Impl, 15);
        // Across this constructor, each of the ints 1 to 13 goes to exactly one
        // DeleteOrUpdateAdapter. The ones stored in fields are 1, 2, 4 to 9, 12 and 13.
        cacheVideoDeleteAdapter = new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 12);
        cacheImageDeleteAdapter = new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 13);
        imageItemDeleteAdapter = new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 1);
        videoItemDeleteAdapter = new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 2);
        // No field keeps the adapter built with 3, so no method in this class can reach it once
        // the constructor returns.
        new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 3);
        featuredImageDeleteAdapter = new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 4);
        featuredVideoDeleteAdapter = new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 5);
        // The adapter built with 6 goes to mediaItemUpdateAdapter. updateImageItem uses it through
        // handle for one item, and updateImageItems uses it through handleAll for a list.
        mediaItemUpdateAdapter = new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 6);
        mediaItemDeleteAdapter = new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 7);
        // The adapters built with 8 and 9 go to featuredImageUpdateAdapter and
        // featuredVideoUpdateAdapter. These are the objects that deleteFeaturedImageItems and
        // deleteFeaturedVideoItems hand their lists to.
        featuredImageUpdateAdapter = new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 8);
        featuredVideoUpdateAdapter = new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 9);
        // Inserters 8 and 9 and adapters 10 and 11 are created after every field is assigned and
        // are not stored. No field assignment above depends on them.
        new ItemInserter(appMediaDatabase_Impl, 8);
        new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 10);
        new ItemInserter(appMediaDatabase_Impl, 9);
        new DeleteOrUpdateAdapter(appMediaDatabase_Impl, 11);
    }

    /** The database the rows live in (as MediaRepository's queries use it). */
    public RoomDatabase getDatabase() {
        // The cast succeeds only on an instance from the database constructor. On one built from
        // views this field holds a ConstraintLayout, and the cast throws ClassCastException.
        return (AppMediaDatabase_Impl) database;
    }

    /**
     * Returned as a plain Object, so callers must cast it to ItemInserter themselves. On a
     * view-built instance this getter returns the FrameLayout passed there instead.
     */
    public Object getImageItemInsertAdapter() {
        return imageItemInsertAdapter;
    }

    /**
     * Works like the image getter but yields the inserter built with 10. On a view-built instance
     * it yields whatever View was given as pagerPrintTips.
     */
    public Object getVideoItemInsertAdapter() {
        return videoItemInsertAdapter;
    }

    /**
     * Passes the whole list to the adapter built with 13 inside one transaction. The ArrayList is
     * raw, so the compiler checks nothing about the element type handed on to handleAll.
     */
    public void deleteCacheImageItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        // Room's assertNotMainThread throws IllegalStateException on the main thread unless the
        // database allows main-thread queries. Callers must therefore run this method on a
        // background thread.
        appMediaDatabase_Impl.assertNotMainThread();
        // The transaction begins before the try, so the endTransaction in finally only runs for a
        // transaction that actually started.
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((DeleteOrUpdateAdapter) cacheImageDeleteAdapter).handleAll(arrayList);
            // This line is reached only if handleAll returns normally. If it throws, success is
            // never marked and endTransaction rolls back everything handled so far, so a list of
            // five items applies all five or none.
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure. Without it the connection would stay inside an
            // open transaction after this method returned.
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * Uses the same transaction order as deleteCacheImageItems, but goes through
     * cacheVideoDeleteAdapter, the adapter built with 12.
     */
    public void deleteCacheVideoItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((DeleteOrUpdateAdapter) cacheVideoDeleteAdapter).handleAll(arrayList);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * The list goes to featuredImageUpdateAdapter, the adapter built with 8. The result depends on
     * that field, not on this method's name.
     */
    public void deleteFeaturedImageItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((DeleteOrUpdateAdapter) featuredImageUpdateAdapter).handleAll(arrayList);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * Updates the given featured images in one transaction (the kind 4 adapter updates the
     * FeaturedImageItem rows), with the same begin, success and end order as the other batch writes.
     */
    public void updateFeaturedImageItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((DeleteOrUpdateAdapter) featuredImageDeleteAdapter).handleAll(arrayList);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * Follows the same pairing as deleteFeaturedImageItems. The list goes to
     * featuredVideoUpdateAdapter, the adapter built with 9, within one transaction.
     */
    public void deleteFeaturedVideoItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((DeleteOrUpdateAdapter) featuredVideoUpdateAdapter).handleAll(arrayList);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }


    /**
     * Hands the list to imageItemDeleteAdapter, the adapter built with 1, in one transaction. All
     * elements commit together in one commit instead of one commit per element.
     */
    public void deleteImageItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((DeleteOrUpdateAdapter) imageItemDeleteAdapter).handleAll(arrayList);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * Same as deleteImageItems but through videoItemDeleteAdapter, the adapter built with 2. Any
     * exception from handleAll leaves the whole list unapplied.
     */
    public void deleteVideoItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((DeleteOrUpdateAdapter) videoItemDeleteAdapter).handleAll(arrayList);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * Lists CacheImageItem rows in one bucket that are neither private nor recycled. The SQL has
     * no ORDER BY, so callers must not rely on the order of the returned list.
     */
    public ArrayList getCacheImageItems(int bucketId) {
        // acquire takes a query from Room's pool, sized for one bound argument. The count must
        // match the number of question marks in the SQL, here the single one for bucket_id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CacheImageItem WHERE bucket_id = ? AND private == 0 AND recycled == 0", 1);
        // Bind indexes start at 1. The int bucket id widens to long, so a bucket of 42 binds as
        // 42L and matches an INTEGER column value of 42.
        query.bindLong(1, bucketId);
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        // Passing false tells DBUtil not to copy the result into memory, so the loop reads rows
        // straight from the database cursor as it advances.
        Cursor cursor = DBUtil.query(appMediaDatabase_Impl, query, false);
        try {
            // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing, so a table without
            // mediaTimelineMonth fails here before any item is built.
            int colIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int colIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int colIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int colIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int colIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int colIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int colIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int colIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int colIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int colIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int colIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int colIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int colIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int colIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int colIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int colIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int colIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int colIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int colIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int colIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int colIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int colIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int colIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int colIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int colIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int colIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int colIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int colIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int colIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int colIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int colIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int colIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // The capacity comes from getCount, so the list never resizes while filling. A bucket
            // with no matching rows yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The id is read first because the CacheImageItem constructor needs it. Every
                // other field is set on the new object afterward.
                int itemId = cursor.getInt(colIndex2);
                CacheImageItem cacheImageItem = new CacheImageItem(itemId);
                cacheImageItem.orientation = cursor.getInt(colIndex);
                // Text columns go through isNull, so a SQL NULL becomes a Java null. Numeric
                // columns such as width, height and latitude are read with no such check.
                cacheImageItem.title = cursor.isNull(colIndex3) ? null : cursor.getString(colIndex3);
                cacheImageItem.displayName = cursor.isNull(colIndex4) ? null : cursor.getString(colIndex4);
                cacheImageItem.mimeType = cursor.isNull(colIndex5) ? null : cursor.getString(colIndex5);
                cacheImageItem.width = cursor.getInt(colIndex6);
                cacheImageItem.height = cursor.getInt(colIndex7);
                cacheImageItem.size = cursor.getInt(colIndex8);
                cacheImageItem.path = cursor.isNull(colIndex9) ? null : cursor.getString(colIndex9);
                cacheImageItem.bucketId = cursor.getInt(colIndex10);
                cacheImageItem.bucketDisplayName = cursor.isNull(colIndex11) ? null : cursor.getString(colIndex11);
                cacheImageItem.latitude = cursor.getDouble(colIndex12);
                cacheImageItem.longitude = cursor.getDouble(colIndex13);
                // Flag columns hold integers, and any nonzero value reads as true, so 1 or 2 gives
                // true and 0 gives false.
                cacheImageItem.favorite = cursor.getInt(colIndex14) != 0;
                cacheImageItem.isPrivate = cursor.getInt(colIndex15) != 0;
                cacheImageItem.privatePath = cursor.isNull(colIndex16) ? null : cursor.getString(colIndex16);
                // The query keeps only rows with private == 0 and recycled == 0, so isPrivate and
                // recycled are false on every item this method returns.
                cacheImageItem.recycled = cursor.getInt(colIndex17) != 0;
                // recycledDate is read with getLong, unlike _size and the other int columns, so
                // its full 64-bit value reaches the bean.
                cacheImageItem.recycledDate = cursor.getLong(colIndex18);
                cacheImageItem.recycleBinPath = cursor.isNull(colIndex19) ? null : cursor.getString(colIndex19);
                cacheImageItem.address = cursor.isNull(colIndex20) ? null : cursor.getString(colIndex20);
                cacheImageItem.admin = cursor.isNull(colIndex21) ? null : cursor.getString(colIndex21);
                cacheImageItem.locality = cursor.isNull(colIndex22) ? null : cursor.getString(colIndex22);
                cacheImageItem.thoroughfare = cursor.isNull(colIndex23) ? null : cursor.getString(colIndex23);
                cacheImageItem.countryName = cursor.isNull(colIndex24) ? null : cursor.getString(colIndex24);
                cacheImageItem.clickTimes = cursor.getInt(colIndex25);
                cacheImageItem.label = cursor.isNull(colIndex26) ? null : cursor.getString(colIndex26);
                cacheImageItem.dateTaken = cursor.getLong(colIndex27);
                cacheImageItem.dateAdded = cursor.getLong(colIndex28);
                cacheImageItem.dateModified = cursor.getLong(colIndex29);
                cacheImageItem.mediaYear = cursor.isNull(colIndex30) ? null : cursor.getString(colIndex30);
                cacheImageItem.mediaMonth = cursor.isNull(colIndex31) ? null : cursor.getString(colIndex31);
                cacheImageItem.mediaDay = cursor.isNull(colIndex32) ? null : cursor.getString(colIndex32);
                cacheImageItem.mediaTimelineMonth = cursor.isNull(colIndex33) ? null : cursor.getString(colIndex33);
                // Items are added in cursor order, which here is whatever order SQLite returns
                // without an ORDER BY.
                arrayList.add(cacheImageItem);
            }
            // The return happens inside try, so the finally block still closes the cursor and
            // releases the query before the caller receives the list.
            return arrayList;
        } finally {
            // The cursor closes before the query goes back to the pool. Both steps run even when a
            // column lookup above throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Works like getCacheImageItems for CacheVideoItem rows, with the same bucket, private and
     * recycled filter and no ordering. duration and resolution take the place of orientation.
     */
    public ArrayList getCacheVideoItems(int bucketId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CacheVideoItem WHERE bucket_id = ? AND private == 0 AND recycled == 0", 1);
        query.bindLong(1, bucketId);
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        Cursor cursor = DBUtil.query(appMediaDatabase_Impl, query, false);
        try {
            // Index variables are numbered in lookup order, so _id is colIndex3 here but colIndex2
            // in the image readers. Copying a line between readers without renumbering would read
            // the wrong column.
            int colIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int colIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int colIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int colIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int colIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int colIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int colIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int colIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int colIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int colIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int colIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int colIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int colIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int colIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int colIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int colIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int colIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int colIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int colIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int colIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int colIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int colIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int colIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int colIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int colIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int colIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int colIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int colIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int colIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int colIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int colIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int colIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int colIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // As with cached images, no matching row gives an empty list, and the capacity matches
            // the row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int itemId = cursor.getInt(colIndex3);
                CacheVideoItem cacheVideoItem = new CacheVideoItem(itemId);
                // duration is read as a long. resolution is nullable text, so a NULL resolution
                // stays null on the bean.
                cacheVideoItem.duration = cursor.getLong(colIndex);
                cacheVideoItem.resolution = cursor.isNull(colIndex2) ? null : cursor.getString(colIndex2);
                cacheVideoItem.title = cursor.isNull(colIndex4) ? null : cursor.getString(colIndex4);
                cacheVideoItem.displayName = cursor.isNull(colIndex5) ? null : cursor.getString(colIndex5);
                cacheVideoItem.mimeType = cursor.isNull(colIndex6) ? null : cursor.getString(colIndex6);
                cacheVideoItem.width = cursor.getInt(colIndex7);
                cacheVideoItem.height = cursor.getInt(colIndex8);
                cacheVideoItem.size = cursor.getInt(colIndex9);
                cacheVideoItem.path = cursor.isNull(colIndex10) ? null : cursor.getString(colIndex10);
                cacheVideoItem.bucketId = cursor.getInt(colIndex11);
                cacheVideoItem.bucketDisplayName = cursor.isNull(colIndex12) ? null : cursor.getString(colIndex12);
                cacheVideoItem.latitude = cursor.getDouble(colIndex13);
                cacheVideoItem.longitude = cursor.getDouble(colIndex14);
                cacheVideoItem.favorite = cursor.getInt(colIndex15) != 0;
                cacheVideoItem.isPrivate = cursor.getInt(colIndex16) != 0;
                cacheVideoItem.privatePath = cursor.isNull(colIndex17) ? null : cursor.getString(colIndex17);
                // The query keeps only recycled == 0 rows, so recycled ends up false on each
                // returned video, as isPrivate does on the line before.
                cacheVideoItem.recycled = cursor.getInt(colIndex18) != 0;
                cacheVideoItem.recycledDate = cursor.getLong(colIndex19);
                cacheVideoItem.recycleBinPath = cursor.isNull(colIndex20) ? null : cursor.getString(colIndex20);
                cacheVideoItem.address = cursor.isNull(colIndex21) ? null : cursor.getString(colIndex21);
                cacheVideoItem.admin = cursor.isNull(colIndex22) ? null : cursor.getString(colIndex22);
                cacheVideoItem.locality = cursor.isNull(colIndex23) ? null : cursor.getString(colIndex23);
                cacheVideoItem.thoroughfare = cursor.isNull(colIndex24) ? null : cursor.getString(colIndex24);
                cacheVideoItem.countryName = cursor.isNull(colIndex25) ? null : cursor.getString(colIndex25);
                cacheVideoItem.clickTimes = cursor.getInt(colIndex26);
                cacheVideoItem.label = cursor.isNull(colIndex27) ? null : cursor.getString(colIndex27);
                cacheVideoItem.dateTaken = cursor.getLong(colIndex28);
                cacheVideoItem.dateAdded = cursor.getLong(colIndex29);
                cacheVideoItem.dateModified = cursor.getLong(colIndex30);
                cacheVideoItem.mediaYear = cursor.isNull(colIndex31) ? null : cursor.getString(colIndex31);
                cacheVideoItem.mediaMonth = cursor.isNull(colIndex32) ? null : cursor.getString(colIndex32);
                cacheVideoItem.mediaDay = cursor.isNull(colIndex33) ? null : cursor.getString(colIndex33);
                cacheVideoItem.mediaTimelineMonth = cursor.isNull(colIndex34) ? null : cursor.getString(colIndex34);
                arrayList.add(cacheVideoItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up one FeaturedImageItem by _id and returns null if none matches. Only the first row
     * is read, even if the query yields more than one.
     */
    public FeaturedImageItem getFeaturedImageItem(int id) {
        FeaturedImageItem featuredImageItem;
        // Unlike the list readers, this query has no private or recycled filter. A featured row
        // marked private or recycled is still returned, with those flags true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedImageItem WHERE _id = ?", 1);
        query.bindLong(1, id);
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        Cursor cursor = DBUtil.query(appMediaDatabase_Impl, query, false);
        try {
            // featuredYear is looked up first, which moves every later index up by one compared
            // with getImageItem and puts _id at colIndex3.
            int colIndex = CursorUtil.getColumnIndexOrThrow(cursor, "featuredYear");
            int colIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int colIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int colIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int colIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int colIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int colIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int colIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int colIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int colIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int colIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int colIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int colIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int colIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int colIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int colIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int colIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int colIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int colIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int colIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int colIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int colIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int colIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int colIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int colIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int colIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int colIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int colIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int colIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int colIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int colIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int colIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int colIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // moveToFirst returns false on an empty result, and that is the only path that leads
            // to the null return.
            if (cursor.moveToFirst()) {
                int itemId = cursor.getInt(colIndex3);
                featuredImageItem = new FeaturedImageItem(itemId);
                // featuredYear is nullable text and is read through isNull like the other string
                // columns.
                featuredImageItem.featuredYear = cursor.isNull(colIndex) ? null : cursor.getString(colIndex);
                featuredImageItem.orientation = cursor.getInt(colIndex2);
                featuredImageItem.title = cursor.isNull(colIndex4) ? null : cursor.getString(colIndex4);
                featuredImageItem.displayName = cursor.isNull(colIndex5) ? null : cursor.getString(colIndex5);
                featuredImageItem.mimeType = cursor.isNull(colIndex6) ? null : cursor.getString(colIndex6);
                featuredImageItem.width = cursor.getInt(colIndex7);
                featuredImageItem.height = cursor.getInt(colIndex8);
                featuredImageItem.size = cursor.getInt(colIndex9);
                featuredImageItem.path = cursor.isNull(colIndex10) ? null : cursor.getString(colIndex10);
                featuredImageItem.bucketId = cursor.getInt(colIndex11);
                featuredImageItem.bucketDisplayName = cursor.isNull(colIndex12) ? null : cursor.getString(colIndex12);
                featuredImageItem.latitude = cursor.getDouble(colIndex13);
                featuredImageItem.longitude = cursor.getDouble(colIndex14);
                featuredImageItem.favorite = cursor.getInt(colIndex15) != 0;
                featuredImageItem.isPrivate = cursor.getInt(colIndex16) != 0;
                featuredImageItem.privatePath = cursor.isNull(colIndex17) ? null : cursor.getString(colIndex17);
                featuredImageItem.recycled = cursor.getInt(colIndex18) != 0;
                featuredImageItem.recycledDate = cursor.getLong(colIndex19);
                featuredImageItem.recycleBinPath = cursor.isNull(colIndex20) ? null : cursor.getString(colIndex20);
                featuredImageItem.address = cursor.isNull(colIndex21) ? null : cursor.getString(colIndex21);
                featuredImageItem.admin = cursor.isNull(colIndex22) ? null : cursor.getString(colIndex22);
                featuredImageItem.locality = cursor.isNull(colIndex23) ? null : cursor.getString(colIndex23);
                featuredImageItem.thoroughfare = cursor.isNull(colIndex24) ? null : cursor.getString(colIndex24);
                featuredImageItem.countryName = cursor.isNull(colIndex25) ? null : cursor.getString(colIndex25);
                featuredImageItem.clickTimes = cursor.getInt(colIndex26);
                featuredImageItem.label = cursor.isNull(colIndex27) ? null : cursor.getString(colIndex27);
                featuredImageItem.dateTaken = cursor.getLong(colIndex28);
                featuredImageItem.dateAdded = cursor.getLong(colIndex29);
                featuredImageItem.dateModified = cursor.getLong(colIndex30);
                featuredImageItem.mediaYear = cursor.isNull(colIndex31) ? null : cursor.getString(colIndex31);
                featuredImageItem.mediaMonth = cursor.isNull(colIndex32) ? null : cursor.getString(colIndex32);
                featuredImageItem.mediaDay = cursor.isNull(colIndex33) ? null : cursor.getString(colIndex33);
                featuredImageItem.mediaTimelineMonth = cursor.isNull(colIndex34) ? null : cursor.getString(colIndex34);
            } else {
                featuredImageItem = null;
            }
            // The item or null is returned from inside try, so the cursor and the pooled query are
            // still closed and released.
            return featuredImageItem;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up one FeaturedVideoItem by _id. On top of the shared media columns the bean gets
     * featuredYear, duration and resolution, and null comes back when no row matches.
     */
    public FeaturedVideoItem getFeaturedVideoItem(int id) {
        FeaturedVideoItem featuredVideoItem;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedVideoItem WHERE _id = ?", 1);
        query.bindLong(1, id);
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        Cursor cursor = DBUtil.query(appMediaDatabase_Impl, query, false);
        try {
            int colIndex = CursorUtil.getColumnIndexOrThrow(cursor, "featuredYear");
            int colIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int colIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            // With featuredYear, duration and resolution ahead of it, _id is colIndex4. Every
            // index in this method is one higher than its counterpart in getVideoItem.
            int colIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int colIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int colIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int colIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int colIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int colIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int colIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int colIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int colIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int colIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int colIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int colIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int colIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int colIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int colIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int colIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int colIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int colIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int colIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int colIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int colIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int colIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int colIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int colIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int colIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int colIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int colIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int colIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int colIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int colIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int colIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // Only the first row is read. An empty cursor leads to the null assignment in the else
            // branch.
            if (cursor.moveToFirst()) {
                int itemId = cursor.getInt(colIndex4);
                featuredVideoItem = new FeaturedVideoItem(itemId);
                featuredVideoItem.featuredYear = cursor.isNull(colIndex) ? null : cursor.getString(colIndex);
                // duration is read with getLong and has no null check, while resolution on the
                // next line does.
                featuredVideoItem.duration = cursor.getLong(colIndex2);
                featuredVideoItem.resolution = cursor.isNull(colIndex3) ? null : cursor.getString(colIndex3);
                featuredVideoItem.title = cursor.isNull(colIndex5) ? null : cursor.getString(colIndex5);
                featuredVideoItem.displayName = cursor.isNull(colIndex6) ? null : cursor.getString(colIndex6);
                featuredVideoItem.mimeType = cursor.isNull(colIndex7) ? null : cursor.getString(colIndex7);
                featuredVideoItem.width = cursor.getInt(colIndex8);
                featuredVideoItem.height = cursor.getInt(colIndex9);
                featuredVideoItem.size = cursor.getInt(colIndex10);
                featuredVideoItem.path = cursor.isNull(colIndex11) ? null : cursor.getString(colIndex11);
                featuredVideoItem.bucketId = cursor.getInt(colIndex12);
                featuredVideoItem.bucketDisplayName = cursor.isNull(colIndex13) ? null : cursor.getString(colIndex13);
                featuredVideoItem.latitude = cursor.getDouble(colIndex14);
                featuredVideoItem.longitude = cursor.getDouble(colIndex15);
                featuredVideoItem.favorite = cursor.getInt(colIndex16) != 0;
                featuredVideoItem.isPrivate = cursor.getInt(colIndex17) != 0;
                featuredVideoItem.privatePath = cursor.isNull(colIndex18) ? null : cursor.getString(colIndex18);
                featuredVideoItem.recycled = cursor.getInt(colIndex19) != 0;
                featuredVideoItem.recycledDate = cursor.getLong(colIndex20);
                featuredVideoItem.recycleBinPath = cursor.isNull(colIndex21) ? null : cursor.getString(colIndex21);
                featuredVideoItem.address = cursor.isNull(colIndex22) ? null : cursor.getString(colIndex22);
                featuredVideoItem.admin = cursor.isNull(colIndex23) ? null : cursor.getString(colIndex23);
                featuredVideoItem.locality = cursor.isNull(colIndex24) ? null : cursor.getString(colIndex24);
                featuredVideoItem.thoroughfare = cursor.isNull(colIndex25) ? null : cursor.getString(colIndex25);
                featuredVideoItem.countryName = cursor.isNull(colIndex26) ? null : cursor.getString(colIndex26);
                featuredVideoItem.clickTimes = cursor.getInt(colIndex27);
                featuredVideoItem.label = cursor.isNull(colIndex28) ? null : cursor.getString(colIndex28);
                featuredVideoItem.dateTaken = cursor.getLong(colIndex29);
                featuredVideoItem.dateAdded = cursor.getLong(colIndex30);
                featuredVideoItem.dateModified = cursor.getLong(colIndex31);
                featuredVideoItem.mediaYear = cursor.isNull(colIndex32) ? null : cursor.getString(colIndex32);
                featuredVideoItem.mediaMonth = cursor.isNull(colIndex33) ? null : cursor.getString(colIndex33);
                featuredVideoItem.mediaDay = cursor.isNull(colIndex34) ? null : cursor.getString(colIndex34);
                featuredVideoItem.mediaTimelineMonth = cursor.isNull(colIndex35) ? null : cursor.getString(colIndex35);
            } else {
                featuredVideoItem = null;
            }
            return featuredVideoItem;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Fetches one ImageItem by _id, or null when none matches. Unlike getImageItems, it applies no
     * private or recycled filter, so a hidden or recycled image is still found.
     */
    public ImageItem getImageItem(int id) {
        ImageItem imageItem;
        // The ORDER BY decides which row comes first only if several rows share an _id. With two
        // rows of id 5 taken at 100 and 200, moveToFirst lands on the one taken at 200, and the
        // _id tie-break never changes anything when every row has the same id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC", 1);
        query.bindLong(1, id);
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        Cursor cursor = DBUtil.query(appMediaDatabase_Impl, query, false);
        try {
            int colIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int colIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int colIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int colIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int colIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int colIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int colIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int colIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int colIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int colIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int colIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int colIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int colIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int colIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int colIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int colIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int colIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int colIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int colIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int colIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int colIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int colIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int colIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int colIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int colIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int colIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int colIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int colIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int colIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int colIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int colIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int colIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // Reads at most one row. Any later rows the cursor holds are ignored.
            if (cursor.moveToFirst()) {
                int itemId = cursor.getInt(colIndex2);
                imageItem = new ImageItem(itemId);
                imageItem.orientation = cursor.getInt(colIndex);
                imageItem.title = cursor.isNull(colIndex3) ? null : cursor.getString(colIndex3);
                imageItem.displayName = cursor.isNull(colIndex4) ? null : cursor.getString(colIndex4);
                imageItem.mimeType = cursor.isNull(colIndex5) ? null : cursor.getString(colIndex5);
                imageItem.width = cursor.getInt(colIndex6);
                imageItem.height = cursor.getInt(colIndex7);
                imageItem.size = cursor.getInt(colIndex8);
                imageItem.path = cursor.isNull(colIndex9) ? null : cursor.getString(colIndex9);
                imageItem.bucketId = cursor.getInt(colIndex10);
                imageItem.bucketDisplayName = cursor.isNull(colIndex11) ? null : cursor.getString(colIndex11);
                imageItem.latitude = cursor.getDouble(colIndex12);
                imageItem.longitude = cursor.getDouble(colIndex13);
                imageItem.favorite = cursor.getInt(colIndex14) != 0;
                imageItem.isPrivate = cursor.getInt(colIndex15) != 0;
                imageItem.privatePath = cursor.isNull(colIndex16) ? null : cursor.getString(colIndex16);
                imageItem.recycled = cursor.getInt(colIndex17) != 0;
                imageItem.recycledDate = cursor.getLong(colIndex18);
                imageItem.recycleBinPath = cursor.isNull(colIndex19) ? null : cursor.getString(colIndex19);
                imageItem.address = cursor.isNull(colIndex20) ? null : cursor.getString(colIndex20);
                imageItem.admin = cursor.isNull(colIndex21) ? null : cursor.getString(colIndex21);
                imageItem.locality = cursor.isNull(colIndex22) ? null : cursor.getString(colIndex22);
                imageItem.thoroughfare = cursor.isNull(colIndex23) ? null : cursor.getString(colIndex23);
                imageItem.countryName = cursor.isNull(colIndex24) ? null : cursor.getString(colIndex24);
                imageItem.clickTimes = cursor.getInt(colIndex25);
                imageItem.label = cursor.isNull(colIndex26) ? null : cursor.getString(colIndex26);
                imageItem.dateTaken = cursor.getLong(colIndex27);
                imageItem.dateAdded = cursor.getLong(colIndex28);
                imageItem.dateModified = cursor.getLong(colIndex29);
                imageItem.mediaYear = cursor.isNull(colIndex30) ? null : cursor.getString(colIndex30);
                imageItem.mediaMonth = cursor.isNull(colIndex31) ? null : cursor.getString(colIndex31);
                imageItem.mediaDay = cursor.isNull(colIndex32) ? null : cursor.getString(colIndex32);
                imageItem.mediaTimelineMonth = cursor.isNull(colIndex33) ? null : cursor.getString(colIndex33);
            } else {
                // null is the only signal for an unknown id, so callers must check for it before
                // using the result.
                imageItem = null;
            }
            return imageItem;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Single-row lookup for VideoItem by _id. It uses the same null-on-miss rule and the same
     * absence of private and recycled filtering as getImageItem.
     */
    public VideoItem getVideoItem(int id) {
        VideoItem videoItem;
        // Ties on _id are ordered by datetaken then _id, both descending. The row taken latest is
        // the one moveToFirst reads.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC", 1);
        query.bindLong(1, id);
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        Cursor cursor = DBUtil.query(appMediaDatabase_Impl, query, false);
        try {
            int colIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int colIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int colIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int colIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int colIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int colIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int colIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int colIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int colIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int colIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int colIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int colIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int colIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int colIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int colIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int colIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int colIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int colIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int colIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int colIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int colIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int colIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int colIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int colIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int colIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int colIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int colIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int colIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int colIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int colIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int colIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int colIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int colIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // The id comes from colIndex3 because duration and resolution were looked up before
            // _id.
            if (cursor.moveToFirst()) {
                int itemId = cursor.getInt(colIndex3);
                videoItem = new VideoItem(itemId);
                videoItem.duration = cursor.getLong(colIndex);
                videoItem.resolution = cursor.isNull(colIndex2) ? null : cursor.getString(colIndex2);
                videoItem.title = cursor.isNull(colIndex4) ? null : cursor.getString(colIndex4);
                videoItem.displayName = cursor.isNull(colIndex5) ? null : cursor.getString(colIndex5);
                videoItem.mimeType = cursor.isNull(colIndex6) ? null : cursor.getString(colIndex6);
                videoItem.width = cursor.getInt(colIndex7);
                videoItem.height = cursor.getInt(colIndex8);
                videoItem.size = cursor.getInt(colIndex9);
                videoItem.path = cursor.isNull(colIndex10) ? null : cursor.getString(colIndex10);
                videoItem.bucketId = cursor.getInt(colIndex11);
                videoItem.bucketDisplayName = cursor.isNull(colIndex12) ? null : cursor.getString(colIndex12);
                videoItem.latitude = cursor.getDouble(colIndex13);
                videoItem.longitude = cursor.getDouble(colIndex14);
                videoItem.favorite = cursor.getInt(colIndex15) != 0;
                videoItem.isPrivate = cursor.getInt(colIndex16) != 0;
                videoItem.privatePath = cursor.isNull(colIndex17) ? null : cursor.getString(colIndex17);
                videoItem.recycled = cursor.getInt(colIndex18) != 0;
                videoItem.recycledDate = cursor.getLong(colIndex19);
                videoItem.recycleBinPath = cursor.isNull(colIndex20) ? null : cursor.getString(colIndex20);
                videoItem.address = cursor.isNull(colIndex21) ? null : cursor.getString(colIndex21);
                videoItem.admin = cursor.isNull(colIndex22) ? null : cursor.getString(colIndex22);
                videoItem.locality = cursor.isNull(colIndex23) ? null : cursor.getString(colIndex23);
                videoItem.thoroughfare = cursor.isNull(colIndex24) ? null : cursor.getString(colIndex24);
                videoItem.countryName = cursor.isNull(colIndex25) ? null : cursor.getString(colIndex25);
                videoItem.clickTimes = cursor.getInt(colIndex26);
                videoItem.label = cursor.isNull(colIndex27) ? null : cursor.getString(colIndex27);
                videoItem.dateTaken = cursor.getLong(colIndex28);
                videoItem.dateAdded = cursor.getLong(colIndex29);
                videoItem.dateModified = cursor.getLong(colIndex30);
                videoItem.mediaYear = cursor.isNull(colIndex31) ? null : cursor.getString(colIndex31);
                videoItem.mediaMonth = cursor.isNull(colIndex32) ? null : cursor.getString(colIndex32);
                videoItem.mediaDay = cursor.isNull(colIndex33) ? null : cursor.getString(colIndex33);
                videoItem.mediaTimelineMonth = cursor.isNull(colIndex34) ? null : cursor.getString(colIndex34);
            } else {
                videoItem = null;
            }
            return videoItem;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts the list through the inserter built with 7 inside one transaction.
     * getImageItemInsertAdapter exposes that same object, so code that calls insertAll on it
     * directly skips the main-thread check and the transaction opened here.
     */
    public void insertImageItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((ItemInserter) imageItemInsertAdapter).insertAll(arrayList);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * Same as insertImageItems but through the inserter built with 10, the one returned by
     * getVideoItemInsertAdapter.
     */
    public void insertVideoItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((ItemInserter) videoItemInsertAdapter).insertAll(arrayList);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * Single-item form that uses handle instead of handleAll on mediaItemUpdateAdapter. It is
     * still wrapped in a transaction, so the change commits or rolls back as one.
     */
    public void updateImageItem(ImageItem imageItem) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((DeleteOrUpdateAdapter) mediaItemUpdateAdapter).handle(imageItem);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * Uses the same adapter as updateImageItem, but applies it to a whole list in one transaction,
     * so a list of ten items costs one commit instead of ten.
     */
    public void updateImageItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((DeleteOrUpdateAdapter) mediaItemUpdateAdapter).handleAll(arrayList);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * The list goes to mediaItemDeleteAdapter, the adapter built with 7, in one transaction. Keep
     * this field if the method's result is to stay the same.
     */
    public void updateVideoItems(ArrayList arrayList) {
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        appMediaDatabase_Impl.beginTransaction();
        try {
            ((DeleteOrUpdateAdapter) mediaItemDeleteAdapter).handleAll(arrayList);
            appMediaDatabase_Impl.setTransactionSuccessful();
        } finally {
            appMediaDatabase_Impl.endTransaction();
        }
    }

    /**
     * Returns every ImageItem that is neither private nor recycled, with the highest _id first.
     * For example, ids 3, 9 and 5 come back as 9, 5, 3.
     */
    public ArrayList getImageItems() {
        // No argument is bound, so the query is acquired with a count of 0 and no bind call
        // follows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC", 0);
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        // The main-thread check comes before the query runs, so a call from the main thread fails
        // before any cursor opens.
        Cursor cursor = DBUtil.query(appMediaDatabase_Impl, query, false);
        try {
            int colIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int colIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int colIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int colIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int colIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int colIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int colIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int colIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int colIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int colIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int colIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int colIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int colIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int colIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int colIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int colIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int colIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int colIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int colIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int colIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int colIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int colIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int colIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int colIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int colIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int colIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int colIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int colIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int colIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int colIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int colIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int colIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // An empty table, or one where every row is private or recycled, gives an empty list
            // instead of null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int itemId = cursor.getInt(colIndex2);
                ImageItem imageItem = new ImageItem(itemId);
                imageItem.orientation = cursor.getInt(colIndex);
                imageItem.title = cursor.isNull(colIndex3) ? null : cursor.getString(colIndex3);
                imageItem.displayName = cursor.isNull(colIndex4) ? null : cursor.getString(colIndex4);
                imageItem.mimeType = cursor.isNull(colIndex5) ? null : cursor.getString(colIndex5);
                imageItem.width = cursor.getInt(colIndex6);
                imageItem.height = cursor.getInt(colIndex7);
                imageItem.size = cursor.getInt(colIndex8);
                imageItem.path = cursor.isNull(colIndex9) ? null : cursor.getString(colIndex9);
                imageItem.bucketId = cursor.getInt(colIndex10);
                imageItem.bucketDisplayName = cursor.isNull(colIndex11) ? null : cursor.getString(colIndex11);
                imageItem.latitude = cursor.getDouble(colIndex12);
                imageItem.longitude = cursor.getDouble(colIndex13);
                imageItem.favorite = cursor.getInt(colIndex14) != 0;
                imageItem.isPrivate = cursor.getInt(colIndex15) != 0;
                imageItem.privatePath = cursor.isNull(colIndex16) ? null : cursor.getString(colIndex16);
                imageItem.recycled = cursor.getInt(colIndex17) != 0;
                imageItem.recycledDate = cursor.getLong(colIndex18);
                imageItem.recycleBinPath = cursor.isNull(colIndex19) ? null : cursor.getString(colIndex19);
                imageItem.address = cursor.isNull(colIndex20) ? null : cursor.getString(colIndex20);
                imageItem.admin = cursor.isNull(colIndex21) ? null : cursor.getString(colIndex21);
                imageItem.locality = cursor.isNull(colIndex22) ? null : cursor.getString(colIndex22);
                imageItem.thoroughfare = cursor.isNull(colIndex23) ? null : cursor.getString(colIndex23);
                imageItem.countryName = cursor.isNull(colIndex24) ? null : cursor.getString(colIndex24);
                imageItem.clickTimes = cursor.getInt(colIndex25);
                imageItem.label = cursor.isNull(colIndex26) ? null : cursor.getString(colIndex26);
                imageItem.dateTaken = cursor.getLong(colIndex27);
                imageItem.dateAdded = cursor.getLong(colIndex28);
                imageItem.dateModified = cursor.getLong(colIndex29);
                imageItem.mediaYear = cursor.isNull(colIndex30) ? null : cursor.getString(colIndex30);
                imageItem.mediaMonth = cursor.isNull(colIndex31) ? null : cursor.getString(colIndex31);
                imageItem.mediaDay = cursor.isNull(colIndex32) ? null : cursor.getString(colIndex32);
                imageItem.mediaTimelineMonth = cursor.isNull(colIndex33) ? null : cursor.getString(colIndex33);
                // Appending in cursor order keeps the _id DESC ordering from the SQL.
                arrayList.add(imageItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every VideoItem that is neither private nor recycled, highest _id first, read in the
     * same way as getImageItems but with duration and resolution.
     */
    public ArrayList getVideoItems() {
        // The query takes no bound arguments, so it is acquired with a count of 0 and used as
        // written.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC", 0);
        RoomDatabase appMediaDatabase_Impl = (AppMediaDatabase_Impl) database;
        appMediaDatabase_Impl.assertNotMainThread();
        Cursor cursor = DBUtil.query(appMediaDatabase_Impl, query, false);
        try {
            int colIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int colIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int colIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int colIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int colIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int colIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int colIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int colIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int colIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int colIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int colIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int colIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int colIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int colIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int colIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int colIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int colIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int colIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int colIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int colIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int colIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int colIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int colIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int colIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int colIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int colIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int colIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int colIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int colIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int colIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int colIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int colIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int colIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // The list is sized from the row count before the loop runs, so a result of zero rows
            // gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int itemId = cursor.getInt(colIndex3);
                VideoItem videoItem = new VideoItem(itemId);
                videoItem.duration = cursor.getLong(colIndex);
                videoItem.resolution = cursor.isNull(colIndex2) ? null : cursor.getString(colIndex2);
                videoItem.title = cursor.isNull(colIndex4) ? null : cursor.getString(colIndex4);
                videoItem.displayName = cursor.isNull(colIndex5) ? null : cursor.getString(colIndex5);
                videoItem.mimeType = cursor.isNull(colIndex6) ? null : cursor.getString(colIndex6);
                videoItem.width = cursor.getInt(colIndex7);
                videoItem.height = cursor.getInt(colIndex8);
                videoItem.size = cursor.getInt(colIndex9);
                videoItem.path = cursor.isNull(colIndex10) ? null : cursor.getString(colIndex10);
                videoItem.bucketId = cursor.getInt(colIndex11);
                videoItem.bucketDisplayName = cursor.isNull(colIndex12) ? null : cursor.getString(colIndex12);
                videoItem.latitude = cursor.getDouble(colIndex13);
                videoItem.longitude = cursor.getDouble(colIndex14);
                videoItem.favorite = cursor.getInt(colIndex15) != 0;
                videoItem.isPrivate = cursor.getInt(colIndex16) != 0;
                videoItem.privatePath = cursor.isNull(colIndex17) ? null : cursor.getString(colIndex17);
                videoItem.recycled = cursor.getInt(colIndex18) != 0;
                videoItem.recycledDate = cursor.getLong(colIndex19);
                videoItem.recycleBinPath = cursor.isNull(colIndex20) ? null : cursor.getString(colIndex20);
                videoItem.address = cursor.isNull(colIndex21) ? null : cursor.getString(colIndex21);
                videoItem.admin = cursor.isNull(colIndex22) ? null : cursor.getString(colIndex22);
                videoItem.locality = cursor.isNull(colIndex23) ? null : cursor.getString(colIndex23);
                videoItem.thoroughfare = cursor.isNull(colIndex24) ? null : cursor.getString(colIndex24);
                videoItem.countryName = cursor.isNull(colIndex25) ? null : cursor.getString(colIndex25);
                videoItem.clickTimes = cursor.getInt(colIndex26);
                videoItem.label = cursor.isNull(colIndex27) ? null : cursor.getString(colIndex27);
                videoItem.dateTaken = cursor.getLong(colIndex28);
                videoItem.dateAdded = cursor.getLong(colIndex29);
                videoItem.dateModified = cursor.getLong(colIndex30);
                videoItem.mediaYear = cursor.isNull(colIndex31) ? null : cursor.getString(colIndex31);
                videoItem.mediaMonth = cursor.isNull(colIndex32) ? null : cursor.getString(colIndex32);
                videoItem.mediaDay = cursor.isNull(colIndex33) ? null : cursor.getString(colIndex33);
                videoItem.mediaTimelineMonth = cursor.isNull(colIndex34) ? null : cursor.getString(colIndex34);
                // Each row becomes a separate VideoItem. No object is reused between iterations.
                arrayList.add(videoItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // Same class also holds the views of a layout, in the same fields
    public MediaItemDao(ConstraintLayout constraintLayout, FrameLayout frameLayout, View pagerPrintTips, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatTextView appCompatTextView, LinearLayout linearLayout, AppCompatImageView appCompatImageView8, AppCompatImageView appCompatImageView9, AppCompatImageView appCompatImageView10) {
        // Here the root ConstraintLayout goes into the database field. getDatabase and every read
        // and write method cast this field, so on an instance built by this constructor they throw
        // ClassCastException.
        database = constraintLayout;
        imageItemInsertAdapter = frameLayout;
        videoItemInsertAdapter = pagerPrintTips;
        // Java requires each final field to be assigned exactly once in every constructor, which
        // is why all fifteen fields are set here, each with one view.
        cacheImageInsertAdapter = constraintLayout2;
        cacheVideoInsertAdapter = appCompatImageView;
        cacheVideoDeleteAdapter = appCompatImageView2;
        cacheImageDeleteAdapter = appCompatImageView3;
        imageItemDeleteAdapter = appCompatImageView4;
        videoItemDeleteAdapter = appCompatImageView5;
        featuredImageDeleteAdapter = appCompatImageView6;
        // The AppCompatTextView goes into featuredVideoDeleteAdapter, and on the next line the
        // LinearLayout goes into mediaItemUpdateAdapter. Code that reads these views must cast the
        // fields back to those types.
        featuredVideoDeleteAdapter = appCompatTextView;
        mediaItemUpdateAdapter = linearLayout;
        mediaItemDeleteAdapter = appCompatImageView8;
        featuredImageUpdateAdapter = appCompatImageView9;
        // The last image view fills featuredVideoUpdateAdapter. Any getter on a view-built
        // instance returns whichever view was assigned to its field.
        featuredVideoUpdateAdapter = appCompatImageView10;
    }
}
