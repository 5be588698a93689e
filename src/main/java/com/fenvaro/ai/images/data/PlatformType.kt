/*
 * Bundles four non-null strings and makes them Parcelable by hand.
 */
package com.fenvaro.ai.images.data

import android.os.Parcel
import android.os.Parcelable

data class PlatformType(
    val modelPlatform: String,
    val model: String,
    val operationType: String,
    val processType: String
):Parcelable{
    /**
     * Writes the fields in constructor order; createFromParcel reads them back in the same order,
     * so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelPlatform)
        parcel.writeString(model)
        parcel.writeString(operationType)
        parcel.writeString(processType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlatformType> {
        /**
         * Each readString is forced non-null, so a parcel holding a null string throws
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): PlatformType {
            return PlatformType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlatformType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlatformType> = Creator()
    }
}
