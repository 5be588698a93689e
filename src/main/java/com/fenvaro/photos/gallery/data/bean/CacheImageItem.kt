package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of CacheImageItem: the cached copy of an album's image rows, read back per bucket.
 */
class CacheImageItem : ImageItem {

    constructor(id: Int) : super(id)

    constructor(parcel: Parcel) : super(parcel) {
        orientation = parcel.readInt()
    }

    constructor(other: ImageItem) : super(other)

    override fun copy(): MediaItem = CacheImageItem(this)

    companion object CREATOR : Parcelable.Creator<CacheImageItem> {
        override fun createFromParcel(parcel: Parcel): CacheImageItem = CacheImageItem(parcel)

        override fun newArray(size: Int): Array<CacheImageItem?> = arrayOfNulls(size)
    }
}
