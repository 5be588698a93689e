/*
 * Converts TaskResponse values to and from a JSON object with the keys success, code, msg and
 * data, passing each value to a per-type adapter built from the Moshi instance at construction.
 * Reading walks the object once, keeps the last value seen for each known key and skips all other
 * keys. After that, code and data must be present, while success and msg may stay null. Writing
 * always emits all four keys in this fixed order.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaskResponse>() {

    /**
     * The order of names here sets the indexes selectName returns, so cases 0 to 3 in fromJson
     * must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "code", "msg", "data")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")

    private val taskResponseDataAdapter: JsonAdapter<TaskResponseData> = moshi.adapter(TaskResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): TaskResponse {
        reader.beginObject()
        var success: Boolean? = null
        var code: Int? = null
        var msg: String? = null
        var data: TaskResponseData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> success = nullableBooleanAdapter.fromJson(reader)
                // An explicit JSON null for code fails here, while an absent code key fails only
                // when the object is built below.
                1 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> msg = nullableStringAdapter.fromJson(reader)
                // Like code, data must be a non-null object; success and msg accept null without
                // error.
                3 -> data = taskResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        return TaskResponse(
            success = success,
            code = code ?: throw Util.missingProperty("code", "code", reader),
            msg = msg,
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaskResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("data")
        taskResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length of the text: 21 prefix characters, 12 for the type
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TaskResponse").append(')')
    }
}
