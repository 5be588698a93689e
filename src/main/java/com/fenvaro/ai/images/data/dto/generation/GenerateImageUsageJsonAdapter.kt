/*
 * Reads and writes GenerateImageUsage as a JSON object with the int keys generated_images,
 * output_tokens and total_tokens. fromJson walks the object once, matching each name through the
 * options table and holding each value in a nullable local, then builds the data class after
 * endObject; toJson writes the three keys in a fixed order.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateImageUsageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenerateImageUsage>() {
    /**
     * The position of each name here is the index selectName returns, so cases 0, 1 and 2 in
     * fromJson must stay in step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("generated_images",
		    "output_tokens",
		    "total_tokens")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
	    emptySet(), "generatedImages")

    override fun toString(): String = buildString(40) {
		    append("GeneratedJsonAdapter(").append("GenerateImageUsage")
		    append(')')
		}

    override fun fromJson(reader: JsonReader): GenerateImageUsage {
        var generatedImages: Int? = null
        var outputConsumedTokens: Int? = null
        var totalConsumedTokens: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key fails at once with unexpectedNull; if a key appears
                // twice, the later value overwrites the earlier one.
                0 -> generatedImages = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("generatedImages", "generated_images", reader)
                1 -> outputConsumedTokens = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("outputConsumedTokens", "output_tokens", reader)
                2 -> totalConsumedTokens = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalConsumedTokens", "total_tokens", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after the whole object is consumed; an object
        // holding just generated_images fails on output_tokens, the first null local checked.
        return GenerateImageUsage(
            generatedImages = generatedImages ?:
                    throw Util.missingProperty("generatedImages", "generated_images", reader),
            outputConsumedTokens = outputConsumedTokens ?:
                    throw Util.missingProperty("outputConsumedTokens", "output_tokens", reader),
            totalConsumedTokens = totalConsumedTokens ?:
                    throw Util.missingProperty("totalConsumedTokens", "total_tokens", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenerateImageUsage?) {
        if (value_ == null) {
            // Null input is rejected; callers that need nulls must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("generated_images")
        intAdapter.toJson(writer, value_.generatedImages)
        writer.name("output_tokens")
        intAdapter.toJson(writer, value_.outputConsumedTokens)
        writer.name("total_tokens")
        intAdapter.toJson(writer, value_.totalConsumedTokens)
        writer.endObject()
    }
}
