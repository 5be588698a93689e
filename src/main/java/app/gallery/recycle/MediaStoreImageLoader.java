/*
 * Loads every image row from MediaStore's external images table into ImageItem objects and
 * publishes them, sorted by MediaItem.COMPARATOR, as the owner's imageItems list. invoke builds a
 * fresh instance through create and runs invokeSuspend on it at once, so the load finishes inside
 * that call. Rows that ImageItemCreator.fromCursor turns into null are dropped, and afterwards the
 * static column-index fields on ImageItem are set back to -1. If the query throws or returns null,
 * imageItems keeps its previous value.
 */
package app.gallery.recycle;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.ArrayList;
import java.util.Collections;

import app.media.ImageItemCreator;

public final class MediaStoreImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository owner;

    public MediaStoreImageLoader(MediaRepository mediaRepository, Continuation continuation) {
        super(2, continuation);
        this.owner = mediaRepository;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((MediaStoreImageLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new MediaStoreImageLoader(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContentResolver contentResolver = this.owner.contentResolver;
        Cursor cursor = null;
        try {
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Rows come with the newest datetaken first, and ties go to the larger _id. Because
            // Collections.sort is stable, items that the comparator treats as equal keep this
            // order after the later sort.
            cursor = contentResolver.query(contentUri, ImageItem.PROJECTION, null, null, "datetaken DESC, _id DESC");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (cursor != null) {
            MediaRepository mediaRepository = this.owner;
            ArrayList imageList = new ArrayList();
            while (cursor.moveToNext()) {
                ImageItem createItemFromCursor = ImageItemCreator.fromCursor(cursor);
                if (createItemFromCursor != null) {
                    imageList.add(createItemFromCursor);
                }
            }
            // Reset the cached column indices for the next query
            ImageItem.idColumn = -1;
            ImageItem.titleColumn = -1;
            ImageItem.displayNameColumn = -1;
            ImageItem.mimeTypeColumn = -1;
            ImageItem.widthColumn = -1;
            ImageItem.heightColumn = -1;
            ImageItem.sizeColumn = -1;
            ImageItem.dataColumn = -1;
            ImageItem.bucketIdColumn = -1;
            ImageItem.bucketNameColumn = -1;
            ImageItem.dateTakenColumn = -1;
            ImageItem.dateAddedColumn = -1;
            ImageItem.dateModifiedColumn = -1;
            ImageItem.orientationColumn = -1;
            Collections.sort(imageList, MediaItem.COMPARATOR);
            // The whole list is replaced, so a query with no rows still publishes an empty list.
            mediaRepository.imageItems = imageList;
            cursor.close();
        }
        return Unit.INSTANCE;
    }
}
