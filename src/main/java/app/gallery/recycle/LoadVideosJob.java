package app.gallery.recycle;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.VideoItemCreator;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads every external video from MediaStore and replaces the repository's videoItems with the
 * result.
 */
public final class LoadVideosJob extends T8.j_2 implements b9.c_2 {
    public final MediaRepository host;

    public LoadVideosJob(MediaRepository host, R8.c_2 continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        va.u_2 coroutineScope = (va.u_2) obj;
        LoadVideosJob job = (LoadVideosJob) q((R8.c_2) obj2, coroutineScope);
        N8.o_2 unit = N8.o_2.a;
        // The result of s is dropped; k always hands back N8.o_2.a.
        job.s(unit);
        return unit;
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        return new LoadVideosJob(this.host, continuation);
    }

    @Override
    public final Object s(Object obj) {
        Cursor cursor;
        VideoItem videoItem;
        N1.v_2.t(obj);
        try {
            ContentResolver contentResolver = this.host.contentResolver;
            Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Any failure from the query is printed and treated like a null cursor, so videoItems
            // then stays as it was.
            cursor = contentResolver.query(contentUri, VideoItem.PROJECTION, null, null, "datetaken DESC, _id DESC");
        } catch (Exception e10) {
            e10.printStackTrace();
            cursor = null;
        }
        if(cursor != null) {
            MediaRepository mediaRepository = this.host;
            ArrayList arrayList = new ArrayList();
            while(true) {
                if(!cursor.moveToNext()) {
                    break;
                } else {
                    videoItem = VideoItemCreator.fromCursor(cursor);
                    // Rows that fromCursor turns into null are skipped.
                    if(videoItem == null) {
                        continue;
                    } else {
                        arrayList.add(videoItem);
                    }
                }
            }
            // These column indexes are static and shared by every VideoItem. They are cleared once
            // this cursor is done, so none carry into a later query.
            VideoItem.idIndex = -1;
            VideoItem.titleIndex = -1;
            VideoItem.displayNameIndex = -1;
            VideoItem.mimeTypeIndex = -1;
            VideoItem.bucketIdIndex = -1;
            VideoItem.bucketDisplayNameIndex = -1;
            VideoItem.dateTakenIndex = -1;
            VideoItem.dateAddedIndex = -1;
            VideoItem.dateModifiedIndex = -1;
            VideoItem.widthIndex = -1;
            VideoItem.heightIndex = -1;
            VideoItem.resolutionIndex = -1;
            VideoItem.durationIndex = -1;
            VideoItem.sizeIndex = -1;
            VideoItem.dataIndex = -1;
            VideoItem.latitudeIndex = -1;
            VideoItem.longitudeIndex = -1;
            // The final order comes from DEFAULT_COMPARATOR, not from the SQL sort. An empty
            // cursor still replaces videoItems with an empty list.
            Collections.sort(arrayList, MediaItem.DEFAULT_COMPARATOR);
            mediaRepository.videoItems = arrayList;
            cursor.close();
        }
        return N8.o_2.a;
    }
}
