/*
 * Turns MediaStore video rows and parcels into VideoItem objects. fromCursor caches column
 * positions through cacheColumnIndices. It returns null for rows whose MIME type is video/mp2p or
 * whose display name has the extension mpg. Otherwise it reads the row, fills a missing
 * modification time and size from the file, and derives a date taken when none is stored. Only
 * IllegalStateException and CursorIndexOutOfBoundsException are caught and logged, and other
 * exceptions reach the caller. createFromParcel reads duration and resolution after the
 * VideoItem(parcel) constructor.
 */
package app.media;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.VideoItem;

import eb.FileNameUtil;
import r9.DpiFormatter;

import java.io.File;

public final class VideoItemCreator implements Parcelable.Creator {
    /**
     * Reads only the current cursor row. A null result comes both from filtered rows and from
     * caught cursor errors, so it does not tell the caller which case occurred.
     */
    public static VideoItem fromCursor(Cursor cursor) {
        String str;
        try {
            cacheColumnIndices(cursor);
            String mimeType = cursor.getString(VideoItem.mimeTypeColumn);
            String displayName = cursor.getString(VideoItem.displayNameColumn);
            // The comparison is exact and case-sensitive, and a null mimeType passes this check.
            if (!"video/mp2p".equals(mimeType)) {
                // reading a static field makes sure FileNameUtil is initialized
                int initFlag = FileNameUtil.initFlag;
                String extension;
                // A null display name gives a null extension, which does not equal "mpg", so the
                // row is still read.
                if (displayName == null) {
                    extension = null;
                } else {
                    // Example: "clip.mpg" has its last dot at index 4, giving extension "mpg" and
                    // a null result. "notes" has no dot and gets "".
                    int dotIndex = displayName.lastIndexOf('.');
                    // a dot before the last path separator does not start an extension
                    if (FileNameUtil.indexOfLastSeparator(displayName) > dotIndex) {
                        dotIndex = -1;
                    }
                    if (dotIndex == -1) {
                        extension = "";
                    } else {
                        extension = displayName.substring(dotIndex + 1);
                    }
                }
                // The match is case-sensitive, so "CLIP.MPG" yields "MPG" and the row is kept.
                if (!"mpg".equals(extension)) {
                    int id = cursor.getInt(VideoItem.idColumn);
                    String path = cursor.getString(VideoItem.dataColumn);
                    String title = cursor.getString(VideoItem.titleColumn);
                    int bucketId = cursor.getInt(VideoItem.bucketIdColumn);
                    String bucketName = cursor.getString(VideoItem.bucketNameColumn);
                    long dateTaken = cursor.getLong(VideoItem.dateTakenColumn);
                    long dateAdded = cursor.getLong(VideoItem.dateAddedColumn);
                    long dateModified = cursor.getLong(VideoItem.dateModifiedColumn);
                    int size = cursor.getInt(VideoItem.sizeColumn);
                    int width = cursor.getInt(VideoItem.widthColumn);
                    int height = cursor.getInt(VideoItem.heightColumn);
                    String resolution = cursor.getString(VideoItem.resolutionColumn);
                    long duration = cursor.getLong(VideoItem.durationColumn);
                    // A null path skips both fallbacks. The int cast of file.length() keeps only
                    // the low 32 bits.
                    if (path != null) {
                        File file = new File(path);
                        if (dateModified == 0 && file.exists()) {
                            dateModified = file.lastModified();
                        }
                        if (size <= 0) {
                            size = (int) file.length();
                        }
                    }
                    if (dateTaken <= 0) {
                        // scale the modification time up to a 13-digit value
                        int length = 13 - String.valueOf(dateModified).length();
                        if (length > 0) {
                            dateTaken = dateModified * ((long) Math.pow(10.0d, (double) length));
                        } else if (length == 0) {
                            dateTaken = dateModified;
                        }
                    }
                    // No orientation is read for videos, so width and height are stored exactly as
                    // the cursor gives them.
                    VideoItem videoItem = new VideoItem(id);
                    videoItem.title = title;
                    videoItem.displayName = displayName;
                    videoItem.mimeType = mimeType;
                    videoItem.bucketId = bucketId;
                    videoItem.bucketDisplayName = bucketName;
                    videoItem.dateTaken = dateTaken;
                    videoItem.dateAdded = dateAdded;
                    videoItem.dateModified = dateModified;
                    videoItem.width = width;
                    videoItem.height = height;
                    videoItem.resolution = resolution;
                    // Location is read only below API 29, the only case where cacheColumnIndices
                    // resolves those columns.
                    if (Build.VERSION.SDK_INT < 29) {
                        videoItem.latitude = cursor.getDouble(VideoItem.latitudeColumn);
                        videoItem.longitude = cursor.getDouble(VideoItem.longitudeColumn);
                    }
                    videoItem.duration = duration;
                    videoItem.size = size;
                    videoItem.path = path;
                    return videoItem;
                }
            }
            return null;
        } catch (IllegalStateException e) {
            str = "IllegalStateException ";
            DpiFormatter.log(str, e.getMessage(), "msg");
            return null;
        } catch (CursorIndexOutOfBoundsException e) {
            str = "CursorIndexOutOfBoundsException  ";
            DpiFormatter.log(str, e.getMessage(), "msg");
            return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoItem[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Duration and then resolution are read after VideoItem(parcel) has run, so the writer
        // must put them in that order after that constructor's fields.
        VideoItem videoItem = new VideoItem(parcel);
        videoItem.duration = parcel.readLong();
        videoItem.resolution = parcel.readString();
        return videoItem;
    }

    /**
     * Each position is resolved once, from the first cursor that has the column, and reused for
     * every later cursor, so all cursors must share one column layout. Compared with images, the
     * extra columns here are resolution and duration.
     */
    public static void cacheColumnIndices(Cursor cursor) {
        if (VideoItem.idColumn == -1) {
            VideoItem.idColumn = cursor.getColumnIndex("_id");
        }
        if (VideoItem.titleColumn == -1) {
            VideoItem.titleColumn = cursor.getColumnIndex("title");
        }
        if (VideoItem.displayNameColumn == -1) {
            VideoItem.displayNameColumn = cursor.getColumnIndex("_display_name");
        }
        if (VideoItem.mimeTypeColumn == -1) {
            VideoItem.mimeTypeColumn = cursor.getColumnIndex("mime_type");
        }
        if (VideoItem.dataColumn == -1) {
            VideoItem.dataColumn = cursor.getColumnIndex("_data");
        }
        if (VideoItem.bucketIdColumn == -1) {
            VideoItem.bucketIdColumn = cursor.getColumnIndex("bucket_id");
        }
        if (VideoItem.bucketNameColumn == -1) {
            VideoItem.bucketNameColumn = cursor.getColumnIndex("bucket_display_name");
        }
        if (VideoItem.dateTakenColumn == -1) {
            VideoItem.dateTakenColumn = cursor.getColumnIndex("datetaken");
        }
        if (VideoItem.dateAddedColumn == -1) {
            VideoItem.dateAddedColumn = cursor.getColumnIndex("date_added");
        }
        if (VideoItem.dateModifiedColumn == -1) {
            VideoItem.dateModifiedColumn = cursor.getColumnIndex("date_modified");
        }
        if (VideoItem.sizeColumn == -1) {
            VideoItem.sizeColumn = cursor.getColumnIndex("_size");
        }
        if (VideoItem.widthColumn == -1) {
            VideoItem.widthColumn = cursor.getColumnIndex("width");
        }
        if (VideoItem.heightColumn == -1) {
            VideoItem.heightColumn = cursor.getColumnIndex("height");
        }
        if (VideoItem.resolutionColumn == -1) {
            VideoItem.resolutionColumn = cursor.getColumnIndex("resolution");
        }
        if (VideoItem.durationColumn == -1) {
            VideoItem.durationColumn = cursor.getColumnIndex("duration");
        }
        if (Build.VERSION.SDK_INT < 29) {
            if (VideoItem.latitudeColumn == -1) {
                VideoItem.latitudeColumn = cursor.getColumnIndex("latitude");
            }
            if (VideoItem.longitudeColumn == -1) {
                VideoItem.longitudeColumn = cursor.getColumnIndex("longitude");
            }
        }
    }
}
