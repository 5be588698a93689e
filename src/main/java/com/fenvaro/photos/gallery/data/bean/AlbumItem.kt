package com.fenvaro.photos.gallery.data.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.media.AlbumItemCreator
import com.fenvaro.photos.id.R
import java.util.concurrent.atomic.AtomicInteger

/**
 * An album of the picker: a MediaStore bucket (albumId = bucket id) with its cover and counts.
 * Album id 6 stands for the album holding every item.
 */
class AlbumItem : Parcelable {

    @JvmField
    var albumId: Int = 0
    @JvmField
    var albumName: String? = null
    @JvmField
    var albumPath: String? = null
    @JvmField
    var displayName: String? = null
    @JvmField
    var imageCount: AtomicInteger = AtomicInteger(0)
    @JvmField
    var videoCount: AtomicInteger = AtomicInteger(0)
    @JvmField
    var selected: Boolean = false
    @JvmField
    var coverItem: MediaItem? = null

    var imageCounter: AtomicInteger
        get() = imageCount
        set(value) {
            imageCount = value
        }

    var videoCounter: AtomicInteger
        get() = videoCount
        set(value) {
            videoCount = value
        }

    constructor()

    /** Reads the name and cover; AlbumItemCreator reads the remaining fields after them. */
    constructor(parcel: Parcel) {
        displayName = parcel.readString()
        coverItem = parcel.readParcelable(MediaItem::class.java.classLoader)
    }

    val mediaCount: Int
        get() = imageCount.get() + videoCount.get()

    /** The album's shown name: the all-items album has its own label, others their bucket name. */
    fun getDisplayName(context: Context): String? {
        return if (albumId == ALL_ALBUM_ID) context.getString(R.string.gallery_album_all) else displayName
    }

    fun getTitle(context: Context): String? = getDisplayName(context)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeParcelable(coverItem, flags)
        parcel.writeInt(albumId)
        parcel.writeString(albumName)
        parcel.writeString(albumPath)
        parcel.writeInt(imageCount.get())
        parcel.writeInt(videoCount.get())
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object {
        const val ALL_ALBUM_ID = 6

        @JvmField
        val CREATOR: Parcelable.Creator<*> = AlbumItemCreator()
    }
}
