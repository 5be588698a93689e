/*
 * Describes one ID-photo size preset: physical size in millimetres and/or inches, pixel size, DPI,
 * background color, home-screen placement, history data, parent category and locale. sizeFlags is
 * a bit set recording which unit pairs are present. It drives the size-text helpers and decides
 * which floats the Parcel form carries. Instances come from XML attributes, a Parcel, a protobuf
 * message pair or a copy of another instance, and toProto turns one back into a message pair.
 */
package com.fenvaro.photos.id.common.data.specific

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.util.AttributeSet
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.pb.`IxreTroPb$SpecificIDPhotoPb` as SpecificIDPhotoPb
import com.fenvaro.photos.id.common.pb.`IxreTroPb$SpecificPb` as SpecificPb
import creator.SpecificIDPhotoCreator

/**
 * V is SpecificIDPhotoPb, the extension message read by the protobuf constructor and produced by
 * toProto.
 */
class SpecificIDPhoto : Specific<SpecificIDPhotoPb> {

    /**
     * 原尺寸大小类型标.
     */
    @JvmField var sizeFlags = 0

    /**
     * 必要的尺寸类型.
     */
    @JvmField var requiredSizeType: Int = 0

    /**
     * Returns the height in the first unit whose bit is set in the argument, tested in the order
     * mm, inch, pixel. For example, flags 6 (inch 2 plus pixel 4) fail the mm test, since 6 and 8
     * is 0, and give the inch height followed by "inch".
     */
    fun getSizeText(sizeFlags: Int) : String {
        return if ((sizeFlags and ID_PHOTO_SIZE_TYPE_MM) == ID_PHOTO_SIZE_TYPE_MM) {
            "$mmHeight mm"
        } else if ((sizeFlags and ID_PHOTO_SIZE_TYPE_INCH) == ID_PHOTO_SIZE_TYPE_INCH) {
            "$inchHeight inch"
        }  else if ((sizeFlags and ID_PHOTO_SIZE_TYPE_PIXEL) == ID_PHOTO_SIZE_TYPE_PIXEL) {
            "$pixelHeight px"
        } else {
            // With none of the three bits in the argument, this falls back to the object's own
            // sizeFlags with the pixel bit forced on. The recursion therefore ends after one step,
            // giving the pixel height at worst.
            getSizeText(this.sizeFlags or ID_PHOTO_SIZE_TYPE_PIXEL)
        }
    }

    /**
     * Gives width and height as "WxH" in the first matching unit, using the same mm, inch, pixel
     * order.
     */
    fun getDualSizeText(sizeFlags: Int) : String {
        return if ((sizeFlags and ID_PHOTO_SIZE_TYPE_MM) == ID_PHOTO_SIZE_TYPE_MM) {
            "${mmWidth}x$mmHeight mm"
        } else if ((sizeFlags and ID_PHOTO_SIZE_TYPE_INCH) == ID_PHOTO_SIZE_TYPE_INCH) {
            "${inchWidth}x$inchHeight inches"
        }  else if ((sizeFlags and ID_PHOTO_SIZE_TYPE_PIXEL) == ID_PHOTO_SIZE_TYPE_PIXEL) {
            "${pixelWidth}x$pixelHeight px"
        } else {
            // With none of the bits in the argument, this returns getSingleSizeText on the
            // object's own flags, which shows only a width.
            getSingleSizeText(this.sizeFlags)
        }
    }

    /**
     * Width-only counterpart of getSizeText, with the same unit order and the same one-step
     * fallback through the pixel bit.
     */
    fun getSingleSizeText(sizeFlags: Int) : String {
        return if ((sizeFlags and ID_PHOTO_SIZE_TYPE_MM) == ID_PHOTO_SIZE_TYPE_MM) {
            "$mmWidth mm"
        } else if ((sizeFlags and ID_PHOTO_SIZE_TYPE_INCH) == ID_PHOTO_SIZE_TYPE_INCH) {
            "$inchWidth inch"
        }  else if ((sizeFlags and ID_PHOTO_SIZE_TYPE_PIXEL) == ID_PHOTO_SIZE_TYPE_PIXEL) {
            "$pixelWidth px"
        } else {
            getSingleSizeText(this.sizeFlags or ID_PHOTO_SIZE_TYPE_PIXEL)
        }
    }

