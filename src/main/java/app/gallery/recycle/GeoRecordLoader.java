/*
 * Copies location data from a geo-records content provider onto stored images and videos that have
 * no address yet. The provider rows become GeoRecord objects, which are split by isVideo into two
 * maps keyed by id. Each map's ids are looked up in chunks in the ImageItem or VideoItem table of
 * the Room database, keeping only rows whose address is NULL. Matching items get their location
 * fields from their record, are written back through the DAO, and are passed together to the
 * repository's notifyRecycled. A success flag is saved to preferences unless media-location access
 * is lacking on API 29 or later.
 */
package app.gallery.recycle;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.geo.GeoRecord;
import app.camera.HandlerHolder;
import app.media.dao.MediaItemDao;
import app.prefs.AppPreferences;

public final class GeoRecordLoader extends T8.j_2 implements b9.c_2 {
    /**
     * Source of mediaUpdater, whose context, dao and repository fields supply everything s reads
     * and writes; q hands it on to each new instance.
     */
    public final MediaRepository owner;

    public GeoRecordLoader(MediaRepository mediaRepository, R8.c_2 continuation) {
        super(2, continuation);
        this.owner = mediaRepository;
    }

    /**
     * Builds a fresh loader through q, runs its s straight away with N8.o_2.a, and returns that
     * same value, so the whole provider read and database update happen within this call. The
     * coroutineScope argument only goes to q, which ignores it.
     */
    @Override
    public final Object k(Object coroutineScope, Object continuation) {
        ((GeoRecordLoader) q((R8.c_2) continuation, (va.u_2) coroutineScope)).s(N8.o_2.a);
        return N8.o_2.a;
    }

