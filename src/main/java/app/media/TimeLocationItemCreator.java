/*
 * Rebuilds a TimeLocationItem from a Parcel. The fields are first reset to empty values. Then
 * name, year, month, day, count, an optional cover item and the timestamp are read in that order.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem;

import java.util.ArrayList;

public final class TimeLocationItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        TimeLocationItem timeLocationItem = new TimeLocationItem();
        timeLocationItem.locationName = null;
        timeLocationItem.year = 0;
        timeLocationItem.month = 0;
        timeLocationItem.day = 0;
        timeLocationItem.count = 0;
        timeLocationItem.coverItem = null;
        // The media list is never read from the parcel, so a restored item always starts with an
        // empty list.
        ArrayList arrayList = new ArrayList();
        timeLocationItem.mediaItems = arrayList;
        timeLocationItem.timestamp = 0;
        timeLocationItem.locationName = parcel.readString();
        timeLocationItem.year = parcel.readInt();
        timeLocationItem.month = parcel.readInt();
        timeLocationItem.day = parcel.readInt();
        timeLocationItem.count = parcel.readInt();
        // A flag of 1 means a cover item follows as a nested Parcelable, read with MediaItem's
        // class loader. Any other value leaves coverItem null, and the timestamp is read next.
        if (parcel.readInt() == 1) {
            timeLocationItem.coverItem = (MediaItem) parcel.readParcelable(MediaItem.class.getClassLoader());
        }
        timeLocationItem.timestamp = parcel.readLong();
        return timeLocationItem;
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimeLocationItem[size];
    }
}
