package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of FeaturedVideoItem: a video picked for the featured list, with the year it is shown
 * under.
 */
class FeaturedVideoItem : VideoItem {

    @JvmField
    var featuredYear: String? = null

    constructor(id: Int) : super(id)

    constructor(parcel: Parcel) : super(parcel) {
        featuredYear = parcel.readString()
    }

    /** A featured copy of the video, with all its columns. */
    constructor(other: VideoItem) : super(other) {
        if (other is FeaturedVideoItem) {
            featuredYear = other.featuredYear
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(featuredYear)
    }

    companion object CREATOR : Parcelable.Creator<FeaturedVideoItem> {
        override fun createFromParcel(parcel: Parcel): FeaturedVideoItem = FeaturedVideoItem(parcel)

        override fun newArray(size: Int): Array<FeaturedVideoItem?> = arrayOfNulls(size)
    }
}
