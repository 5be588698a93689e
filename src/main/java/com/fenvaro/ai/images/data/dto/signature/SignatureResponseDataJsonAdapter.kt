/*
 * Reads and writes SignatureResponseData as a JSON object through Moshi, and three wire names
 * differ from the property names: resourceId becomes model, success becomes isSuccess and apiKey
 * becomes tempKey. fromJson accepts keys in any order and collects them into nullable locals. It
 * skips unknown keys, then builds the object, and it fails if any of the seven values was absent
 * or JSON null. toJson writes all seven back under the wire names in one fixed order, and the
 * delegate adapters are built once from the supplied Moshi and shared by both directions.
 */
package com.fenvaro.ai.images.data.dto.signature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignatureResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignatureResponseData>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson; reordering it would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resourceId", "success",
            "apiKey", "code", "expiredTime", "requestId", "message")

    /**
     * One string delegate serves model, tempKey, requestId and message in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "model")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isSuccess")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "code")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "expiredTime")

    override fun fromJson(reader: JsonReader): SignatureResponseData {
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared in the object.
        var model: String? = null
        var isSuccess: Boolean? = null
        var tempKey: String? = null
        var code: Int? = null
        var expiredTime: Long? = null
        var requestId: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here with unexpectedNull, separately from a
                // missing key; a repeated key simply overwrites, so the last value wins.
                0 -> model = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("model", "resourceId", reader)

                1 -> isSuccess = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isSuccess", "success", reader)

                2 -> tempKey = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("tempKey", "apiKey", reader)

                3 -> code = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("code", "code", reader)

                4 -> expiredTime = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("expiredTime", "expiredTime", reader)

                5 -> requestId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("requestId", "requestId", reader)

                6 -> message = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("message", "message", reader)

                -1 -> {
                    // Both the unknown name and its value must be consumed so the reader is
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a body without apiKey ends the loop with tempKey still null and fails here
        // with missingProperty naming tempKey and apiKey.
        return SignatureResponseData(
                model = model ?: throw Util.missingProperty("model", "resourceId", reader),
                isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "success",
                    reader),
                tempKey = tempKey ?: throw Util.missingProperty("tempKey", "apiKey", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader),
                expiredTime = expiredTime ?: throw Util.missingProperty("expiredTime",
                    "expiredTime", reader),
                requestId = requestId ?: throw Util.missingProperty("requestId", "requestId",
                    reader),
                message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignatureResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("resourceId")
        stringAdapter.toJson(writer, value_.model)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.tempKey)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("expiredTime")
        longAdapter.toJson(writer, value_.expiredTime)
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * Builds the fixed label GeneratedJsonAdapter(SignatureResponseData); 43 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("SignatureResponseData")
        append(')')
    }
}
