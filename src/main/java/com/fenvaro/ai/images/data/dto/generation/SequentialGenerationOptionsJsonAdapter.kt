/*
 * Serializes SequentialGenerationOptions as an object with one required integer key, max_images,
 * through an Int adapter fetched once in the constructor. fromJson skips unknown keys and throws
 * on a null or missing max_images. toJson rejects a null value and writes a one-key object.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SequentialGenerationOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SequentialGenerationOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("max_images")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "maxImages")

    /**
     * Capacity 49 is 21 characters of prefix, 27 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SequentialGenerationOptions").append(')')
    }

    override fun fromJson(reader: JsonReader): SequentialGenerationOptions {
        // Kept nullable so an absent key can be told apart from every real integer, including 0.
        var maxImages: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> maxImages = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maxImages", "max_images", reader)
            }
        }
        reader.endObject()
        return SequentialGenerationOptions(
            maxImages = maxImages ?: throw Util.missingProperty("maxImages", "max_images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SequentialGenerationOptions?) {
        // A null value throws rather than writing JSON null; wrap the adapter with nullSafe() when
        // null is allowed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_images")
        intAdapter.toJson(writer, value_.maxImages)
        writer.endObject()
    }
}
