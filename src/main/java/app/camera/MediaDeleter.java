/*
 * Deletes each listed media item for good: it looks up the item's featured copy by id, deletes the
 * file through MediaItem.delete, and only when that reports success removes the item's image or
 * video row and then its featured row. The returned list holds exactly the items whose file delete
 * succeeded, in input order. Every table change goes through the one MediaItemDao given at
 * construction, and the content resolver is passed per call.
 */
package app.camera;

import android.content.ContentResolver;
import android.util.Log;

import app.media.dao.MediaItemDao;

import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes media for good: the file through its MediaStore row, then its rows in the media tables
 * (with its featured copy). Moved out of the merged app.camera.TaskDispatcher (its kind 6).
 */
public final class MediaDeleter {
    public final MediaItemDao database;

    public MediaDeleter(MediaItemDao database) {
        this.database = database;
    }

    /**
     * Elements of deletingMediaItems are cast to MediaItem, so any other element type throws
     * ClassCastException, which is not caught; an empty list returns an empty result.
     */
    public ArrayList<MediaItem> deleteMediaForever(
            List deletingMediaItems,
            Object progressListener,
            ContentResolver contentResolver
    ) {

        Intrinsics.checkNotNullParameter(deletingMediaItems, "deletingMediaItems");
        ArrayList<MediaItem> deletedMediaItems = new ArrayList<>();
        if (progressListener != null) {
            deletingMediaItems.size();
        }
        try {
            for (Object o : deletingMediaItems) {
                MediaItem mediaItem = (MediaItem) o;
                // Holds the featured row that shares the item's id, if any; it stays null for
                // items that are neither ImageItem nor VideoItem, so those never lose a featured
                // row.
                MediaItem relatedFeaturedItem = null;
                MediaItem bean = mediaItem;

                MediaItemDao database = this.database;
                boolean isImage = bean instanceof ImageItem;
                if (isImage) {
                    // The featured copy is read before the file is removed, so it is found
                    // whichever way delete(contentResolver) turns out.
                    relatedFeaturedItem = database.getFeaturedImageItem(bean.id);
                } else if (bean instanceof VideoItem) {
                    relatedFeaturedItem = database.getFeaturedVideoItem(bean.id);
                }
                // A false result leaves both table rows in place and keeps the item out of the
                // result, so the caller can tell which items survived.
                boolean removed = bean.delete(contentResolver);
                if (removed) {
                    if (isImage) {
                        ImageItem image = (ImageItem) bean;
                        // Each table delete runs in its own transaction (the DAO's batch delete).
                        database.deleteImageItems(new ArrayList(Collections.singletonList(image)));
                    } else if (bean instanceof VideoItem) {
                        VideoItem video = (VideoItem) bean;
                        database.deleteVideoItems(new ArrayList(Collections.singletonList(video)));
                    }
                    if (relatedFeaturedItem != null) {
                        if (relatedFeaturedItem instanceof FeaturedImageItem) {
                            FeaturedImageItem featuredImage = (FeaturedImageItem) relatedFeaturedItem;
                            database.deleteFeaturedImageItems(new ArrayList(Collections.singletonList(featuredImage)));
                        } else if (relatedFeaturedItem instanceof FeaturedVideoItem) {
                            FeaturedVideoItem featuredVideo = (FeaturedVideoItem) relatedFeaturedItem;
                            database.deleteFeaturedVideoItems(new ArrayList(Collections.singletonList(featuredVideo)));
                        }
                    }
                    // The caller's own object is recorded, not a reloaded row, so it can be
                    // matched against the caller's list.
                    deletedMediaItems.add(mediaItem);
                }

            }
        } catch (ConcurrentModificationException e) {
            // Only a ConcurrentModificationException while iterating is caught: the loop stops
            // there and the items already deleted are still returned, while any other exception
            // reaches the caller.
            Log.e("DeleteProcessor", "deleteMediaForever: " + e);
        }
        // The completion callback of the other app version (its GalleryFragment's main handler) is
        // not part of this one: callers reload through the repository.
        return deletedMediaItems;
    }
}
