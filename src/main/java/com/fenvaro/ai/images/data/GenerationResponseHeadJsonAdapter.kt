/*
 * Converts GenerationResponseHead to and from a JSON object with an integer code and a string msg.
 * fromJson reads the two keys in any order through an Int and a String adapter from Moshi and
 * skips any other key along with its value. It builds the head only when both keys were present
 * and non-null. toJson writes code, then msg.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GenerationResponseHeadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenerationResponseHead>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "code",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "msg",
    )

    public override fun toString(): String = "GeneratedJsonAdapter(GenerationResponseHead)"

    public override fun fromJson(reader: JsonReader): GenerationResponseHead {
        var code: Int? = null
        var msg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // code and msg start as null, so after the loop a null means the key never
                // appeared; a repeated key keeps its last value.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code", "code",
                    reader
                )

                1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "msg", "msg",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // missingProperty is raised only after the whole object is consumed, so the reader already
        // sits past the closing brace when it throws.
        reader.endObject()
        return GenerationResponseHead(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
        )
    }

    /**
     * Rejects a null head instead of writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: GenerationResponseHead?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }
}
