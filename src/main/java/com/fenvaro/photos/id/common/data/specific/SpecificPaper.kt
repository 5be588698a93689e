/*
 * Describes a paper size in millimetres and/or inches, with sizeFlags marking which of the two
 * pairs was given. Besides the shared fields it formats both pairs as text and converts the
 * physical size to pixels for a given DPI. It reads and writes the same optional-pair layout
 * through XML attributes and a Parcel.
 */
package com.fenvaro.photos.id.common.data.specific

import android.content.Context
import android.os.Parcel
import android.util.AttributeSet
import com.fenvaro.photos.id.common.R
import creator.SpecificPaperCreator

class SpecificPaper : Specific<Unit> {

    /**
     * Bit set built from ID_PAPER_SIZE_TYPE_INCH (2) and ID_PAPER_SIZE_TYPE_MM (8); it decides
     * which float pairs the Parcel form carries.
     */
    @JvmField var sizeFlags = 0

    /**
     * Both text helpers format the stored values regardless of sizeFlags, so a pair that was never
     * given shows as 0.0.
     */
    fun inchSizeText(): String {
        return "${inchWidth}x$inchHeight in"
    }

    fun mmSizeText(): String {
        return "${mmWidth}x$mmHeight mm"
    }

    /**
     * 纸张default宽多少
     */
    @JvmField var mmWidth = 0F

    /**
     * 纸张default高多少
     */
    @JvmField var mmHeight = 0F

    /**
     * 纸张default宽多少
     */
    @JvmField var inchWidth = 0F

    /**
     * 纸张default高多少
     */
    @JvmField var inchHeight = 0F

    /**
     * A getter with no backing field, so it returns true even when the base XML constructor calls
     * isTitleRequired before this class is initialised.
     */
    private val titleRequired: Boolean get() = true

    override fun isTitleRequired(): Boolean {
        return titleRequired
    }

    /**
     * Base fields, sizeFlags, then the mm pair if bit 8 is set and the inch pair if bit 2 is set;
     * flags 10 write both pairs, mm first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(titleRes)
        parcel.writeInt(iconRes)
        parcel.writeInt(sizeFlags)
        if ((sizeFlags and ID_PAPER_SIZE_TYPE_MM) == ID_PAPER_SIZE_TYPE_MM) {
            parcel.writeFloat(mmWidth)
            parcel.writeFloat(mmHeight)
        }
        if ((sizeFlags and ID_PAPER_SIZE_TYPE_INCH) == ID_PAPER_SIZE_TYPE_INCH) {
            parcel.writeFloat(inchWidth)
            parcel.writeFloat(inchHeight)
        }
    }

    /**
     * 工具方法，计算mm的像素高度
     */
    fun heightInPixels(dpi: Int) : Int {
        // Prefers millimetres: a non-zero mmHeight is divided by 25.4 to get inches, otherwise
        // inchHeight is used. The product with dpi is truncated by toInt, so inchHeight 4 at 300
        // dpi gives 1200, and mmHeight 50.8 at 300 dpi gives about 600.
        val inch = if (mmHeight == 0F && inchHeight == 0F) {
            // This return leaves the whole function with 0 when neither height is set, instead of
            // feeding a value into inch.
            return 0
        } else if (mmHeight == 0F) {
            inchHeight
        } else {
            mmHeight / 25.4F
        }
        return (inch * dpi).toInt()
    }

    /**
     * 工具方法，计算mm的像素宽度
     */
    fun widthInPixels(dpi: Int) : Int {
        // Same rule for the width: with mmWidth 0 and inchWidth 6 at 300 dpi, the result is 1800.
        val inch = if (mmWidth == 0F && inchWidth == 0F) {
            return 0
        } else if (mmWidth == 0F) {
            inchWidth
        } else {
            mmWidth / 25.4F
        }
        return (inch * dpi).toInt()
    }

    companion object {
        /**
         * Same bit values as the inch and mm flags in SpecificIDPhoto.
         */
        const val ID_PAPER_SIZE_TYPE_INCH = 2

        const val ID_PAPER_SIZE_TYPE_MM = 8

        @JvmField
        val CREATOR = SpecificPaperCreator()
    }

    /**
     * Skips the XML key and title checks; sizes stay 0, so both pixel helpers return 0.
     */
    constructor(key: String) {
        this.key = key
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Specification_Paper, 0, 0)
        if (typedArray.hasValue(R.styleable.Specification_Paper_specification_paper_inchWidth)) {
            // Only the width attribute sets a unit's bit; the height is read on its own.
            sizeFlags = sizeFlags or ID_PAPER_SIZE_TYPE_INCH
            inchWidth = typedArray.getFloat(R.styleable.Specification_Paper_specification_paper_inchWidth, 0f)
        }
        if (typedArray.hasValue(R.styleable.Specification_Paper_specification_paper_inchHeight)) {
            inchHeight = typedArray.getFloat(R.styleable.Specification_Paper_specification_paper_inchHeight, 0f)
        }
        if (typedArray.hasValue(R.styleable.Specification_Paper_specification_paper_mmWidth)) {
            sizeFlags = sizeFlags or ID_PAPER_SIZE_TYPE_MM
            mmWidth = typedArray.getFloat(R.styleable.Specification_Paper_specification_paper_mmWidth, 0f)
        }
        if (typedArray.hasValue(R.styleable.Specification_Paper_specification_paper_mmHeight)) {
            mmHeight = typedArray.getFloat(R.styleable.Specification_Paper_specification_paper_mmHeight, 0f)
        }
        typedArray.recycle()
    }

    /**
     * Mirror of writeToParcel: the flag value read first decides which float pairs follow.
     */
    constructor(parcel: Parcel) : super(parcel) {
        sizeFlags = parcel.readInt()
        if ((sizeFlags and ID_PAPER_SIZE_TYPE_MM) == ID_PAPER_SIZE_TYPE_MM) {
            mmWidth = parcel.readFloat()
            mmHeight = parcel.readFloat()
        }
        if ((sizeFlags and ID_PAPER_SIZE_TYPE_INCH) == ID_PAPER_SIZE_TYPE_INCH) {
            inchWidth = parcel.readFloat()
            inchHeight = parcel.readFloat()
        }
    }
}
