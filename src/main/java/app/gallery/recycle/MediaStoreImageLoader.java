package app.gallery.recycle;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.ArrayList;
import java.util.Collections;

import app.media.ImageItemCreator;

/**
 * Loads every image from the shared media store and replaces the repository's imageItems list with
 * the result.
 */
public final class MediaStoreImageLoader extends T8.j_2 implements b9.c_2 {
    public final MediaRepository owner;

    public MediaStoreImageLoader(MediaRepository mediaRepository, R8.c_2 continuation) {
        super(2, continuation);
        this.owner = mediaRepository;
    }

    @Override
    public final Object k(Object coroutineScope, Object continuation) {
        ((MediaStoreImageLoader) q((R8.c_2) continuation, (va.u_2) coroutineScope)).s(N8.o_2.a);
        return N8.o_2.a;
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object coroutineScope) {
        return new MediaStoreImageLoader(this.owner, continuation);
    }

    @Override
    public final Object s(Object obj) {
        N1.v_2.t(obj);
        ContentResolver contentResolver = this.owner.contentResolver;
        Cursor cursor = null;
        try {
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // A failed query is logged and leaves cursor null, so imageItems keeps its previous
            // value.
            cursor = contentResolver.query(contentUri, ImageItem.PROJECTION, null, null, "datetaken DESC, _id DESC");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (cursor != null) {
            MediaRepository mediaRepository = this.owner;
            ArrayList imageList = new ArrayList();
            while (cursor.moveToNext()) {
                ImageItem createItemFromCursor = ImageItemCreator.fromCursor(cursor);
                // Rows the creator cannot turn into an item are skipped.
                if (createItemFromCursor != null) {
                    imageList.add(createItemFromCursor);
                }
            }
            // Reset the cached column indices for the next query
            ImageItem.idColumnIndex = -1;
            ImageItem.titleColumnIndex = -1;
            ImageItem.displayNameColumnIndex = -1;
            ImageItem.mimeTypeColumnIndex = -1;
            ImageItem.widthColumnIndex = -1;
            ImageItem.heightColumnIndex = -1;
            ImageItem.sizeColumnIndex = -1;
            ImageItem.dataColumnIndex = -1;
            ImageItem.bucketIdColumnIndex = -1;
            ImageItem.bucketDisplayNameColumnIndex = -1;
            ImageItem.dateTakenColumnIndex = -1;
            ImageItem.dateAddedColumnIndex = -1;
            ImageItem.dateModifiedColumnIndex = -1;
            ImageItem.orientationColumnIndex = -1;
            // The final order is the comparator's, whatever sort the query asked for. An empty
            // cursor yields an empty list.
            Collections.sort(imageList, MediaItem.COMPARATOR);
            mediaRepository.imageItems = imageList;
            cursor.close();
        }
        return N8.o_2.a;
    }
}
