/*
 * Describes one clothing item as loaded by Moshi. equals and hashCode look only at clothId,
 * dateModified and storageStatus, so two items with the same id and modification time still count
 * as equal when their names or images differ.
 */
package com.fenvaro.photos.id.common.data.clothes

import android.graphics.Rect
import app.clothes.ClothType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClothItem(
    val clothId:Int,
    val clothType:ClothType,
    val clothName:String,
    val clothIcon:String,
    val clothImage:String,
    val isAssetsIcon:Boolean,
    val collar: Rect,
    val isVip:Boolean,
    val dateAdded:Long,
    val dateModified:Long,
    val priorityRank:Int=-1,
) {

    /**
     * Set after construction, for example by the JSON adapter. Because it feeds equals and
     * hashCode, changing it while the item is a hash key or set element leaves the item
     * unreachable there.
     */
    var storageStatus=0

    override fun equals(other: Any?): Boolean {
        return ((other is ClothItem) && (other.clothId==this.clothId)
                && (other.dateModified==this.dateModified)
                && (other.storageStatus==this.storageStatus))
    }

    override fun hashCode(): Int {
        var result=clothId
        result =31*result+dateModified.hashCode()
        result =31*result+storageStatus
        return result
    }

    companion object{
        @JvmField val None= ClothItem(clothId = -1,clothType = ClothType.NONE, clothName = "", clothIcon = "", clothImage = "",
                isAssetsIcon = false, collar = Rect(),isVip=false,dateAdded=0L,dateModified=0L)
    }
}
