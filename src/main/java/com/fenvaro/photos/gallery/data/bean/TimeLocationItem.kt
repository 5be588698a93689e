/*
 * Describes one time or place group of media: a title, total, image and video counts, a type code,
 * an optional cover, the media list and a total file size. Parceling writes the scalars and the
 * cover in a fixed order. A 1 or 0 flag marks whether a cover follows, so a null cover survives
 * the trip. mediaList is not carried through the Parcel.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable

class TimeLocationItem : Parcelable {

    var title: String? = null
    var count = 0
    var imageCount = 0
    var videoCount = 0
    var type = 0
    var cover: MediaItem? = null
    /**
     * Declared lateinit with no default, so it must be assigned before equals, hashCode or
     * toString read it. This includes an instance built from a Parcel.
     */
    lateinit var mediaList: List<MediaItem>

    var fileSize = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeLocationItem) return false

        if (title != other.title) return false
        if (count != other.count) return false
        if (imageCount != other.imageCount) return false
        if (videoCount != other.videoCount) return false
        if (type != other.type) return false
        if (cover != other.cover) return false
        if (mediaList != other.mediaList) return false
        if (fileSize != other.fileSize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + count
        result = 31 * result + imageCount
        result = 31 * result + videoCount
        result = 31 * result + type
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + mediaList.hashCode()
        result = 31 * result + fileSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeLocationItem(title=$title, count=$count, imageCount=$imageCount, videoCount=$videoCount, type=$type, cover=$cover, mediaList=$mediaList, fileSize=$fileSize)"
    }

    constructor(parcel: Parcel) {
        title = parcel.readString()
        count = parcel.readInt()
        imageCount = parcel.readInt()
        videoCount = parcel.readInt()
        type = parcel.readInt()
        // A flag of 1 means a cover follows. Any other value leaves cover null, and fileSize is
        // read next.
        if (parcel.readInt() == 1) {
            cover = parcel.readParcelable(MediaItem::class.java.classLoader)
        }
        fileSize = parcel.readLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(count)
        dest.writeInt(imageCount)
        dest.writeInt(videoCount)
        dest.writeInt(type)
        if (cover == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The flag must come before the cover so the reader knows whether to call
            // readParcelable.
            dest.writeParcelable(cover, flags)
        }
        dest.writeLong(fileSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeLocationItem> {
        override fun createFromParcel(parcel: Parcel): TimeLocationItem {
            return TimeLocationItem(parcel)
        }

        override fun newArray(size: Int): Array<TimeLocationItem?> {
            return arrayOfNulls(size)
        }
    }


}
