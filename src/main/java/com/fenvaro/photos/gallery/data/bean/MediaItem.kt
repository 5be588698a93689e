package com.fenvaro.photos.gallery.data.bean

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import app.cache.CacheKey
import app.media.AbstractMediaItem
import com.bumptech.glide.load.Key
import java.io.File

/**
 * One row of the media tables (ImageItem, VideoItem and their Featured/Cache copies): the
 * MediaStore columns plus the app's own state (favorite, private, recycle bin, address, label and
 * the timeline keys). The column names are those of the tables in AppMediaDatabase.
 */
abstract class MediaItem : AbstractMediaItem, Parcelable, Cloneable {

    @JvmField
    var id: Int = 0
    @JvmField
    var width: Int = 0
    @JvmField
    var height: Int = 0
    @JvmField
    var size: Int = 0
    @JvmField
    var path: String? = null
    @JvmField
    var bucketId: Int = 0
    @JvmField
    var bucketDisplayName: String? = null
    @JvmField
    var latitude: Double = 0.0
    @JvmField
    var longitude: Double = 0.0
    @JvmField
    var favorite: Boolean = false
    @JvmField
    var isPrivate: Boolean = false
    @JvmField
    var privatePath: String? = null
    @JvmField
    var recycled: Boolean = false
    @JvmField
    var recycledDate: Long = 0L
    @JvmField
    var recycleBinPath: String? = null
    @JvmField
    var address: String? = null
    @JvmField
    var admin: String? = null
    @JvmField
    var locality: String? = null
    @JvmField
    var thoroughfare: String? = null
    @JvmField
    var countryName: String? = null
    @JvmField
    var clickTimes: Int = 0
    @JvmField
    var label: String? = null
    @JvmField
    var mediaYear: String? = null
    @JvmField
    var mediaMonth: String? = null
    @JvmField
    var mediaDay: String? = null
    @JvmField
    var mediaTimelineMonth: String? = null

    /** The MediaStore id under the name the detail pages and diff callbacks use. */
    val mediaId: Int
        get() = id

    /** Items are grouped into albums by their MediaStore bucket. */
    val albumId: Int
        get() = bucketId

    var takenDate: Long
        get() = dateTaken
        set(value) {
            dateTaken = value
        }

    var isRecycled: Boolean
        get() = recycled
        set(value) {
            recycled = value
        }

    var isFavorite: Boolean
        get() = favorite
        set(value) {
            favorite = value
        }

    var recyclePath: String?
        get() = recycleBinPath
        set(value) {
            recycleBinPath = value
        }

    var bucketName: String?
        get() = bucketDisplayName
        set(value) {
            bucketDisplayName = value
        }

    /** The file path under MediaStore's column name (_data). */
    var data: String?
        get() = path
        set(value) {
            path = value
        }

    var dateTakenMillis: Long
        get() = dateTaken
        set(value) {
            dateTaken = value
        }

    var filePath: String?
        get() = path
        set(value) {
            path = value
        }

    /** A private or recycled item lives in the app's own folder, outside MediaStore. */
    val isLocalFile: Boolean
        get() = isPrivate || recycled

    val isInMediaStore: Boolean
        get() = !isLocalFile

    val localPath: String?
        get() = if (recycled) recycleBinPath else if (isPrivate) privatePath else path

    constructor(id: Int) : super() {
        this.id = id
    }

    constructor(parcel: Parcel) : super() {
        id = parcel.readInt()
        title = parcel.readString()
        displayName = parcel.readString()
        mimeType = parcel.readString()
        width = parcel.readInt()
        height = parcel.readInt()
        size = parcel.readInt()
        path = parcel.readString()
        bucketId = parcel.readInt()
        bucketDisplayName = parcel.readString()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        favorite = parcel.readInt() == 1
        isPrivate = parcel.readInt() == 1
        privatePath = parcel.readString()
        recycled = parcel.readInt() == 1
        recycledDate = parcel.readLong()
        recycleBinPath = parcel.readString()
        address = parcel.readString()
        admin = parcel.readString()
        locality = parcel.readString()
        thoroughfare = parcel.readString()
        countryName = parcel.readString()
        clickTimes = parcel.readInt()
        label = parcel.readString()
        dateTaken = parcel.readLong()
        dateAdded = parcel.readLong()
        dateModified = parcel.readLong()
        mediaYear = parcel.readString()
        mediaMonth = parcel.readString()
        mediaDay = parcel.readString()
        mediaTimelineMonth = parcel.readString()
    }

