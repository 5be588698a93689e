/*
 * Turns MediaStore image rows and parcels into ImageItem objects. fromCursor first calls
 * cacheColumnIndices, which keeps each column position in static fields of ImageItem. It then
 * reads the current row and fills a missing modification time and size from the file on disk. When
 * no date taken is stored it derives one, and for rotated images it swaps width and height. Cursor
 * errors are logged through DpiFormatter.log and turn into a null result, while createFromParcel
 * and newArray serve the Parcelable contract.
 */
package app.media;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.ImageItem;

import r9.DpiFormatter;

import java.io.File;

public final class ImageItemCreator implements Parcelable.Creator {
    /**
     * Reads only the row the cursor currently points at, so the caller must position it first. For
     * the four caught exception types it returns null instead of throwing.
     */
    public static ImageItem fromCursor(Cursor cursor) {
        String str;
        try {
            cacheColumnIndices(cursor);
            int id = cursor.getInt(ImageItem.idColumn);
            String title = cursor.getString(ImageItem.titleColumn);
            String displayName = cursor.getString(ImageItem.displayNameColumn);
            String mimeType = cursor.getString(ImageItem.mimeTypeColumn);
            String path = cursor.getString(ImageItem.dataColumn);
            int bucketId = cursor.getInt(ImageItem.bucketIdColumn);
            String bucketName = cursor.getString(ImageItem.bucketNameColumn);
            long dateTaken = cursor.getLong(ImageItem.dateTakenColumn);
            long dateAdded = cursor.getLong(ImageItem.dateAddedColumn);
            long dateModified = cursor.getLong(ImageItem.dateModifiedColumn);
            int size = cursor.getInt(ImageItem.sizeColumn);
            int width = cursor.getInt(ImageItem.widthColumn);
            int height = cursor.getInt(ImageItem.heightColumn);
            int orientation = cursor.getInt(ImageItem.orientationColumn);
            // A null path skips both file-based fallbacks, leaving dateModified and size as the
            // cursor gave them.
            if (path != null) {
                File file = new File(path);
                // The fallback uses File.lastModified, which is in milliseconds. The cursor value
                // is kept as read, and the scaling below brings a shorter seconds value to the
                // same 13-digit form.
                if (dateModified == 0 && file.exists()) {
                    dateModified = file.lastModified();
                }
                if (size <= 0) {
                    // The cast to int keeps only the low 32 bits of the file length.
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
            // rotated by 90 or 270 degrees: swap the dimensions
            if ((orientation / 90) % 2 == 1) {
                int rotatedWidth = height;
                height = width;
                width = rotatedWidth;
            }
            ImageItem imageItem = new ImageItem(id);
            imageItem.title = title;
            imageItem.displayName = displayName;
            imageItem.mimeType = mimeType;
            imageItem.bucketId = bucketId;
            imageItem.bucketDisplayName = bucketName;
            imageItem.dateTaken = dateTaken;
            imageItem.dateAdded = dateAdded;
            imageItem.dateModified = dateModified;
            imageItem.width = width;
            imageItem.height = height;
            imageItem.orientation = orientation;
            imageItem.size = size;
            imageItem.path = path;
            // Location is read only below API 29, matching cacheColumnIndices, which resolves
            // those columns only there. Otherwise latitude and longitude keep whatever the
            // ImageItem constructor set.
            if (Build.VERSION.SDK_INT < 29) {
                imageItem.latitude = cursor.getDouble(ImageItem.latitudeColumn);
                imageItem.longitude = cursor.getDouble(ImageItem.longitudeColumn);
            }
            return imageItem;
        } catch (IllegalStateException e) {
            str = "IllegalStateException ";
            DpiFormatter.log(str, e.getMessage(), "msg");
            return null;
        } catch (CursorIndexOutOfBoundsException e) {
            str = "CursorIndexOutOfBoundsException  ";
            DpiFormatter.log(str, e.getMessage(), "msg");
            return null;
        } catch (NullPointerException e) {
            str = "NullPointerException ";
            DpiFormatter.log(str, e.getMessage(), "msg");
            return null;
        } catch (ArrayIndexOutOfBoundsException e) {
            str = "ArrayIndexOutOfBoundsException ";
            DpiFormatter.log(str, e.getMessage(), "msg");
            return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new ImageItem[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Orientation is read after ImageItem(parcel) has run, so the writer must put it after
        // whatever that constructor reads.
        ImageItem imageItem = new ImageItem(parcel);
        imageItem.orientation = parcel.readInt();
        return imageItem;
    }

    /**
     * A position is looked up only while its static field is still -1, so the first cursor that
     * has the column fixes it for all later calls. Every cursor passed in must therefore share the
     * same column layout. A column missing from the cursor stays -1 and is looked up again on the
     * next call.
     */
    public static void cacheColumnIndices(Cursor cursor) {
        if (ImageItem.idColumn == -1) {
            ImageItem.idColumn = cursor.getColumnIndex("_id");
        }
        if (ImageItem.titleColumn == -1) {
            ImageItem.titleColumn = cursor.getColumnIndex("title");
        }
        if (ImageItem.displayNameColumn == -1) {
            ImageItem.displayNameColumn = cursor.getColumnIndex("_display_name");
        }
        if (ImageItem.mimeTypeColumn == -1) {
            ImageItem.mimeTypeColumn = cursor.getColumnIndex("mime_type");
        }
        if (ImageItem.dataColumn == -1) {
            ImageItem.dataColumn = cursor.getColumnIndex("_data");
        }
        if (ImageItem.bucketIdColumn == -1) {
            ImageItem.bucketIdColumn = cursor.getColumnIndex("bucket_id");
        }
        if (ImageItem.bucketNameColumn == -1) {
            ImageItem.bucketNameColumn = cursor.getColumnIndex("bucket_display_name");
        }
        if (ImageItem.dateTakenColumn == -1) {
            ImageItem.dateTakenColumn = cursor.getColumnIndex("datetaken");
        }
        if (ImageItem.dateAddedColumn == -1) {
            ImageItem.dateAddedColumn = cursor.getColumnIndex("date_added");
        }
        if (ImageItem.dateModifiedColumn == -1) {
            ImageItem.dateModifiedColumn = cursor.getColumnIndex("date_modified");
        }
        if (ImageItem.sizeColumn == -1) {
            ImageItem.sizeColumn = cursor.getColumnIndex("_size");
        }
        if (ImageItem.widthColumn == -1) {
            ImageItem.widthColumn = cursor.getColumnIndex("width");
        }
        if (ImageItem.heightColumn == -1) {
            ImageItem.heightColumn = cursor.getColumnIndex("height");
        }
        if (ImageItem.orientationColumn == -1) {
            ImageItem.orientationColumn = cursor.getColumnIndex("orientation");
        }
        // Latitude and longitude are resolved only below API 29, the same condition under which
        // fromCursor reads them.
        if (Build.VERSION.SDK_INT < 29) {
            if (ImageItem.latitudeColumn == -1) {
                ImageItem.latitudeColumn = cursor.getColumnIndex("latitude");
            }
            if (ImageItem.longitudeColumn == -1) {
                ImageItem.longitudeColumn = cursor.getColumnIndex("longitude");
            }
        }
    }
}