    /**
     * Ignores coroutineScope and returns a new loader for the same owner, tied to the given
     * continuation argument; owner is the only state carried over.
     */
    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object coroutineScope) {
        return new GeoRecordLoader(this.owner, continuation);
    }

    /**
     * Runs from start to finish without pausing, and throws on a bad provider row or a failed
     * database query. Every cursor opened here is closed before an exception raised while reading
     * it leaves the method.
     */
    @Override
    public final Object s(Object obj) {
        N1.v_2.t(obj);
        HandlerHolder manager = this.owner.mediaUpdater;
        Context context = (Context) manager.context;
        // Stays false below API 29, where the permission check is skipped. On 29 or later it
        // becomes true when the check made with ACCESS_MEDIA_LOCATION returns anything other than
        // 0, the value Android uses for a granted permission. Only this flag decides, at the end,
        // whether the success preference is written.
        boolean isRequestRetry = false;
        if (Build.VERSION.SDK_INT >= 29 && l0.e_2.a(context, "android.permission.ACCESS_MEDIA_LOCATION") != 0) {
            isRequestRetry = true;
        }
        // The authority is this app's package name followed by .geo.provider, and the rows are
        // read through the ordinary ContentResolver.
        Uri parse = Uri.parse("content://" + context.getPackageName() + ".geo.provider/geo_records");
        ArrayList<GeoRecord> records = new ArrayList<>();
        // No projection, selection or sort order is given, so every column of every row comes back
        // in the provider's default order; a null cursor leaves records empty.
        Cursor query = context.getContentResolver().query(parse, null, null, null, null);
        if (query != null) {
            try {
            while (query.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks a
                // column, which ends the whole run; the finally block still closes the cursor.
                // isVideo counts as true only for the exact value 1.
                int id = query.getInt(query.getColumnIndexOrThrow("_id"));
                boolean isVideo = query.getInt(query.getColumnIndexOrThrow("isVideo")) == 1;
                String latitude = query.getString(query.getColumnIndexOrThrow("latitude"));
                String longitude = query.getString(query.getColumnIndexOrThrow("longitude"));
                String address = query.getString(query.getColumnIndexOrThrow("address"));
                String countryName = query.getString(query.getColumnIndexOrThrow("countryName"));
                String adminArea = query.getString(query.getColumnIndexOrThrow("adminArea"));
                String subAdminArea = query.getString(query.getColumnIndexOrThrow("subAdminArea"));
                String locality = query.getString(query.getColumnIndexOrThrow("locality"));
                String subLocality = query.getString(query.getColumnIndexOrThrow("subLocality"));
                String thoroughfare = query.getString(query.getColumnIndexOrThrow("thoroughfare"));
                String subThoroughfare = query.getString(query.getColumnIndexOrThrow("subThoroughfare"));
                // parseDouble throws NullPointerException for a NULL latitude or longitude and
                // NumberFormatException for non-numeric text, so one bad row aborts the whole load
                // rather than being skipped.
                double parsedLatitude = Double.parseDouble(latitude);
                double parsedLongitude = Double.parseDouble(longitude);
                GeoRecord record = new GeoRecord();
                record.id = id;
                record.isVideo = isVideo;
                record.latitude = parsedLatitude;
                record.longitude = parsedLongitude;
                record.address = address;
                record.countryName = countryName;
                record.adminArea = adminArea;
                record.subAdminArea = subAdminArea;
                record.locality = locality;
                record.subLocality = subLocality;
                record.thoroughfare = thoroughfare;
                record.subThoroughfare = subThoroughfare;
                // Inserting at index 0 reverses the cursor order: rows A, B, C give the list C, B,
                // A. The maps below are filled in list order, and put keeps the last value, so the
                // first cursor row wins for a repeated id. For example, rows (id 5, first) then
                // (id 5, second) become the list [second, first], and the map ends with first.
                records.add(0, record);
            }
            } finally {
                query.close();
            }
        }
        // Images and videos get separate maps because their ids are looked up in different tables,
        // so an image and a video that share id 12 do not overwrite each other. LinkedHashMap
        // keeps each key at the position of its first insertion even when a later duplicate
        // replaces the value.
        LinkedHashMap recordImageMap = new LinkedHashMap();
        LinkedHashMap recordVideoMap = new LinkedHashMap();
        for (GeoRecord record : records) {
            if (record.isVideo) {
                recordVideoMap.put(record.id, record);
            } else {
                recordImageMap.put(record.id, record);
            }
        }
        // Load the stored images that still lack an address, one chunk of ids at a time
        Iterator it = O8.o_2.c0(recordImageMap.keySet()).iterator();
        // Both tables are read through the Room database object held by the DAO, and the same DAO
        // later writes the updated items back.
        MediaItemDao dao = (MediaItemDao) manager.dao;
        p1.F_2 roomDatabase = (AppMediaDatabase_Impl) dao.database;
        // Gathers the images from every chunk; a chunk's rows are added only after its cursor has
        // been fully read.
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            List list = (List) it.next();
            Integer[] numArr = (Integer[]) list.toArray(new Integer[0]);
            // The statement's argument count is the chunk size, and the loop below binds ids at
            // positions 1 through that size in list order. For a chunk [7, 9], 7 goes to position
            // 1 and 9 to position 2.
            StringBuilder x = androidx.fragment.app.p_2.k("SELECT * FROM ImageItem WHERE _id IN (");
            int size = list.size();
            T5.e_2.a(size, x);
            // The address IS NULL filter skips items that already have an address, so a record
            // never replaces an existing address and a second run leaves already-filled items
            // alone.
            String sb = x.append(") AND address IS NULL").toString();
            p1.H_2 of = p1.H_2.b(size, sb);
            int length = numArr.length;
            int i = 1;
            for (int i2 = 0; i2 < length; i2++) {
                of.f(numArr[i2].intValue(), i);
                i++;
            }
            roomDatabase.b();
            Cursor query3 = G.h_2.y(roomDatabase, of, false);
            try {
                // Column positions are looked up by name once per chunk, so the row loop does not
                // depend on the table's column order.
                int columnIndex = F.p_2.k(query3, "orientation");
                int columnIndex2 = F.p_2.k(query3, "_id");
                int columnIndex3 = F.p_2.k(query3, "title");
                int columnIndex4 = F.p_2.k(query3, "_display_name");
                int columnIndex5 = F.p_2.k(query3, "mime_type");
                int columnIndex6 = F.p_2.k(query3, "width");
                int columnIndex7 = F.p_2.k(query3, "height");
                int columnIndex8 = F.p_2.k(query3, "_size");
                int columnIndex9 = F.p_2.k(query3, "_data");
                int columnIndex10 = F.p_2.k(query3, "bucket_id");
                int columnIndex11 = F.p_2.k(query3, "bucket_display_name");
                int columnIndex12 = F.p_2.k(query3, "latitude");
                int columnIndex13 = F.p_2.k(query3, "longitude");
                int columnIndex14 = F.p_2.k(query3, "favorite");
                int columnIndex15 = F.p_2.k(query3, "private");
                int columnIndex16 = F.p_2.k(query3, "privatePath");
                int columnIndex17 = F.p_2.k(query3, "recycled");
                int columnIndex18 = F.p_2.k(query3, "recycledDate");
                int columnIndex19 = F.p_2.k(query3, "recycleBinPath");
                int columnIndex20 = F.p_2.k(query3, "address");
                int columnIndex21 = F.p_2.k(query3, "admin");
                int columnIndex22 = F.p_2.k(query3, "locality");
                int columnIndex23 = F.p_2.k(query3, "thoroughfare");
                int columnIndex24 = F.p_2.k(query3, "countryName");
                int columnIndex25 = F.p_2.k(query3, "clickTimes");
                int columnIndex26 = F.p_2.k(query3, "label");
                int columnIndex27 = F.p_2.k(query3, "datetaken");
                int columnIndex28 = F.p_2.k(query3, "date_added");
                int columnIndex29 = F.p_2.k(query3, "date_modified");
                int columnIndex30 = F.p_2.k(query3, "mediaYear");
                int columnIndex31 = F.p_2.k(query3, "mediaMonth");
                int columnIndex32 = F.p_2.k(query3, "mediaDay");
                int columnIndex33 = F.p_2.k(query3, "mediaTimelineMonth");
                // The list is presized to the row count and is merged into arrayList only after
                // the loop ends.
                int count = query3.getCount();
                ArrayList arrayList3 = new ArrayList(count);
                while (query3.moveToNext()) {
                    ImageItem imageItem = new ImageItem(query3.getInt(columnIndex2));
                    imageItem.orientation = query3.getInt(columnIndex);
                    // Text columns are checked with isNull so that SQL NULL becomes Java null,
                    // while numeric columns are read directly.
                    imageItem.title = query3.isNull(columnIndex3) ? null : query3.getString(columnIndex3);
                    imageItem.displayName = query3.isNull(columnIndex4) ? null : query3.getString(columnIndex4);
                    imageItem.mimeType = query3.isNull(columnIndex5) ? null : query3.getString(columnIndex5);
                    imageItem.width = query3.getInt(columnIndex6);
                    imageItem.height = query3.getInt(columnIndex7);
                    imageItem.size = query3.getInt(columnIndex8);
                    imageItem.path = query3.isNull(columnIndex9) ? null : query3.getString(columnIndex9);
                    imageItem.bucketId = query3.getInt(columnIndex10);
                    imageItem.bucketDisplayName = query3.isNull(columnIndex11) ? null : query3.getString(columnIndex11);
                    imageItem.latitude = query3.getDouble(columnIndex12);
                    imageItem.longitude = query3.getDouble(columnIndex13);
                    // Flag columns are stored as integers; any non-zero value reads as true.
                    imageItem.favorite = query3.getInt(columnIndex14) != 0;
                    imageItem.isPrivate = query3.getInt(columnIndex15) != 0;
                    imageItem.privatePath = query3.isNull(columnIndex16) ? null : query3.getString(columnIndex16);
                    imageItem.recycled = query3.getInt(columnIndex17) != 0;
                    imageItem.recycledDate = query3.getLong(columnIndex18);
                    imageItem.recycleBinPath = query3.isNull(columnIndex19) ? null : query3.getString(columnIndex19);
                    imageItem.address = query3.isNull(columnIndex20) ? null : query3.getString(columnIndex20);
                    imageItem.admin = query3.isNull(columnIndex21) ? null : query3.getString(columnIndex21);
                    imageItem.locality = query3.isNull(columnIndex22) ? null : query3.getString(columnIndex22);
                    imageItem.thoroughfare = query3.isNull(columnIndex23) ? null : query3.getString(columnIndex23);
                    imageItem.countryName = query3.isNull(columnIndex24) ? null : query3.getString(columnIndex24);
                    imageItem.clickTimes = query3.getInt(columnIndex25);
                    imageItem.label = query3.isNull(columnIndex26) ? null : query3.getString(columnIndex26);
                    imageItem.dateTaken = query3.getLong(columnIndex27);
                    imageItem.dateAdded = query3.getLong(columnIndex28);
                    imageItem.dateModified = query3.getLong(columnIndex29);
                    imageItem.mediaYear = query3.isNull(columnIndex30) ? null : query3.getString(columnIndex30);
                    imageItem.mediaMonth = query3.isNull(columnIndex31) ? null : query3.getString(columnIndex31);
                    imageItem.mediaDay = query3.isNull(columnIndex32) ? null : query3.getString(columnIndex32);
                    imageItem.mediaTimelineMonth = query3.isNull(columnIndex33) ? null : query3.getString(columnIndex33);
                    arrayList3.add(imageItem);
                }
                // The success path and the failure path both close the cursor and call c() on the
                // statement. On failure the Throwable is rethrown, which ends the run before any
                // update is written.
                query3.close();
                of.c();
                arrayList.addAll(arrayList3);
            } catch (Throwable th) {
                query3.close();
                of.c();
                throw th;
            }
        }
        // Videos repeat the image steps against the VideoItem table with recordVideoMap's ids,
        // again keeping only rows whose address is NULL.
        Iterator it3 = O8.o_2.c0(recordVideoMap.keySet()).iterator();
        ArrayList arrayList5 = new ArrayList();
        while (it3.hasNext()) {
            List list2 = (List) it3.next();
            Integer[] numArr2 = (Integer[]) list2.toArray(new Integer[0]);
            StringBuilder x2 = androidx.fragment.app.p_2.k("SELECT * FROM VideoItem WHERE _id IN (");
            int size2 = list2.size();
            T5.e_2.a(size2, x2);
            String sb2 = x2.append(") AND address IS NULL").toString();
            p1.H_2 of2 = p1.H_2.b(size2, sb2);
            int length2 = numArr2.length;
            int i3 = 1;
            for (int i4 = 0; i4 < length2; i4++) {
                of2.f(numArr2[i4].intValue(), i3);
                i3++;
            }
            roomDatabase.b();
            Cursor query4 = G.h_2.y(roomDatabase, of2, false);
            try {
                // Video rows carry duration and resolution in addition to the columns that the
                // image loop reads.
                int columnIndex34 = F.p_2.k(query4, "duration");
                int columnIndex35 = F.p_2.k(query4, "resolution");
                int columnIndex36 = F.p_2.k(query4, "_id");
                int columnIndex37 = F.p_2.k(query4, "title");
                int columnIndex38 = F.p_2.k(query4, "_display_name");
                int columnIndex39 = F.p_2.k(query4, "mime_type");
                int columnIndex40 = F.p_2.k(query4, "width");
                int columnIndex41 = F.p_2.k(query4, "height");
                int columnIndex42 = F.p_2.k(query4, "_size");
                int columnIndex43 = F.p_2.k(query4, "_data");
                int columnIndex44 = F.p_2.k(query4, "bucket_id");
                int columnIndex45 = F.p_2.k(query4, "bucket_display_name");
                int columnIndex46 = F.p_2.k(query4, "latitude");
                int columnIndex47 = F.p_2.k(query4, "longitude");
                int columnIndex48 = F.p_2.k(query4, "favorite");
                int columnIndex49 = F.p_2.k(query4, "private");
                int columnIndex50 = F.p_2.k(query4, "privatePath");
                int columnIndex51 = F.p_2.k(query4, "recycled");
                int columnIndex52 = F.p_2.k(query4, "recycledDate");
                int columnIndex53 = F.p_2.k(query4, "recycleBinPath");
                int columnIndex54 = F.p_2.k(query4, "address");
                int columnIndex55 = F.p_2.k(query4, "admin");
                int columnIndex56 = F.p_2.k(query4, "locality");
                int columnIndex57 = F.p_2.k(query4, "thoroughfare");
                int columnIndex58 = F.p_2.k(query4, "countryName");
                int columnIndex59 = F.p_2.k(query4, "clickTimes");
                int columnIndex60 = F.p_2.k(query4, "label");
                int columnIndex61 = F.p_2.k(query4, "datetaken");
                int columnIndex62 = F.p_2.k(query4, "date_added");
                int columnIndex63 = F.p_2.k(query4, "date_modified");
                int columnIndex64 = F.p_2.k(query4, "mediaYear");
                int columnIndex65 = F.p_2.k(query4, "mediaMonth");
                int columnIndex66 = F.p_2.k(query4, "mediaDay");
                int columnIndex67 = F.p_2.k(query4, "mediaTimelineMonth");
                int count2 = query4.getCount();
                ArrayList arrayList7 = new ArrayList(count2);
                while (query4.moveToNext()) {
                    VideoItem videoItem = new VideoItem(query4.getInt(columnIndex36));
                    // duration is read as a long and resolution as nullable text.
                    videoItem.duration = query4.getLong(columnIndex34);
                    videoItem.resolution = query4.isNull(columnIndex35) ? null : query4.getString(columnIndex35);
                    videoItem.title = query4.isNull(columnIndex37) ? null : query4.getString(columnIndex37);
                    videoItem.displayName = query4.isNull(columnIndex38) ? null : query4.getString(columnIndex38);
                    videoItem.mimeType = query4.isNull(columnIndex39) ? null : query4.getString(columnIndex39);
                    videoItem.width = query4.getInt(columnIndex40);
                    videoItem.height = query4.getInt(columnIndex41);
                    videoItem.size = query4.getInt(columnIndex42);
                    videoItem.path = query4.isNull(columnIndex43) ? null : query4.getString(columnIndex43);
                    videoItem.bucketId = query4.getInt(columnIndex44);
                    videoItem.bucketDisplayName = query4.isNull(columnIndex45) ? null : query4.getString(columnIndex45);
                    videoItem.latitude = query4.getDouble(columnIndex46);
                    videoItem.longitude = query4.getDouble(columnIndex47);
                    videoItem.favorite = query4.getInt(columnIndex48) != 0;
                    videoItem.isPrivate = query4.getInt(columnIndex49) != 0;
                    videoItem.privatePath = query4.isNull(columnIndex50) ? null : query4.getString(columnIndex50);
                    videoItem.recycled = query4.getInt(columnIndex51) != 0;
                    videoItem.recycledDate = query4.getLong(columnIndex52);
                    videoItem.recycleBinPath = query4.isNull(columnIndex53) ? null : query4.getString(columnIndex53);
                    videoItem.address = query4.isNull(columnIndex54) ? null : query4.getString(columnIndex54);
                    videoItem.admin = query4.isNull(columnIndex55) ? null : query4.getString(columnIndex55);
                    videoItem.locality = query4.isNull(columnIndex56) ? null : query4.getString(columnIndex56);
                    videoItem.thoroughfare = query4.isNull(columnIndex57) ? null : query4.getString(columnIndex57);
                    videoItem.countryName = query4.isNull(columnIndex58) ? null : query4.getString(columnIndex58);
                    videoItem.clickTimes = query4.getInt(columnIndex59);
                    videoItem.label = query4.isNull(columnIndex60) ? null : query4.getString(columnIndex60);
                    videoItem.dateTaken = query4.getLong(columnIndex61);
                    videoItem.dateAdded = query4.getLong(columnIndex62);
                    videoItem.dateModified = query4.getLong(columnIndex63);
                    videoItem.mediaYear = query4.isNull(columnIndex64) ? null : query4.getString(columnIndex64);
                    videoItem.mediaMonth = query4.isNull(columnIndex65) ? null : query4.getString(columnIndex65);
                    videoItem.mediaDay = query4.isNull(columnIndex66) ? null : query4.getString(columnIndex66);
                    videoItem.mediaTimelineMonth = query4.isNull(columnIndex67) ? null : query4.getString(columnIndex67);
                    arrayList7.add(videoItem);
                }
                // Same cleanup as the image chunks: the cursor is closed and c() is called on both
                // paths, and any Throwable is rethrown.
                query4.close();
                of2.c();
                arrayList5.addAll(arrayList7);
            } catch (Throwable th2) {
                query4.close();
                of2.c();
                throw th2;
            }
        }
        // Copy the geo data onto the matching items
        ArrayList arrayList9 = new ArrayList();
        // Only images loaded from the database are considered, so provider ids that are absent
        // from ImageItem or that already have an address drop out here without notice.
        Iterator it5 = arrayList.iterator();
        while (it5.hasNext()) {
            MediaItem mediaItem = (ImageItem) it5.next();
            // Each loaded item came from a query on this map's ids, so the lookup normally finds
            // its record; the null check skips any item that has none.
            GeoRecord geoRecord = (GeoRecord) recordImageMap.get(mediaItem.id);
            if (geoRecord != null) {
                // Only latitude, longitude, address, admin (taken from adminArea), locality and
                // thoroughfare are copied; the record's countryName, subAdminArea, subLocality and
                // subThoroughfare are not written to the item.
                mediaItem.latitude = geoRecord.latitude;
                mediaItem.longitude = geoRecord.longitude;
                mediaItem.address = geoRecord.address;
                mediaItem.admin = geoRecord.adminArea;
                mediaItem.locality = geoRecord.locality;
                mediaItem.thoroughfare = geoRecord.thoroughfare;
                arrayList9.add(mediaItem);
            }
        }
        ArrayList arrayList10 = new ArrayList();
        if (!arrayList9.isEmpty()) {
            // Updates run only when something matched, and arrayList10 collects the images first,
            // then the videos below.
            dao.updateImageItems(arrayList9);
            arrayList10.addAll(arrayList9);
        }
        ArrayList arrayList11 = new ArrayList();
        Iterator it6 = arrayList5.iterator();
        while (it6.hasNext()) {
            MediaItem mediaItem2 = (VideoItem) it6.next();
            // Same lookup as for images, using the video map so that ids from the two tables never
            // mix.
            GeoRecord geoRecord2 = (GeoRecord) recordVideoMap.get(mediaItem2.id);
            if (geoRecord2 != null) {
                mediaItem2.latitude = geoRecord2.latitude;
                mediaItem2.longitude = geoRecord2.longitude;
                mediaItem2.address = geoRecord2.address;
                mediaItem2.admin = geoRecord2.adminArea;
                mediaItem2.locality = geoRecord2.locality;
                mediaItem2.thoroughfare = geoRecord2.thoroughfare;
                arrayList11.add(mediaItem2);
            }
        }
        if (!arrayList11.isEmpty()) {
            // Videos are written through their own DAO call and appended after the images in
            // arrayList10.
            dao.updateVideoItems(arrayList11);
            arrayList10.addAll(arrayList11);
        }
        // The flag is written even when nothing was updated, for example on API 28 or when the
        // permission is granted. On API 29 or later without ACCESS_MEDIA_LOCATION, the key is not
        // written.
        if (!isRequestRetry) {
            // apply queues the write without waiting for it to reach disk.
            SharedPreferences.Editor editor = AppPreferences.Companion.getInstance(context).preferences.edit();
            editor.putBoolean("key_geo_process_success", true);
            editor.apply();
        }
        // The repository is told only when at least one item changed, and it receives the images
        // followed by the videos in one list.
        if (!arrayList10.isEmpty()) {
            ((MediaRepository) manager.repository).notifyRecycled(arrayList10);
        }
        // Returns N8.o_2.a, the same value that k returns.
        return N8.o_2.a;
    }
}
