package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of FeaturedImageItem: an image picked for the featured list, with the year it is shown
 * under.
 */
class FeaturedImageItem : ImageItem {

    @JvmField
    var featuredYear: String? = null

    constructor(id: Int) : super(id)

    constructor(parcel: Parcel) : super(parcel) {
        orientation = parcel.readInt()
        featuredYear = parcel.readString()
    }

    /** A featured copy of the image, with all its columns. */
    constructor(other: ImageItem) : super(other) {
        if (other is FeaturedImageItem) {
            featuredYear = other.featuredYear
        }
    }

    override fun copy(): MediaItem = FeaturedImageItem(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(featuredYear)
    }

    companion object CREATOR : Parcelable.Creator<FeaturedImageItem> {
        override fun createFromParcel(parcel: Parcel): FeaturedImageItem = FeaturedImageItem(parcel)

        override fun newArray(size: Int): Array<FeaturedImageItem?> = arrayOfNulls(size)
    }
}
