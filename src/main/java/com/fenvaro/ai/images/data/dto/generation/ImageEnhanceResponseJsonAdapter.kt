/*
 * Converts ImageEnhanceResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor fetches the Int, String and ResponseData delegate adapters once. fromJson matches
 * each key against a fixed option list by index and keeps the values in nullable locals. It builds
 * the object only after the whole JSON object has been read, and every one of the six fields is
 * required. toJson writes the same six keys in a fixed order.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ImageEnhanceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageEnhanceResponse>() {
    /**
     * The key order here sets indices 0 to 5 used by fromJson's when branches, so reordering one
     * without the other would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message", "request_id", "status",
            "time_elapsed")

    /**
     * One Int adapter serves both code and status, and the String adapter below serves message,
     * request_id and time_elapsed; the last argument is the property name used in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val responseDataAdapter:
            JsonAdapter<ResponseData> = moshi.adapter(ResponseData::class.java,
            emptySet(), "responseData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * Capacity 42 is the exact length of the label: 21 characters of prefix, 20 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ImageEnhanceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ImageEnhanceResponse {
        var code: Int? = null
        var responseData: ResponseData? = null
        var message: String? = null
        var requestId: String? = null
        var status: Int? = null
        var timeElapsed: String? = null
        reader.beginObject()
        // Keys may arrive in any order; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra server fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while an absent key is caught after the loop
                // by missingProperty.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> responseData = responseDataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("responseData", "data", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                3 -> requestId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("requestId", "request_id", reader)
                4 -> status = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                5 -> timeElapsed = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("timeElapsed", "time_elapsed", reader)
            }
        }
        reader.endObject()
        return ImageEnhanceResponse(
            code = code ?: throw Util.missingProperty("code", "code",
                reader),
            responseData = responseData ?: throw Util.missingProperty("responseData", "data", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            requestId = requestId ?: throw
                    Util.missingProperty("requestId", "request_id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            timeElapsed = timeElapsed ?: throw Util.missingProperty("timeElapsed",
                    "time_elapsed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageEnhanceResponse?) {
        if (value_ == null) {
            // A null value throws instead of writing JSON null; callers that need null must wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        responseDataAdapter.toJson(writer, value_.responseData)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("request_id")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("time_elapsed")
        stringAdapter.toJson(writer, value_.timeElapsed)
        writer.endObject()
    }
}
