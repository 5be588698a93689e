package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of CacheVideoItem: the cached copy of an album's video rows, read back per bucket.
 */
class CacheVideoItem : VideoItem {

    constructor(id: Int) : super(id)

    constructor(parcel: Parcel) : super(parcel)

    constructor(other: VideoItem) : super(other)

    companion object CREATOR : Parcelable.Creator<CacheVideoItem> {
        override fun createFromParcel(parcel: Parcel): CacheVideoItem = CacheVideoItem(parcel)

        override fun newArray(size: Int): Array<CacheVideoItem?> = arrayOfNulls(size)
    }
}
