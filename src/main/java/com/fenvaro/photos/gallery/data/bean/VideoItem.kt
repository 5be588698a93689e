/*
 * Represents a video from the device's media store, adding a thumbnail path, duration and
 * resolution to MediaItem. It builds play and share Uris from whichever source applies: a local
 * file path, the legacy data path, or a MediaStore content Uri built from the id. It also deletes
 * both the MediaStore row and any local file. Parcel writing and the Parcel constructor append
 * four video fields after MediaItem's data, in one shared order. The companion supplies the query
 * projection, per-column index slots, a cursor factory that hands off to VideoItemCreator, and the
 * Parcelable creator.
 */
package com.fenvaro.photos.gallery.data.bean

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import app.cache.CacheKey
import app.util.MediaStorage
import java.io.File

open class VideoItem : MediaItem {

    var thumbnailPath: String? = null

    @JvmField
    var duration: Long = 0L
    @JvmField
    var resolution: String? = null

    var cachedKey: CacheKey? = null

    /**
     * Each read builds a fresh key from dateModified and displayName, with 0 as the third value.
     * As a side effect, it stores that key in cachedKey.
     */
    final override val cacheKey: CacheKey
        get() {
            if (cachedKey != null){
                cachedKey = null
            }

            return CacheKey(
                dateModified,
                displayName,
                0
            ).apply {
                cachedKey = this
            }
        }

    constructor(id: Int) : super(id)

    constructor(parcel: Parcel) : super(parcel) {
        dateTaken = parcel.readLong()
        thumbnailPath = parcel.readString()
        duration = parcel.readLong()
        resolution = parcel.readString()
    }

    /**
     * Copies MediaItem state through super, then copies the video fields. Both copy and clone go
     * through this constructor.
     */
    constructor(other: VideoItem) : super(other) {
        dateTaken = other.dateTaken
        thumbnailPath = other.thumbnailPath
        duration = other.duration
        resolution = other.resolution
    }

    /**
     * Appends the id to the external video collection; for example, id 42 gives that collection's
     * Uri ending in /42.
     */
    final override val contentUri: Uri
        get() = Uri.withAppendedPath(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            id.toString()
        )

    /**
     * A local file takes priority and gives a file Uri, or null when there is no localPath. A
     * MediaStore item gives the content Uri when MediaStorage.isAndroid11OrLater() is true.
     * Otherwise it gives a file Uri from dataPath, or null when dataPath is missing. Any other
     * item falls back to the content Uri built from the id.
     */
    override fun getPlayUri(): Uri? {
        return if (isLocalFile) {
            Uri.fromFile(File(localPath ?: return null))
        } else {
            val id = id.toString()
            if (isInMediaStore) {
                if (MediaStorage.isAndroid11OrLater()) {
                    Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                } else {
                    Uri.fromFile(File(dataPath ?: return null))
                }
            } else {
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            }
        }
    }

    override fun getShareUri(context: Context): Uri? {
        return if (isLocalFile) {
            // The authority is the package name plus .fileprovider. It must match a FileProvider
            // declared under that name, or getUriForFile throws.
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                File(localPath ?: return null)
            )
        } else {
            val id = id.toString()
            if (isInMediaStore) {
                if (MediaStorage.isAndroid11OrLater()) {
                    Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                } else {
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        File(dataPath ?: return null)
                    )
                }
            } else {
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            }
        }
    }

    /**
     * duration is checked only against another VideoItem. Everything else is left to MediaItem.
     */
    final override fun equals(other: Any?): Boolean {
        // A duration mismatch decides the result only when both objects are videos. Otherwise,
        // MediaItem's equals rules apply alone.
        if (other is VideoItem) {
            if (duration != other.duration) {
                return false
            }
        }
        return super.equals(other)
    }

    override fun delete(resolver: ContentResolver): Boolean {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        var result = -1
        // Removes the MediaStore row whose _ID matches. An exception is logged and leaves result
        // at -1.
        try {
            result = resolver.delete(
                uri,
                MediaStore.MediaColumns._ID + "=?",
                arrayOf(id.toString())
            )
        } catch (e: Exception) {
            Log.e("VideoItem", e.message ?: e.toString())
        }
        if (result == -1) {
            Log.e("VideoItem", "RemoteException 2 delete : $path")
        }
        // Without a localPath, the call returns true right away. The return value reflects only
        // the file step: it is false only when the file exists and cannot be deleted.
        val file = File(localPath ?: return true)
        if (file.exists() && !file.delete()) {
            Log.e("VideoItem", "File.delete failed : $path")
            return false
        }
        return true
    }

    final override fun copy(): MediaItem {
        return VideoItem(this)
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun clone(): Any {
        return VideoItem(this)
    }

    /**
     * Writes MediaItem's data first, then these four fields in the order the Parcel constructor
     * reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeLong(dateTaken)
        parcel.writeString(thumbnailPath)
        parcel.writeLong(duration)
        parcel.writeString(resolution)
    }

    companion object CREATOR : Parcelable.Creator<VideoItem> {

        @JvmField
        val PROJECTION: Array<String> = mutableListOf<String>().run {
            addAll(
                listOf(
                    MediaStore.Video.VideoColumns._ID,
                    MediaStore.Video.VideoColumns.TITLE,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.MIME_TYPE,
                    MediaStore.Video.VideoColumns.BUCKET_ID,
                    MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATE_TAKEN,
                    MediaStore.Video.VideoColumns.DATE_ADDED,
                    MediaStore.Video.VideoColumns.DATE_MODIFIED,
                    MediaStore.Video.VideoColumns.WIDTH,
                    MediaStore.Video.VideoColumns.HEIGHT,
                    MediaStore.Video.VideoColumns.RESOLUTION,
                    MediaStore.Video.VideoColumns.DURATION,
                    MediaStore.Video.VideoColumns.SIZE,
                    MediaStore.Video.VideoColumns.DATA,
                )
            )
            if (MediaStorage.isAndroid11OrLater()) {
                add(MediaStore.MediaColumns.DATE_EXPIRES)
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    add(MediaStore.Video.VideoColumns.LATITUDE)
                    add(MediaStore.Video.VideoColumns.LONGITUDE)
                }
            }
            this.toTypedArray()
        }

        /**
         * Each of these index slots starts at -1 and is not assigned anywhere in this class.
         */
        var idIndex: Int = -1

        var titleIndex: Int = -1

        var displayNameIndex: Int = -1

        var mimeTypeIndex: Int = -1

        var bucketIdIndex: Int = -1

        var bucketDisplayNameIndex: Int = -1

        var dateTakenIndex: Int = -1

        var dateAddedIndex: Int = -1

        var dateModifiedIndex: Int = -1

        var widthIndex: Int = -1

        var heightIndex: Int = -1

        var resolutionIndex: Int = -1

        var durationIndex: Int = -1

        var sizeIndex: Int = -1

        var dataIndex: Int = -1

        var latitudeIndex: Int = -1

        var longitudeIndex: Int = -1

        /** Column positions cached by VideoItemCreator; -1 until looked up. */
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
        @JvmField var resolutionColumn = -1
        @JvmField var durationColumn = -1
        @JvmField var latitudeColumn = -1
        @JvmField var longitudeColumn = -1

        /** The video of the cursor's current row, or null when it is skipped or can't be read. */
        fun fromCursor(cursor: android.database.Cursor): VideoItem? = app.media.VideoItemCreator.fromCursor(cursor)

        override fun createFromParcel(parcel: Parcel): VideoItem {
            return VideoItem(parcel)
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }
}
