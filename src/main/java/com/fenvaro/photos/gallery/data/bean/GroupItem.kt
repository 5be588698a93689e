/*
 * A parcelable timeline header whose only state is groupId; the parcel constructor, writeToParcel,
 * the copy constructor and clone all carry just that int.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable
import app.media.AbstractMediaItem

/**
 * A header of the grid (a timeline group); groupId is its stable adapter id.
 */
open class GroupItem : AbstractMediaItem, Parcelable, Cloneable {

    @JvmField
    var groupId: Int = 0

    constructor()

    constructor(parcel: Parcel) {
        groupId = parcel.readInt()
    }

    constructor(other: GroupItem) {
        groupId = other.groupId
    }

    /**
     * clone goes through the copy constructor, so it returns a plain GroupItem.
     */
    public override fun clone(): Any = GroupItem(this)

    override fun describeContents(): Int = 0

    /**
     * Writes one int, matching the single readInt of the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupId)
    }

    companion object CREATOR : Parcelable.Creator<GroupItem> {
        override fun createFromParcel(parcel: Parcel): GroupItem = GroupItem(parcel)

        override fun newArray(size: Int): Array<GroupItem?> = arrayOfNulls(size)
    }
}