    constructor(other: MediaItem) : super() {
        id = other.id
        title = other.title
        displayName = other.displayName
        mimeType = other.mimeType
        dataPath = other.dataPath
        width = other.width
        height = other.height
        size = other.size
        path = other.path
        bucketId = other.bucketId
        bucketDisplayName = other.bucketDisplayName
        latitude = other.latitude
        longitude = other.longitude
        favorite = other.favorite
        isPrivate = other.isPrivate
        privatePath = other.privatePath
        recycled = other.recycled
        recycledDate = other.recycledDate
        recycleBinPath = other.recycleBinPath
        address = other.address
        admin = other.admin
        locality = other.locality
        thoroughfare = other.thoroughfare
        countryName = other.countryName
        clickTimes = other.clickTimes
        label = other.label
        dateTaken = other.dateTaken
        dateAdded = other.dateAdded
        dateModified = other.dateModified
        mediaYear = other.mediaYear
        mediaMonth = other.mediaMonth
        mediaDay = other.mediaDay
        mediaTimelineMonth = other.mediaTimelineMonth
    }

    /** Glide cache key: a changed modification time or name loads the thumbnail again. */
    open val cacheKey: CacheKey
        get() = CacheKey(dateModified, displayName, 0)

    /** The item's row in MediaStore (images or videos). */
    abstract val contentUri: Uri

    /** The rotation the viewer applies, in degrees (an image's orientation; 0 for others). */
    open val rotation: Int
        get() = 0

    fun getUri(): Uri = contentUri

    /** The uri handed to other apps (share, edit). */
    fun getUri(context: Context): Uri? = getShareUri(context)

    fun getSignature(): Key = cacheKey

    open fun getPlayUri(): Uri? {
        return if (isLocalFile) Uri.fromFile(File(localPath ?: return null)) else contentUri
    }

    open fun getShareUri(context: Context): Uri? {
        return if (isLocalFile) {
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                File(localPath ?: return null)
            )
        } else {
            contentUri
        }
    }

    /**
     * Removes the row from MediaStore and the file from disk. Returns false only when the file
     * still exists and cannot be deleted.
     */
    open fun delete(resolver: ContentResolver): Boolean {
        try {
            resolver.delete(contentUri, null, null)
        } catch (e: Exception) {
            Log.e("MediaItem", "delete : $path", e)
        }
        val file = File(localPath ?: return true)
        return !(file.exists() && !file.delete())
    }

    abstract fun copy(): MediaItem

    public override fun clone(): Any = copy()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(displayName)
        parcel.writeString(mimeType)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(size)
        parcel.writeString(path)
        parcel.writeInt(bucketId)
        parcel.writeString(bucketDisplayName)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeString(privatePath)
        parcel.writeInt(if (recycled) 1 else 0)
        parcel.writeLong(recycledDate)
        parcel.writeString(recycleBinPath)
        parcel.writeString(address)
        parcel.writeString(admin)
        parcel.writeString(locality)
        parcel.writeString(thoroughfare)
        parcel.writeString(countryName)
        parcel.writeInt(clickTimes)
        parcel.writeString(label)
        parcel.writeLong(dateTaken)
        parcel.writeLong(dateAdded)
        parcel.writeLong(dateModified)
        parcel.writeString(mediaYear)
        parcel.writeString(mediaMonth)
        parcel.writeString(mediaDay)
        parcel.writeString(mediaTimelineMonth)
    }

    /** Same row: same kind, id and path, and the same timestamps and names. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem || other.javaClass != javaClass) return false
        return id == other.id && path == other.path && size == other.size &&
            dateTaken == other.dateTaken && dateAdded == other.dateAdded &&
            dateModified == other.dateModified && hasSameContent(other)
    }

    override fun hashCode(): Int = id

    companion object {
        /**
         * Newest first: by date taken, then by id, both descending, the order of the MediaStore
         * query "datetaken DESC, _id DESC". The sorted lists are searched with it.
         */
        @JvmField
        val COMPARATOR: Comparator<MediaItem> = Comparator { a, b ->
            val byDate = b.dateTaken.compareTo(a.dateTaken)
            if (byDate != 0) byDate else b.id.compareTo(a.id)
        }

        @JvmField
        val comparator: Comparator<MediaItem> = COMPARATOR

        @JvmField
        val DEFAULT_COMPARATOR: Comparator<MediaItem> = COMPARATOR

        @JvmField
        val SORT_COMPARATOR: Comparator<MediaItem> = COMPARATOR
    }
}
