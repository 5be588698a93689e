/*
 * Reads and writes TaskResult as a JSON object holding one resultUrls array of strings. That array
 * is required and may not be null. Any other key is skipped while reading, and writing emits only
 * resultUrls.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaskResultJsonAdapter(moshi: Moshi) : JsonAdapter<TaskResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("resultUrls")

    /**
     * The parameterized List<String> type makes Moshi supply a list adapter that decodes each
     * element as a string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "resultUrls")

    override fun fromJson(reader: JsonReader): TaskResult {
        reader.beginObject()
        var resultUrls: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null array fails here at once; an absent key fails later, when the result is
                // built.
                0 -> resultUrls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultUrls", "resultUrls", reader)
            }
        }
        reader.endObject()
        return TaskResult(
            resultUrls = resultUrls ?: throw Util.missingProperty(
                "resultUrls",
                "resultUrls",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaskResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("resultUrls")
        listOfStringAdapter.toJson(writer, value_.resultUrls)
        writer.endObject()
    }

    /**
     * 32 is the exact length of the text: 21 prefix characters, 10 for the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TaskResult").append(')')
    }
}
