/*
 * A Parcelable value carrying a task id, two image strings and a history-icon flag between
 * screens.
 */
package com.fenvaro.photos.id.common.ui.fragment.ai

import aistudio.GeneratedResultCreator
import android.os.Parcel
import android.os.Parcelable

data class GeneratedResult(
    val taskId: String = "",
    val originImg: String = "",
    val resultImg: String = "",
    val isShowHistoryIcon: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order, with the flag as one byte (1 or 0).
     * GeneratedResultCreator must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(originImg)
        parcel.writeString(resultImg)
        parcel.writeByte(if (isShowHistoryIcon) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = GeneratedResultCreator()
    }
}
