/*
 * Reads and writes the outer SignatureResponse envelope, and hands its head and data objects to
 * the adapters Moshi supplies for SignatureResponseHead and SignatureResponseData. Unlike those
 * inner adapters, this one performs no missing-property check, so an object lacking head or data
 * yields a SignatureResponse with that property null. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package com.fenvaro.ai.images.data.dto.signature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignatureResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignatureResponse>() {
    /**
     * Index 0 routes to head and 1 to data in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("head", "data")

    private val nullableSignatureResponseHeadAdapter: JsonAdapter<SignatureResponseHead?> =
        moshi.adapter(SignatureResponseHead::class.java, emptySet(), "head")

    private val nullableSignatureResponseDataAdapter: JsonAdapter<SignatureResponseData?> =
        moshi.adapter(SignatureResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SignatureResponse {
        var head: SignatureResponseHead? = null
        var data: SignatureResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> head = nullableSignatureResponseHeadAdapter.fromJson(reader)
                // Any failure inside the nested adapter, such as a missing apiKey, propagates out
                // of this call.
                1 -> data = nullableSignatureResponseDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignatureResponse(
            head = head,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignatureResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("head")
        // Both keys are always written, head first and then data.
        nullableSignatureResponseHeadAdapter.toJson(writer, value_.head)
        writer.name("data")
        nullableSignatureResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("SignatureResponse")
        append(')')
    }
}
