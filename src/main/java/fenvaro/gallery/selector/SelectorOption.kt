/*
 * Holds selector settings in mutable fields and carries them between components as a Parcelable.
 * writeToParcel writes eight ints and then the extras Bundle, and CREATOR reads them back in the
 * same order into a fresh instance. Any field added must go into both methods at the same
 * position.
 */
package fenvaro.gallery.selector

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * 存储一些配置信息，作为一个对象传入Activity或者Fragment中初始化
 */
class SelectorOption : Parcelable {

    var minSelectCount = 1 //最小选择图片/视频数量
    var columnCount = 1 //预览页面的列数
    /**
     * With Int.MAX_VALUE, there is effectively no upper limit unless a caller sets one.
     */
    var maxSelectCount = Int.MAX_VALUE //最大可选择数量

    var mediaType = 0 //媒体类型

    var spanCount = 2 //选择页面的列数
    var sortOrder = 0 //排序类型
    var previewLimit = 0 //预览页面的条目限制
    var showCamera = false //是否显示拍照入口

    var themeResId = 0 //主题Id
    /**
     * May be null; writeBundle and readBundle carry a null through as null.
     */
    var extras: Bundle? = null //传入的额外的数据 key:String -> value ：其他类型

    // The write order must match the read order in createFromParcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minSelectCount)
        parcel.writeInt(columnCount)
        parcel.writeInt(maxSelectCount)
        parcel.writeInt(mediaType)
        parcel.writeInt(spanCount)
        parcel.writeInt(sortOrder)
        parcel.writeInt(previewLimit)
        // Stored as 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(if (showCamera) 1 else 0)
        parcel.writeBundle(extras)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<SelectorOption> {
        override fun createFromParcel(src: Parcel): SelectorOption {
            return SelectorOption().apply {
                minSelectCount = src.readInt()
                columnCount = src.readInt()
                maxSelectCount = src.readInt()
                mediaType = src.readInt()
                spanCount = src.readInt()
                sortOrder = src.readInt()
                previewLimit = src.readInt()
                showCamera = src.readInt() == 1
                // Inside apply, javaClass is the SelectorOption class, and its class loader is
                // used to unmarshal the Bundle values.
                extras = src.readBundle(javaClass.classLoader)
            }
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel to fill when
         * reading arrays.
         */
        override fun newArray(size: Int): Array<SelectorOption?> {
            return arrayOfNulls(size)
        }
    }
}
