/*
 * Rebuilds a MediaItem from a parcel by reading its nine fields in sequence straight into the
 * constructor; newArray lets lists of items, such as an album's children, be read back.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import fenvaro.gallery.selector.data.MediaItem;

/** Reads a selector MediaItem in the order its writeToParcel writes it. */
public final class MediaItemCreator implements Parcelable.Creator<MediaItem> {
    @Override
    public MediaItem createFromParcel(Parcel parcel) {
        // The reads are positional and typed, so order and types must match what was written
        // exactly; a single mismatch misreads every field after it.
        long id = parcel.readLong();
        String path = parcel.readString();
        long bucketId = parcel.readLong();
        String bucketName = parcel.readString();
        String mimeType = parcel.readString();
        int width = parcel.readInt();
        int height = parcel.readInt();
        int size = parcel.readInt();
        long dateAdded = parcel.readLong();
        return new MediaItem(id, path, bucketId, bucketName, mimeType, width, height, size, dateAdded);
    }

    @Override
    public MediaItem[] newArray(int size) {
        return new MediaItem[size];
    }
}
