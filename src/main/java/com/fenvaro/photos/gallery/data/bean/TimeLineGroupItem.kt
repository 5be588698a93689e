/*
 * Extends GroupItem with a view type, a sort position and first-in-group and last-in-group flags,
 * and carries them across a Parcel after GroupItem's own data.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable

class TimeLineGroupItem : GroupItem {

    @JvmField
    var viewType = 0

    var sortIndex = 0

    var isFirstInGroup = false
    var isLastInGroup = false

    constructor(parcel: Parcel) : super(parcel) {
        viewType = parcel.readInt()
        sortIndex = parcel.readInt()
        isFirstInGroup = parcel.readInt() != 0
        isLastInGroup = parcel.readInt() != 0
    }

    constructor(item: GroupItem) : super(item)

    /**
     * The copy starts with this class's own fields at their defaults: sortIndex is 0 and both
     * flags are false. viewType is then forced to 2.
     */
    override fun clone(): Any {
        return TimeLineGroupItem(this).apply {
            viewType = 2
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(viewType)
        parcel.writeInt(sortIndex)
        // Booleans are written as 1 or 0 and read back by checking for nonzero.
        parcel.writeInt(if (isFirstInGroup) 1 else 0)
        parcel.writeInt(if (isLastInGroup) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TimeLineGroupItem> {
        override fun createFromParcel(parcel: Parcel): TimeLineGroupItem {
            return TimeLineGroupItem(parcel)
        }

        override fun newArray(size: Int): Array<TimeLineGroupItem?> {
            return arrayOfNulls(size)
        }
    }
}
