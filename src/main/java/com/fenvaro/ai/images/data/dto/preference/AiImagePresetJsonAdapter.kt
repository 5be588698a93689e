/*
 * Converts AiImagePreset to and from a JSON object whose string keys "preview" and "prompt" are
 * both required and non-null. Reading matches each key against the options table, stores it in a
 * local, and builds the preset only after the object closes. Writing emits both keys in a fixed
 * order through one shared String adapter.
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AiImagePresetJsonAdapter(moshi: Moshi): JsonAdapter<AiImagePreset>() {

    /**
     * The order here sets what selectName returns: 0 for "preview", 1 for "prompt", and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("preview", "prompt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "preview")

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(AiImagePreset)") }

    override fun toJson(writer: JsonWriter, value_: AiImagePreset?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preview")
        stringAdapter.toJson(writer, value_.preview)
        writer.name("prompt")
        stringAdapter.toJson(writer, value_.prompt)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AiImagePreset {
        reader.beginObject()
        var preview: String? = null
        var prompt: String? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values, and a repeated key overwrites the
            // earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> preview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "preview", "preview", reader)
                1 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prompt", "prompt", reader)
            }
        }
        reader.endObject()
        // A key that is present but null has already failed with unexpectedNull; a key that never
        // appeared fails here with missingProperty, and "preview" is checked first.
        return AiImagePreset(
            preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
            prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
        )
    }
}
