/*
 * Describes a grouping of specifications. Besides the shared fields it carries whether selection
 * is multiple, whether its children take on its key and title, a sort order and a selection limit.
 * Instances come from an XML tag, a Parcel or a protobuf message, or from the key-only
 * constructors, which bypass the XML key and title checks.
 */
package com.fenvaro.photos.id.common.data.specific

import android.content.Context
import android.os.Parcel
import android.util.AttributeSet
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.pb.`IxreTroPb$SpecificPb` as SpecificPb
import creator.SpecificCategoryCreator

class SpecificCategory : Specific<Unit> {
    //是否需要标题
    private val titleRequired: Boolean get() = true

    override fun isTitleRequired(): Boolean {
        return titleRequired
    }

    /**
     * Whether to enable multiple selection
     */
    @JvmField var multiSelect = false

    /**
     * Is the subclass inherited from this category
     */
    @JvmField var childrenInherit = false

    /**
     * Sort categories and sub-items based on this value
     */
    @JvmField var displayOrder = 0

    /**
     * Selection restrictions, defaults to 0
     */
    @JvmField var selectionLimit = 0

    /**
     * After the base fields, the order must match the Parcel constructor below: multiSelect as one
     * byte (1 or 0), then displayOrder, then selectionLimit.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(titleRes)
        parcel.writeInt(iconRes)
        parcel.writeByte((if (multiSelect) 1 else 0).toByte())
        parcel.writeInt(displayOrder)
        parcel.writeInt(selectionLimit)
    }

    companion object {
        @JvmField
        val CREATOR = SpecificCategoryCreator()
    }

    constructor(key: String, titleRes: Int) : super() {
        this.key = key
        this.titleRes = titleRes
    }

    constructor(key: String) : super() {
        this.key = key
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Specification_Category, 0, 0)
        if (typedArray.hasValue(R.styleable.Specification_Category_category_children_inherit)) {
            childrenInherit = typedArray.getBoolean(R.styleable.Specification_Category_category_children_inherit, false)
        }
        if (typedArray.hasValue(R.styleable.Specification_Category_category_display_order)) {
            // The -1 default never applies here, because hasValue has already confirmed the
            // attribute.
            displayOrder = typedArray.getInteger(R.styleable.Specification_Category_category_display_order, -1)
        }
        typedArray.recycle()
    }

    constructor(parcel: Parcel) : super(parcel) {
        multiSelect = parcel.readByte().toInt() != 0
        displayOrder = parcel.readInt()
        selectionLimit = parcel.readInt()
    }

    /**
     * The Unit extension carries nothing, so only the base fields come from the message.
     */
    constructor(specificPb: SpecificPb, extension: Unit) : super(specificPb)
}
