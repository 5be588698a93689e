/*
 * Rebuilds a TimeLineGroupItem from a Parcel, reading the group fields after the
 * TimeLineGroupItem(parcel) constructor has run.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem;

public final class TimeLineGroupItemCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new TimeLineGroupItem[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        TimeLineGroupItem timeLineGroupItem = new TimeLineGroupItem(parcel);
        timeLineGroupItem.itemType = 2;
        // The read order must match the writer: item type, child count, then the selected and
        // expanded flags, each true only when it is 1.
        timeLineGroupItem.itemType = parcel.readInt();
        timeLineGroupItem.childCount = parcel.readInt();
        timeLineGroupItem.selected = parcel.readInt() == 1;
        timeLineGroupItem.expanded = parcel.readInt() == 1;
        return timeLineGroupItem;
    }
}
