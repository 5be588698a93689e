/*
 * Converts ClothItem to and from a JSON object keyed by the constructor property names plus
 * storageStatus. Reading collects each key into a nullable local and rejects explicit nulls. It
 * then builds the item through the plain constructor when priorityRank was present, or through
 * Kotlin's default-arguments constructor, found by reflection and cached, when it was absent.
 * storageStatus is applied afterwards because it is not a constructor parameter. Writing emits all
 * twelve keys in the order listed in options, using field adapters obtained from the Moshi
 * instance passed to the constructor.
 */
package com.fenvaro.photos.id.common.data.clothes

import android.graphics.Rect
import app.clothes.ClothType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClothItemJsonAdapter(moshi: Moshi)
    : JsonAdapter<ClothItem>() {

    /**
     * selectName returns the index of the matched string in this list, so the when branches in
     * fromJson depend on this exact order; an unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clothId",
        "clothType",
        "clothName",
        "clothIcon",
        "clothImage",
        "isAssetsIcon",
        "collar",
        "isVip",
        "dateAdded",
        "dateModified",
        "priorityRank",
        "storageStatus"
    )


    /**
     * This one Int adapter also serves priorityRank and storageStatus, and the Boolean, String and
     * Long adapters are likewise shared across keys. The last argument only names the property in
     * error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "clothId"
    )

    private val clothTypeAdapter: JsonAdapter<ClothType> = moshi.adapter(
        ClothType::class.java,
        emptySet(), "clothType"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "clothName"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isAssetsIcon"
    )

    /**
     * Rect is an Android platform type, so the Moshi instance passed in must have a Rect adapter
     * registered, such as RectJsonAdapter; otherwise this lookup fails when the adapter is built.
     */
    private val rectAdapter: JsonAdapter<Rect> = moshi.adapter(
        Rect::class.java,
        emptySet(), "collar"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "dateAdded"
    )

    @Volatile
    private var constructorRef: Constructor<ClothItem>? = null

    override fun fromJson(reader: JsonReader): ClothItem {

        var clothId: Int? = null
        var clothType: ClothType? = null
        var clothName: String? = null
        var clothIcon: String? = null
        var clothImage: String? = null
        var isAssetsIcon: Boolean? = null
        var collar: Rect? = null
        var isVip: Boolean? = null
        var dateAdded: Long? = null
        var dateModified: Long? = null
        // If the key is absent, this 0 is passed on but not used: mask0 still has bit 10 set, so
        // the constructor substitutes the declared default of -1.
        var priorityRank: Int? = 0//default value
        // Stays null when the key is missing; the item then keeps its initial storageStatus of 0.
        var storageStatus: Int?=null
        // A set bit i asks the default-arguments constructor to use the default for parameter i.
        // priorityRank is parameter 10 and the only one with a default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given with a JSON null fails here with unexpectedNull, while a key that
                // never appears fails later with missingProperty. A repeated key simply overwrites
                // the earlier value.
                0 -> clothId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("clothId", "clothId", reader)
                1 -> {
                    clothType = clothTypeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("clothType", "clothType", reader)
                }

                2 -> clothName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("clothName", "clothName", reader)

                3 -> clothIcon = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("clothIcon", "clothIcon", reader)

                4 -> clothImage = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("clothImage", "clothImage", reader)

                5 -> isAssetsIcon = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isAssetsIcon", "isAssetsIcon", reader)

                6 -> collar = rectAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("collar", "collar", reader)

                7 -> isVip = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isVip", "isVip", reader)

                8 -> dateAdded = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dateAdded", "dateAdded", reader)

                9 -> dateModified = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dateModified", "dateModified", reader)

                10 -> {
                    priorityRank = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("priorityRank", "priorityRank", reader)
                    // 0xfffffbff is -1 with bit 10 (0x400) cleared, which marks priorityRank as
                    // supplied.
                    mask0=0xfffffbff.toInt()
                }

                11 -> storageStatus=intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("storageStatus", "storageStatus", reader)


                -1 -> {// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }

        reader.endObject()
        // Example: JSON with priorityRank 3 leaves mask0 at 0xfffffbff and takes this branch,
        // giving rank 3. JSON without it keeps mask0 at -1 and takes the reflective path, giving
        // rank -1.
        val result: ClothItem = if (mask0 == 0xfffffbff.toInt()) {
            ClothItem(
                clothId ?: throw Util.missingProperty("clothId", "clothId", reader),
                clothType ?: throw Util.missingProperty("clothType", "clothType", reader),
                clothName ?: throw Util.missingProperty("clothName", "clothName", reader),
                clothIcon ?: throw Util.missingProperty("clothIcon", "clothIcon", reader),
                clothImage ?: throw Util.missingProperty("clothImage", "clothImage", reader),
                isAssetsIcon ?: throw Util.missingProperty("isAssetsIcon", "isAssetsIcon", reader),
                collar ?: throw Util.missingProperty("collar", "collar", reader),
                isVip ?: throw Util.missingProperty("isVip", "isVip", reader),
                dateAdded ?: throw Util.missingProperty("dateAdded", "dateAdded", reader),
                dateModified ?: throw Util.missingProperty("dateModified", "dateModified", reader),
                priorityRank!!
            )
        } else {
            // The parameter types are the eleven constructor parameters, followed by the Int mask
            // and the marker class. The constructor is looked up once and stored in
            // constructorRef.
            val localConstructor: Constructor<ClothItem> = this.constructorRef ?:
                ClothItem::class.java.getDeclaredConstructor(
                        Int::class.java,
                        ClothType::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.java,
                        Rect::class.java,
                        Boolean::class.java,
                        Long::class.java,
                        Long::class.java,
                        Int::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Required properties are still checked here, so a missing clothId fails before the
            // constructor runs. The marker argument is passed as null.
            localConstructor.newInstance(
                clothId ?: throw Util.missingProperty("clothId", "clothId", reader),
                clothType ?: throw Util.missingProperty("clothType", "clothType", reader),
                clothName ?: throw Util.missingProperty("clothName", "clothName", reader),
                clothIcon ?: throw Util.missingProperty("clothIcon", "clothIcon", reader),
                clothImage ?: throw Util.missingProperty("clothImage", "clothImage", reader),
                isAssetsIcon ?: throw Util.missingProperty("isAssetsIcon", "isAssetsIcon", reader),
                collar ?: throw Util.missingProperty("collar", "collar", reader),
                isVip ?: throw Util.missingProperty("isVip", "isVip", reader),
                dateAdded ?: throw Util.missingProperty("dateAdded", "dateAdded", reader),
                dateModified ?: throw Util.missingProperty("dateModified", "dateModified", reader),
                priorityRank,
                mask0,
                /* DefaultConstructorMarker= */ null
            )
        }
        // Applied after construction because storageStatus is not a constructor parameter.
        result.storageStatus=storageStatus?:result.storageStatus
        return result
    }

    /**
     * Writes all twelve keys in options order, including storageStatus, so output read back by
     * fromJson restores it. A null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ClothItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clothId")
        intAdapter.toJson(writer, value.clothId)
        writer.name("clothType")
        clothTypeAdapter.toJson(writer, value.clothType)
        writer.name("clothName")
        stringAdapter.toJson(writer, value.clothName)
        writer.name("clothIcon")
        stringAdapter.toJson(writer, value.clothIcon)
        writer.name("clothImage")
        stringAdapter.toJson(writer, value.clothImage)
        writer.name("isAssetsIcon")
        booleanAdapter.toJson(writer, value.isAssetsIcon)
        writer.name("collar")
        rectAdapter.toJson(writer, value.collar)
        writer.name("isVip")
        booleanAdapter.toJson(writer, value.isVip)
        writer.name("dateAdded")
        longAdapter.toJson(writer, value.dateAdded)
        writer.name("dateModified")
        longAdapter.toJson(writer, value.dateModified)
        writer.name("priorityRank")
        intAdapter.toJson(writer, value.priorityRank)
        writer.name("storageStatus")
        intAdapter.toJson(writer, value.storageStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ClothItem" + ")"
}
