/*
 * Holds one album of media items with per-type counts and writes it to a Parcel. MediaAlbumCreator
 * reads it back, so it has to read the fields in this same order.
 */
package fenvaro.gallery.selector.data

import android.os.Parcel
import android.os.Parcelable

import creator.MediaAlbumCreator

data class MediaAlbum(
    val displayName: String,
    val path: String,
    val child: ArrayList<MediaItem>,
    var imageCount: Int = 0,
    var videoCount: Int = 0
):Parcelable {

    /**
     * Field order here is the parcel format: display name, path, item list, image count, then
     * video count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(path)
        parcel.writeTypedList(child)
        parcel.writeInt(imageCount)
        parcel.writeInt(videoCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MediaAlbum(displayName='$displayName', path='$path', child=$child, imageCount=$imageCount, videoCount=$videoCount)"
    }

    companion object {
        @JvmField
        val CREATOR = MediaAlbumCreator()
    }
}
