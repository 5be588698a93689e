package com.fenvaro.ai.images.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Parameters required for the generation task.
 *
 * @property imageId The ID of the image.
 * @property prompt The prompt to be used for image generation.
 * @property material The material to use.
 * @property originalImages The list of original images.
 * @property isFormat A flag to indicate if the prompt has been formatted.
 * @property platformType The generation platform type.
 */

data class GenerationParams(
    val imageId: Long,
    val prompt: String,
    val material: String,
    val originalImages: List<String>,
    val isFormat: Boolean,
    val platformType: PlatformType,
) : Parcelable {
    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(imageId)
        parcel.writeString(prompt)
        parcel.writeString(material)
        parcel.writeStringList(originalImages)
        parcel.writeInt(if (isFormat) 1 else 0)
        platformType.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenerationParams> = object : Parcelable.Creator<GenerationParams> {
            override fun createFromParcel(parcel: Parcel): GenerationParams =
                GenerationParams(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0,
                    PlatformType.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<GenerationParams?> = arrayOfNulls(size)
        }
    }
}
