/*
 * Converts GenerationResponse to and from a JSON object holding a nested head and a task_id
 * string. fromJson routes head to a Moshi-supplied GenerationResponseHead adapter and task_id to a
 * String adapter, skips unknown keys and requires both values once the object closes. toJson
 * writes head, then task_id.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GenerationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenerationResponse>() {
    /**
     * Positions 0 and 1 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("head", "task_id")

    private val generationResponseHeadAdapter:
            JsonAdapter<GenerationResponseHead> =
        moshi.adapter(
            GenerationResponseHead::class.java,
            emptySet(),
            "head",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "taskId",
    )

    public override fun toString(): String = "GeneratedJsonAdapter(GenerationResponse)"

    public override fun fromJson(reader: JsonReader): GenerationResponse {
        var head: GenerationResponseHead? = null
        var taskId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> head = generationResponseHeadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "head", "head",
                    reader
                )

                // Error messages name both the property taskId and the JSON key task_id, since the
                // two differ.
                1 -> taskId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "taskId", "task_id",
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
        // An object carrying only head, such as {"head":{...}}, fails here with missingProperty
        // for task_id instead of returning a partial response.
        return GenerationResponse(
            head = head ?: throw Util.missingProperty("head", "head", reader),
            taskId = taskId ?: throw Util.missingProperty("taskId", "task_id", reader),
        )
    }

    /**
     * Throws on a null response, so this adapter never writes JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: GenerationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("head")
        generationResponseHeadAdapter.toJson(writer, value_.head)
        writer.name("task_id")
        stringAdapter.toJson(writer, value_.taskId)
        writer.endObject()
    }
}
