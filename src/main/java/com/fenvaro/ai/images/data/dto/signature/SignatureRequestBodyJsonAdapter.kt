/*
 * Serializes SignatureRequestBody to a JSON object and parses it back. Writing emits all six keys
 * in declaration order, and duration and raw go through nullable adapters. Reading collects each
 * key into a local and requires packid, productid, ts and sign to be present and non-null. A
 * bitmask records whether raw appeared, and that mask picks how the object is built: the plain
 * constructor when raw was read, or a defaults constructor found by reflection and cached in
 * constructorRef, so that raw's declared default applies when the key is missing.
 */
package com.fenvaro.ai.images.data.dto.signature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignatureRequestBodyJsonAdapter(moshi: Moshi): JsonAdapter<SignatureRequestBody>() {

    @Volatile
    private var constructorRef: Constructor<SignatureRequestBody>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("packid", "productid", "duration", "ts", "sign", "raw")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "packageName")
    /**
     * The nullable adapters let duration and raw accept JSON null without an error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "raw")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SignatureRequestBody)") }

    override fun toJson(writer: JsonWriter, value_: SignatureRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packid")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("productid")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("duration")
        // A null duration or raw is passed to the writer as a null value and is not skipped here.
        nullableLongAdapter.toJson(writer, value_.duration)
        writer.name("ts")
        stringAdapter.toJson(writer, value_.timeStamp)
        writer.name("sign")
        stringAdapter.toJson(writer, value_.sign)
        writer.name("raw")
        nullableStringAdapter.toJson(writer, value_.raw)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SignatureRequestBody {
        reader.beginObject()
        // Starts as -1, with all bits set; bit 5, which belongs to the sixth parameter raw, is
        // cleared once "raw" is read, even when its value is JSON null.
        var mask0 = -1
        var packageName: String? = null
        var productId: String? = null
        var duration: Long? = null
        var timeStamp: String? = null
        var sign: String? = null
        var raw: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packageName", "packid", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId", "productid", reader)
                // duration has no default, so a missing key and a null value both leave it null
                // without an error.
                2 -> duration = nullableLongAdapter.fromJson(reader)
                3 -> timeStamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timeStamp", "ts", reader)
                4 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sign", "sign", reader)
                5 -> {
                    raw = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Example: after "raw" is read, -1 and 0xffffffdf gives 0xffffffdf (-33), so the direct
        // constructor runs; without "raw" the mask stays -1.
        if (mask0 == 0xffffffdf.toInt()) {
            return SignatureRequestBody(
                packageName = packageName ?: throw Util.missingProperty("packageName", "packid", reader),
                productId = productId ?: throw Util.missingProperty("productId", "productid", reader),
                duration = duration,
                timeStamp = timeStamp ?: throw Util.missingProperty("timeStamp", "ts", reader),
                sign = sign ?: throw Util.missingProperty("sign", "sign", reader),
                raw = raw,
            )
        }
        // "raw" was absent: go through the synthetic defaults constructor
        val localConstructor: Constructor<SignatureRequestBody> = this.constructorRef
            ?: SignatureRequestBody::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask is passed as the trailing Int, and its set bit 5 makes Kotlin use raw's
        // default; the final null fills the marker parameter. Required fields are still checked in
        // order, so the first missing key among packid, productid, ts and sign is the one
        // reported.
        return localConstructor.newInstance(
            packageName ?: throw Util.missingProperty("packageName", "packid", reader),
            productId ?: throw Util.missingProperty("productId", "productid", reader),
            duration,
            timeStamp ?: throw Util.missingProperty("timeStamp", "ts", reader),
            sign ?: throw Util.missingProperty("sign", "sign", reader),
            raw,
            mask0,
            null
        )
    }
}