    /**
     * These three format the stored values whatever sizeFlags says, so an unset inch pair shows as
     * "0.0x0.0 inches".
     */
    fun inchSizeText(): String {
        return "${inchWidth}x$inchHeight inches"
    }

    fun mmSizeText(): String {
        return "${mmWidth}x$mmHeight mm"
    }

    fun pixelSizeText() : String {
        return "${pixelWidth}x$pixelHeight px"
    }

    /**
     * 默认证件照宽多少
     */
    @JvmField var mmWidth = 0F

    /**
     * 默认证件照高多少
     */
    @JvmField var mmHeight = 0F

    /**
     * 默认证件照宽多少
     */
    @JvmField var inchWidth = 0F

    /**
     * 默认证件照高多少
     */
    @JvmField var inchHeight = 0F

    /**
     * 默认证件照像素宽多少
     */
    @JvmField var pixelWidth = 0

    /**
     * 默认证件照像素高多少
     */
    @JvmField var pixelHeight = 0

    /**
     * 默认证件照DPI
     */
    @JvmField var dpi = 0

    /**
     * 证件照背景颜色
     */
    var backgroundColor: Int = 0
        set(backgroundColor) {
            field = backgroundColor
            // Keeps the state list in step with the color. Assigning backgroundColor anywhere,
            // including in the Parcel, protobuf and copy constructors, rebuilds the list. An
            // instance whose color is never assigned keeps a null state list, for example one
            // built with the key constructor or from XML without the attribute.
            this.backgroundColorStateList = ColorStateList.valueOf(backgroundColor)
        }

    /**
     * 证件照背景颜色
     */
    var backgroundColorStateList: ColorStateList? = null
        /**
         * Only the backgroundColor setter writes this.
         */
        private set

    /**
     * 首页直接显示证件照
     */
    @JvmField var homeShow = false

    /**
     * 首页直接显示证件照排序位置，默认为-1
     */
    @JvmField var homeShowPosition = -1

    @JvmField var history = false
    @JvmField var historyTime = 0L

    /**
     * A getter with no backing field, so it answers true even when the base constructor calls
     * isTitleRequired before this class is initialised.
     */
    private val titleRequired: Boolean get() = true

    override fun isTitleRequired(): Boolean {
        return titleRequired
    }

    /**
     * Layout: base fields, requiredSizeType, sizeFlags, the mm pair and the inch pair only when
     * their bits are set, then pixel size, dpi, color and locale. sizeFlags must precede the
     * optional floats, because the reader decides from it whether to read them. For flags 12 (mm 8
     * plus pixel 4), the mm floats are written and the inch floats are skipped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(titleRes)
        parcel.writeInt(iconRes)
        parcel.writeInt(requiredSizeType)
        parcel.writeInt(sizeFlags)
        if ((sizeFlags and ID_PHOTO_SIZE_TYPE_MM) == ID_PHOTO_SIZE_TYPE_MM) {
            parcel.writeFloat(mmWidth)
            parcel.writeFloat(mmHeight)
        }
        if ((sizeFlags and ID_PHOTO_SIZE_TYPE_INCH) == ID_PHOTO_SIZE_TYPE_INCH) {
            parcel.writeFloat(inchWidth)
            parcel.writeFloat(inchHeight)
        }
        // The pixel pair is written whether or not the pixel bit is set.
        parcel.writeInt(pixelWidth)
        parcel.writeInt(pixelHeight)
        parcel.writeInt(dpi)
        parcel.writeInt(backgroundColor)
        parcel.writeString(locale)
    }

    /**
     * 服务语言标识
     */
    @JvmField var locale: String? = null

    companion object {
        /**
         * Separate bits, so one sizeFlags value can mark several units; for example, inch 2 or mm
         * 8 is 10.
         */
        const val ID_PHOTO_SIZE_TYPE_PIXEL = 4

        const val ID_PHOTO_SIZE_TYPE_INCH = 2

        const val ID_PHOTO_SIZE_TYPE_MM = 8

        /**
         * Default for requiredSizeType when the XML omits the attribute.
         */
        const val REQUIRED_NONE = 1

        @JvmField
        val CREATOR = SpecificIDPhotoCreator()
    }

