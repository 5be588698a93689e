/*
 * Renames one media item everywhere it is stored. It first pairs the item with its base row
 * (source) and its featured row (companion): given a featured item, it loads the base image or
 * video by the same id, and given a base item, it loads that item's featured copy. It then updates
 * the MediaStore row, moves the file, and writes the renamed copy to the media tables and the new
 * path and name to the companion. MediaChangeObserver.selfChange is raised for the whole update,
 * and the method returns the renamed copy, or null when any step does not go through.
 */
package app.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import androidx.room.RoomDatabase;

import app.gallery.recycle.MediaChangeObserver;
import app.media.dao.MediaItemDao;
import app.util.MediaStorage;

import camera.DeleteOrUpdateAdapter;

import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Renames a media item: its MediaStore row, its file and its rows in the media tables (with its
 * featured copy). Moved out of the merged app.camera.MultiPurposeHelper (its kind 5).
 */
public final class MediaRenamer {
    public final MediaItemDao database;
    public final ContentResolver contentResolver;

    public MediaRenamer(MediaItemDao database, ContentResolver contentResolver) {
        this.database = database;
        this.contentResolver = contentResolver;
    }

    /**
     * Throws through checkNotNullParameter on a null argument. It returns null when no base row
     * exists for the id, when its path is null, when the MediaStore update changes no row, or when
     * any Exception is caught below.
     */
    public MediaItem renameMediaItem(MediaItem mediaItem, String newName, String newPath) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(newPath, "newPath");
        boolean isFeaturedImage = mediaItem instanceof FeaturedImageItem;
        MediaItemDao dao = this.database;
        int id = mediaItem.id;
        MediaItem renamed = null;
        MediaItem source;
        MediaItem companion;
        // For example, for a FeaturedImageItem with id 7, source is image row 7 from getImageItem,
        // and the featured item passed in becomes the companion.
        if (isFeaturedImage) {
            source = dao.getImageItem(id);
            companion = mediaItem;
        } else if (!(mediaItem instanceof FeaturedVideoItem)) {
            // A plain image or video looks up its own featured copy, and any other MediaItem type
            // gets no companion.
            companion = mediaItem instanceof ImageItem ? dao.getFeaturedImageItem(id) : mediaItem instanceof VideoItem ? dao.getFeaturedVideoItem(id) : null;
            source = mediaItem;
        } else {
            source = dao.getVideoItem(id);
            companion = mediaItem;
        }
        if (source != null) {
            String oldPath = source.path;
            if (oldPath != null) {
                File file = new File(oldPath);
                File file2 = new File(newPath);
                // The changes go into a copy, so source still holds the old name and path for the
                // restore below.
                MediaItem copy = source.copy();
                copy.path = newPath;
                copy.displayName = newName;
                ContentValues contentValues = new ContentValues();
                boolean isImage = copy instanceof ImageItem;
                if (isImage) {
                    contentValues.put("_display_name", newName);
                } else {
                    contentValues.put("_display_name", newName);
                }
                // The _data path column is written only when MediaStorage.isAndroid11OrLater is
                // false; from Android 11 on only the display name is sent.
                if (!MediaStorage.isAndroid11OrLater()) {
                    if (isImage) {
                        contentValues.put("_data", newPath);
                    } else {
                        contentValues.put("_data", newPath);
                    }
                }
                // The flag is cleared after the catch, so an Exception anywhere in the update
                // still resets it.
                MediaChangeObserver.selfChange = true;
                try {
                    ContentResolver resolver = this.contentResolver;
                    Uri uri = copy.getUri();
                    Intrinsics.checkNotNull(uri);
                    // At least one MediaStore row must change; a result of 0 skips the file and
                    // table work, and the method returns null.
                    if (resolver.update(uri, contentValues, null, null) > 0) {
                        // Before Android 11 a failed file move puts the old name and path back in
                        // the MediaStore row and throws, which the catch turns into a null result.
                        // On Android 11 and later a false renameTo is ignored and the tables are
                        // still updated.
                        if (!file.renameTo(file2) && !MediaStorage.isAndroid11OrLater()) {
                            ContentValues restoreValues = new ContentValues();
                            restoreValues.put("_display_name", source.displayName);
                            restoreValues.put("_data", oldPath);
                            resolver.update(uri, restoreValues, null, null);
                            throw new IllegalStateException("file move failed: " + newPath);
                        }
                        // The generated database is cast so the update adapters can run inside
                        // transactions managed here, each committed only if handle returns
                        // normally.
                        RoomDatabase database = (AppMediaDatabase_Impl) dao.database;
                        // The passed item's type, not source's, picks which table write runs.
                        if (mediaItem instanceof ImageItem) {
                            dao.updateImageItem((ImageItem) copy);
                        } else if (mediaItem instanceof VideoItem) {
                            VideoItem video = (VideoItem) copy;
                            database.assertNotMainThread();
                            database.beginTransaction();
                            try {
                                ((DeleteOrUpdateAdapter) dao.mediaItemDeleteAdapter).handle(video);
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }
                        }
                        // The companion takes the copy's new path and name before its featured
                        // table row is written.
                        if (companion != null) {
                            companion.path = copy.path;
                            companion.displayName = copy.displayName;
                            if (companion instanceof FeaturedImageItem) {
                                FeaturedImageItem featuredImage = (FeaturedImageItem) companion;
                                database.assertNotMainThread();
                                database.beginTransaction();
                                try {
                                    ((DeleteOrUpdateAdapter) dao.featuredImageDeleteAdapter).handle(featuredImage);
                                    database.setTransactionSuccessful();
                                } finally {
                                    database.endTransaction();
                                }
                            } else if (companion instanceof FeaturedVideoItem) {
                                FeaturedVideoItem featuredVideo = (FeaturedVideoItem) companion;
                                database.assertNotMainThread();
                                database.beginTransaction();
                                try {
                                    ((DeleteOrUpdateAdapter) dao.featuredVideoDeleteAdapter).handle(featuredVideo);
                                    database.setTransactionSuccessful();
                                } finally {
                                    database.endTransaction();
                                }
                            }
                        }
                        // Set only after the MediaStore row, the file and every table write have
                        // gone through, so an exception in any table write yields null even though
                        // the MediaStore row and the file were already changed.
                        renamed = copy;
                    }
                } catch (Exception e3) {
                    Log.i("RenameItemProcessor", "renameItem " + e3.getMessage());
                }
                MediaChangeObserver.selfChange = false;
            }
        }
        return renamed;
    }
}
