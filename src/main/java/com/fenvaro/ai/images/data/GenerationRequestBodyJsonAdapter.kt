/*
 * Converts GenerationRequestBody to and from a JSON object with a string model and a nested input
 * object. fromJson reads keys in any order and hands the input value to the
 * GenerationRequestBodyInput adapter obtained from Moshi. It skips unknown keys and, after closing
 * the object, requires both fields. toJson writes model, then input, delegating the nested object
 * to that same adapter.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GenerationRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenerationRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("model", "input")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "model",
    )

    /**
     * Resolved through moshi rather than built directly, so the nested input uses whichever
     * adapter that Moshi instance provides for the type.
     */
    private val generationRequestBodyInputAdapter:
            JsonAdapter<GenerationRequestBodyInput> =
        moshi.adapter(
            GenerationRequestBodyInput::class.java,
            emptySet(),
            "input",
        )

    public override fun toString(): String = "GeneratedJsonAdapter(GenerationRequestBody)"

    public override fun fromJson(reader: JsonReader): GenerationRequestBody {
        var model: String? = null
        var input: GenerationRequestBodyInput? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either key throws here, while a key that never appears fails only
            // after endObject, through missingProperty.
            when (reader.selectName(options)) {
                0 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "model", "model",
                    reader
                )

                1 -> input = generationRequestBodyInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "input", "input",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerationRequestBody(
            model = model ?: throw Util.missingProperty("model", "model", reader),
            input = input ?: throw Util.missingProperty("input", "input", reader),
        )
    }

    /**
     * A null value throws rather than writing JSON null; callers needing nulls must wrap this
     * adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: GenerationRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("input")
        generationRequestBodyInputAdapter.toJson(writer, value_.input)
        writer.endObject()
    }
}