    /**
     * Programmatic constructor that skips the XML key and title checks, leaving sizes at 0 and
     * sizeFlags empty.
     */
    constructor(key: String, requiredSizeType: Int) : super() {
        this.key = key
        this.requiredSizeType = requiredSizeType
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Specification_IDPhoto, 0, 0)
        if (typedArray.hasValue(R.styleable.Specification_IDPhoto_specification_idPhoto_inchWidth)) {
            // A unit's bit is set only by its width attribute; the matching height is read on its
            // own.
            sizeFlags = sizeFlags or ID_PHOTO_SIZE_TYPE_INCH
            inchWidth = typedArray.getFloat(R.styleable.Specification_IDPhoto_specification_idPhoto_inchWidth, 0f)
        }
        if (typedArray.hasValue(R.styleable.Specification_IDPhoto_specification_idPhoto_inchHeight)) {
            inchHeight = typedArray.getFloat(R.styleable.Specification_IDPhoto_specification_idPhoto_inchHeight, 0f)
        }
        if (typedArray.hasValue(R.styleable.Specification_IDPhoto_specification_idPhoto_mmWidth)) {
            sizeFlags = sizeFlags or ID_PHOTO_SIZE_TYPE_MM
            mmWidth = typedArray.getFloat(R.styleable.Specification_IDPhoto_specification_idPhoto_mmWidth, 0f)
        }
        if (typedArray.hasValue(R.styleable.Specification_IDPhoto_specification_idPhoto_mmHeight)) {
            mmHeight = typedArray.getFloat(R.styleable.Specification_IDPhoto_specification_idPhoto_mmHeight, 0f)
        }
        if (typedArray.hasValue(R.styleable.Specification_IDPhoto_specification_idPhoto_pixelWidth)) {
            sizeFlags = sizeFlags or ID_PHOTO_SIZE_TYPE_PIXEL
            pixelWidth = typedArray.getInteger(R.styleable.Specification_IDPhoto_specification_idPhoto_pixelWidth, 0)
        }
        if (typedArray.hasValue(R.styleable.Specification_IDPhoto_specification_idPhoto_pixelHeight)) {
            pixelHeight = typedArray.getInteger(R.styleable.Specification_IDPhoto_specification_idPhoto_pixelHeight, 0)
        }

        if (typedArray.hasValue(R.styleable.Specification_IDPhoto_specification_idPhoto_dpi)) {
            dpi = typedArray.getInteger(R.styleable.Specification_IDPhoto_specification_idPhoto_dpi, 0)
        }

        if (typedArray.hasValue(R.styleable.Specification_IDPhoto_specification_idPhoto_backgroundColor)) {
            backgroundColor = typedArray.getColor(R.styleable.Specification_IDPhoto_specification_idPhoto_backgroundColor, Color.WHITE)
        }

        if (typedArray.hasValue(R.styleable.Specification_IDPhoto_specification_idPhoto_homeShow)) {
            homeShow = typedArray.getBoolean(R.styleable.Specification_IDPhoto_specification_idPhoto_homeShow, false)
            // homeShowPosition is read only when homeShow is given; otherwise it stays -1.
            homeShowPosition = typedArray.getInt(R.styleable.Specification_IDPhoto_specification_idPhoto_homeShowPosition, -1)
        }

        // Read unconditionally, so a missing attribute yields REQUIRED_NONE (1) rather than 0.
        requiredSizeType = typedArray.getInt(R.styleable.Specification_IDPhoto_specification_idPhoto_requiredSizeType, REQUIRED_NONE)

