/*
 * Reads and writes AiImageSlot as a JSON object with one required integer key, "type", using an
 * Int adapter obtained from Moshi.
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AiImageSlotJsonAdapter(moshi: Moshi): JsonAdapter<AiImageSlot>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")
    /**
     * javaPrimitiveType asks for the adapter of Kotlin Int's primitive form, which matches the
     * non-null property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AiImageSlot)") }

    override fun toJson(writer: JsonWriter, value_: AiImageSlot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AiImageSlot {
        reader.beginObject()
        var type: Int? = null
        // For example, {"type": 2, "extra": true} yields type 2 and skips "extra"; a second "type"
        // key replaces the first.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader)
            }
        }
        reader.endObject()
        // "type": null fails inside the loop with unexpectedNull, while an object without "type"
        // fails here with missingProperty.
        return AiImageSlot(
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }
}
