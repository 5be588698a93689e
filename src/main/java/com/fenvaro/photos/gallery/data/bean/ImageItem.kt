/*
 * Adds an orientation to MediaItem's shared columns: it is parcelled after those fields, feeds
 * rotation and takes part in equals. The companion object recreates items from parcels. It also
 * holds the MediaStore projection and the column positions that ImageItemCreator uses when reading
 * cursor rows.
 */
package com.fenvaro.photos.gallery.data.bean

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import app.media.ImageItemCreator

/**
 * An image row: the shared media columns plus its orientation (0, 90, 180 or 270 degrees).
 */
open class ImageItem : MediaItem {

    @JvmField
    var orientation: Int = 0

    /** The rotation the viewer applies, the image's orientation in degrees. */
    override val rotation: Int
        get() = orientation

    constructor(id: Int) : super(id)

    /**
     * Reads only MediaItem's fields; orientation is read afterwards by createFromParcel, or by
     * subclass constructors such as FeaturedImageItem's, before its featuredYear.
     */
    constructor(parcel: Parcel) : super(parcel)

    constructor(other: ImageItem) : super(other) {
        orientation = other.orientation
    }

    /**
     * The image's MediaStore row: for example, id 42 becomes the external images uri with 42
     * appended.
     */
    override val contentUri: Uri
        get() = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())

    /**
     * CacheImageItem and FeaturedImageItem override copy, so their copies keep their own type.
     */
    override fun copy(): MediaItem = ImageItem(this)

    /** Orientation follows the shared fields, as ImageItemCreator reads it. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the reads: MediaItem's fields, then orientation, then any
        // subclass field such as featuredYear.
        super.writeToParcel(parcel, flags)
        parcel.writeInt(orientation)
    }

    override fun equals(other: Any?): Boolean {
        // Items with different orientations are never equal; otherwise MediaItem.equals decides,
        // and it also requires the same class.
        if (other is ImageItem && orientation != other.orientation) {
            return false
        }
        return super.equals(other)
    }

    /**
     * Equal items share an id, so hashing by MediaItem's id stays consistent with the added
     * orientation check.
     */
    override fun hashCode(): Int = super.hashCode()

    companion object CREATOR : Parcelable.Creator<ImageItem> {

        /** The MediaStore columns read by ImageItemCreator.fromCursor; location only below Q. */
        @JvmField
        val PROJECTION: Array<String> = mutableListOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.TITLE,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.ImageColumns.ORIENTATION,
        ).apply {
            // From Q on the projection has 14 columns; below Q, latitude and longitude make it 16.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(MediaStore.Images.ImageColumns.LATITUDE)
                add(MediaStore.Images.ImageColumns.LONGITUDE)
            }
        }.toTypedArray()

        /** Column positions cached by ImageItemCreator; -1 until looked up. */
        @JvmField var idColumn = -1
        @JvmField var titleColumn = -1
        @JvmField var displayNameColumn = -1
        @JvmField var mimeTypeColumn = -1
        @JvmField var dataColumn = -1
        @JvmField var bucketIdColumn = -1
        @JvmField var bucketNameColumn = -1
        @JvmField var dateTakenColumn = -1
        @JvmField var dateAddedColumn = -1
        @JvmField var dateModifiedColumn = -1
        @JvmField var sizeColumn = -1
        @JvmField var widthColumn = -1
        @JvmField var heightColumn = -1
        @JvmField var orientationColumn = -1
        @JvmField var latitudeColumn = -1
        @JvmField var longitudeColumn = -1

        /** The image of the cursor's current row, or null when the row can't be read. */
        fun fromCursor(cursor: Cursor): ImageItem? = ImageItemCreator.fromCursor(cursor)

        override fun createFromParcel(parcel: Parcel): ImageItem {
            val imageItem = ImageItem(parcel)
            // Orientation follows the shared fields in the parcel, so it is read after the
            // constructor has consumed them.
            imageItem.orientation = parcel.readInt()
            return imageItem
        }

        override fun newArray(size: Int): Array<ImageItem?> = arrayOfNulls(size)
    }
}
