/*
 * Holds the fields every specification shares: a required key, a title given either as a resource
 * or as text, and an icon resource. It fills them from an XML tag's attributes, from a Parcel or
 * from a protobuf message. Subclasses call one of these constructors first, then read their own
 * fields from the same source. Their writeToParcel must write key, titleRes and iconRes first, in
 * that order, because the Parcel constructor here reads those back before any subclass field.
 */
package com.fenvaro.photos.id.common.data.specific

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.pb.`IxreTroPb$SpecificPb` as SpecificPb

/**
 * Subclasses fill V with the extension type their protobuf constructor takes beside SpecificPb:
 * Unit or SpecificIDPhotoPb.
 */
abstract class Specific<V> : Parcelable {

    /**
     * Key of the option
     */
    lateinit var key: String

    /**
     * title resource id
     */
    @JvmField var titleRes: Int = 0

    /**
     * Manual setting title
     */
    @JvmField var title: String? = null

    @JvmField var iconRes: Int = 0

    /**
     * Called from the XML constructor while the subclass is still being built, so an override must
     * not depend on the subclass's own initialised fields.
     */
    abstract fun isTitleRequired(): Boolean

    protected constructor(context: Context, attrs: AttributeSet) : super() {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Specification, 0, 0)
        if (!typedArray.hasValue(R.styleable.Specification_specification_key)) {
            throw IllegalArgumentException(
                javaClass.simpleName + " does not have a key assigned."
            )
        }

        key = typedArray.getString(R.styleable.Specification_specification_key)!!

        if (typedArray.hasValue(R.styleable.Specification_specification_title)) {
            // getResourceId yields 0 when the title is literal text rather than a reference, while
            // getText returns the text in both cases.
            titleRes =
                typedArray.getResourceId(R.styleable.Specification_specification_title, 0)
            title =
                typedArray.getText(R.styleable.Specification_specification_title)?.toString()
        } else if (isTitleRequired()) {
            throw IllegalArgumentException(
                javaClass.simpleName + " must have a title description."
            )
        }

        if (typedArray.hasValue(R.styleable.Specification_specification_icon)) {
            iconRes = typedArray.getResourceId(R.styleable.Specification_specification_icon, 0)
            typedArray.getDrawable(R.styleable.Specification_specification_icon)
        }

        typedArray.recycle()
    }

    protected constructor(parcel: Parcel) {
        key = parcel.readString()!!
        titleRes = parcel.readInt()
        iconRes = parcel.readInt()
    }

    protected constructor(specificPb: SpecificPb) {
        key = specificPb.key
        titleRes = specificPb.titleRes
        iconRes = specificPb.iconRes
    }

    override fun describeContents(): Int {
        return 0
    }

    protected constructor()
}