        if (typedArray.hasValue(R.styleable.Specification_IDPhoto_specification_idPhoto_locale)) {
            locale = typedArray.getString(R.styleable.Specification_IDPhoto_specification_idPhoto_locale)
        }
        typedArray.recycle()
    }

    /**
     * Reads in exactly the order writeToParcel writes. The flag value read here decides whether
     * each float pair is present, so the two methods must change together.
     */
    constructor(parcel: Parcel) : super(parcel) {
        requiredSizeType = parcel.readInt()
        sizeFlags = parcel.readInt()
        if ((sizeFlags and ID_PHOTO_SIZE_TYPE_MM) == ID_PHOTO_SIZE_TYPE_MM) {
            mmWidth = parcel.readFloat()
            mmHeight = parcel.readFloat()
        }
        if ((sizeFlags and ID_PHOTO_SIZE_TYPE_INCH) == ID_PHOTO_SIZE_TYPE_INCH) {
            inchWidth = parcel.readFloat()
            inchHeight = parcel.readFloat()
        }
        pixelWidth = parcel.readInt()
        pixelHeight = parcel.readInt()
        dpi = parcel.readInt()
        // Goes through the setter, so the state list is rebuilt from the color.
        backgroundColor = parcel.readInt()
        locale = parcel.readString()
    }

    @SuppressLint("WrongConstant")
    constructor(specificPb: SpecificPb, specificExtension: SpecificIDPhotoPb) : super(specificPb) {
        requiredSizeType = specificExtension.requiredSizeType
        // The message's sizeTye field carries sizeFlags, and toProto writes it back there.
        sizeFlags = specificExtension.sizeTye
        mmWidth = specificExtension.mmWidth
        mmHeight = specificExtension.mmHeight
        inchWidth = specificExtension.inchWidth
        inchHeight = specificExtension.inchHeight
        pixelWidth = specificExtension.pixelWidth
        pixelHeight = specificExtension.pixelHeight
        dpi = specificExtension.dpi
        backgroundColor = specificExtension.backgroundColor
        homeShow = specificExtension.homeShow
        homeShowPosition = specificExtension.homeShowPosition
        history = specificExtension.history
        historyTime = specificExtension.historyTime
        categoryRes = specificExtension.categoryRes
        categoryKey = specificExtension.categoryKey
        locale = specificExtension.locale
    }

    /**
     * Copy方法
     */
    constructor(specificIDPhoto: SpecificIDPhoto) {
        // Copies every field, title included. The protected no-argument base constructor runs, so
        // no XML checks apply.
        this.key = specificIDPhoto.key
        this.title = specificIDPhoto.title
        this.titleRes = specificIDPhoto.titleRes
        this.iconRes = specificIDPhoto.iconRes
        this.requiredSizeType = specificIDPhoto.requiredSizeType
        this.sizeFlags = specificIDPhoto.sizeFlags
        this.mmWidth = specificIDPhoto.mmWidth
        this.mmHeight = specificIDPhoto.mmHeight
        this.inchWidth = specificIDPhoto.inchWidth
        this.inchHeight = specificIDPhoto.inchHeight
        this.pixelWidth = specificIDPhoto.pixelWidth
        this.pixelHeight = specificIDPhoto.pixelHeight
        this.dpi = specificIDPhoto.dpi
        // Assigning through the setter gives the copy its own ColorStateList built from the color.
        this.backgroundColor = specificIDPhoto.backgroundColor
        this.homeShow = specificIDPhoto.homeShow
        this.homeShowPosition = specificIDPhoto.homeShowPosition
        this.history = specificIDPhoto.history
        this.historyTime = specificIDPhoto.historyTime
        this.categoryRes = specificIDPhoto.categoryRes
        this.categoryKey = specificIDPhoto.categoryKey
        this.locale = specificIDPhoto.locale
    }

    /**
     * Set by SpecificParser from an enclosing category whose children inherit, or copied in from
     * the message or another instance; categoryKey below is filled the same way.
     */
    @JvmField var categoryRes: Int = 0

    @JvmField var categoryKey: String? = null

    /**
     * Builds the message pair that the protobuf constructor reads: key, titleRes and iconRes go
     * into the nested SpecificPb, and everything else goes into the extension fields.
     */
    fun toProto(): SpecificIDPhotoPb {
        return SpecificIDPhotoPb.newBuilder().also { builder ->
            builder.specific = SpecificPb.newBuilder().also {
                it.key = key
                it.titleRes = titleRes
                it.iconRes = iconRes
            }.build()
            builder.requiredSizeType = requiredSizeType
            builder.sizeTye = sizeFlags
            builder.mmWidth = mmWidth
            builder.mmHeight = mmHeight
            builder.inchWidth = inchWidth
            builder.inchHeight = inchHeight
            builder.pixelWidth = pixelWidth
            builder.pixelHeight = pixelHeight
            builder.dpi = dpi
            builder.backgroundColor = backgroundColor
            builder.homeShow = homeShow
            builder.homeShowPosition = homeShowPosition
            builder.history = history
            builder.historyTime = historyTime
            builder.categoryRes = categoryRes
            // Nullable strings are set only when present, because protobuf-java builder setters
            // throw NullPointerException on null.
            categoryKey?.let {
                builder.categoryKey = it
            }
            locale?.let {
                builder.locale = it
            }
        }.build()
    }
}
