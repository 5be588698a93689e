/*
 * Describes one media entry by id, path, bucket, MIME type, dimensions, size and date added. It
 * supplies parcel, equality and hashing behavior that subclasses cannot change, because each
 * override is final. Unparceling goes through MediaItemCreator, which has to mirror the write
 * order.
 */
package fenvaro.gallery.selector.data

import android.os.Parcel
import android.os.Parcelable

import creator.MediaItemCreator

open class MediaItem(
    val id:Long,
    var path: String,
    val bucketId:Long,
    val bucketName:String,
    val mimeType: String,
    var width: Int,
    var height: Int,
    val size:Int,
    val dateAdded:Long
) : Parcelable {

    /**
     * Writes all nine constructor fields in declaration order. Path, width and height are var, so
     * the parcel captures their values at the moment of writing.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(path)
        parcel.writeLong(bucketId)
        parcel.writeString(bucketName)
        parcel.writeString(mimeType)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(size)
        parcel.writeLong(dateAdded)
    }

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain MediaItem
     * even when every field matches.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediaItem

        if (id != other.id) return false
        if (path != other.path) return false
        if (bucketId != other.bucketId) return false
        if (bucketName != other.bucketName) return false
        if (mimeType != other.mimeType) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (size != other.size) return false
        if (dateAdded != other.dateAdded) return false
        return true
    }

    /**
     * Combines the same nine fields that equals compares, so equal items hash alike. Path, width
     * and height can change, so mutating an item while it sits in a hash set or map key breaks its
     * lookup.
     */
    final override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + bucketId.hashCode()
        result = 31 * result + bucketName.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + size
        result = 31 * result + dateAdded.hashCode()
        return result
    }

    final override fun toString(): String {
        return "MediaImage(id=$id, path='$path', bucketId=$bucketId, bucketName='$bucketName', mimeType='$mimeType', width=$width, height=$height, size=$size)"
    }

    companion object {
        @JvmField
        val CREATOR = MediaItemCreator()
    }
}
