/*
 * Reads every video row from the platform MediaStore, turns each row into a VideoItem, sorts the
 * results and installs them as the repository's video list. invoke makes a fresh job through
 * create and runs invokeSuspend at once on the calling thread, so the query blocks that thread.
 * When the query fails or returns no cursor, videoItems is left as it was.
 */
package app.gallery.recycle;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.VideoItemCreator;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.Collections;

public final class LoadVideosJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository host;

    public LoadVideosJob(MediaRepository host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        LoadVideosJob job = (LoadVideosJob) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of s is dropped; k always hands back Unit.INSTANCE.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadVideosJob(this.host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cursor cursor;
        VideoItem videoItem;
        ResultKt.throwOnFailure(obj);
        try {
            ContentResolver contentResolver = this.host.contentResolver;
            Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Rows arrive newest datetaken first, with _id breaking ties. Any exception from the
            // query is printed and treated as a missing cursor, so no list is replaced.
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
                    // Rows that fromCursor cannot turn into an item come back as null and are
                    // skipped, so the list can be shorter than the cursor's row count.
                    if(videoItem == null) {
                        continue;
                    } else {
                        arrayList.add(videoItem);
                    }
                }
            }
            VideoItem.idColumn = -1;
            VideoItem.titleColumn = -1;
            VideoItem.displayNameColumn = -1;
            VideoItem.mimeTypeColumn = -1;
            VideoItem.bucketIdColumn = -1;
            VideoItem.bucketNameColumn = -1;
            VideoItem.dateTakenColumn = -1;
            VideoItem.dateAddedColumn = -1;
            VideoItem.dateModifiedColumn = -1;
            VideoItem.widthColumn = -1;
            VideoItem.heightColumn = -1;
            VideoItem.resolutionColumn = -1;
            VideoItem.durationColumn = -1;
            VideoItem.sizeColumn = -1;
            VideoItem.dataColumn = -1;
            VideoItem.latitudeColumn = -1;
            VideoItem.longitudeColumn = -1;
            // Collections.sort is stable, so items that DEFAULT_COMPARATOR ranks as equal keep the
            // query order, with the newest datetaken first.
            Collections.sort(arrayList, MediaItem.DEFAULT_COMPARATOR);
            // A new list replaces videoItems by reference; the old list object is not touched, so
            // anyone still holding it sees the old contents.
            mediaRepository.videoItems = arrayList;
            cursor.close();
        }
        return Unit.INSTANCE;
    }
}
