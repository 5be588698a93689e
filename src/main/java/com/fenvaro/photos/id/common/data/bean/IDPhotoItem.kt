/*
 * Holds one photo's media id, names, paths and print sizes in inches, millimetres and pixels as
 * public mutable fields, and writes them into a Parcel in a fixed order. contentUri, inchSize,
 * mmSize and pixelSize are recomputed from those fields on each read.
 */
package com.fenvaro.photos.id.common.data.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import creator.ParcelableCreator

class IDPhotoItem() : Parcelable {

    @JvmField var mediaId=0L

    @JvmField var displayName:String?=null
    @JvmField var name:String?=null
    @JvmField var filePath:String?=null
    @JvmField var dateAdded=0L
    @JvmField var specificName:String?=null
    @JvmField var dpiX=0
    @JvmField var iconId=0
    @JvmField var widthInch=0f
    @JvmField var heightInch=0f
    @JvmField var widthMm=0f
    @JvmField var heightMm=0f
    @JvmField var widthPx=0
    @JvmField var heightPx=0
    @JvmField var titleRes=0
    @JvmField var spec:String?=null
    @JvmField var thumbnailPath:String?=null
    @JvmField var sourceType=-1

    /**
     * Only mediaId is set here; every size stays 0, so the size strings read as zeros until the
     * fields are filled.
     */
    constructor(id:Long):this(){
        mediaId=id
    }

    val contentUri: Uri get() {
        return Uri.withAppendedPath(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            mediaId.toString()
        )
    }

    /**
     * Floats print through toString, so widthInch 2 and heightInch 2.5 give "2.0 x 2.5 in".
     */
    val inchSize
        get()= "$widthInch x $heightInch in"

    val mmSize
        get()= "$widthMm x $heightMm mm"

    val pixelSize
        get()= "$widthPx x $heightPx px"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A reader must take the values in exactly this order. Note that sourceType is written before
     * thumbnailPath, the reverse of their declaration order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mediaId)
        dest.writeString(displayName)
        dest.writeString(name)
        dest.writeString(filePath)
        dest.writeLong(dateAdded)
        dest.writeString(specificName)
        dest.writeInt(dpiX)
        dest.writeInt(iconId)
        dest.writeFloat(widthInch)
        dest.writeFloat(heightInch)
        dest.writeFloat(widthMm)
        dest.writeFloat(heightMm)
        dest.writeInt(widthPx)
        dest.writeInt(heightPx)
        dest.writeInt(titleRes)
        dest.writeString(spec)
        dest.writeInt(sourceType)
        dest.writeString(thumbnailPath)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<IDPhotoItem> = ParcelableCreator(1)
    }

}
