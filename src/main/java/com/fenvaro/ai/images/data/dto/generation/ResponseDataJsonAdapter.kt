/*
 * Reads and writes ResponseData with Moshi's streaming API. The nested algorithm object goes to
 * its own adapter, and both string lists share one list adapter. Only algorithm_base_resp is
 * required, while either list may be null or absent and then stays null.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("algorithm_base_resp", "binary_data_base64",
            "image_urls")

    private val algorithmResponseAdapter:
            JsonAdapter<AlgorithmResponse> =
            moshi.adapter(AlgorithmResponse::class.java,
            emptySet(), "algorithmResponse")

    /**
     * Built from the parameterized List<String> type so elements are read as strings; it is shared
     * by both list fields and typed nullable because either may be null.
     */
    private val nullableListOfStringAdapter:
            JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "base64List")

    /**
     * Capacity 34 is 21 characters of prefix, 12 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseData {
        var algorithmResponse: AlgorithmResponse? = null
        var base64List: List<String>? = null
        var imageUrlList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The nested object is required: an explicit null throws here, and an absent key
                // throws after the loop.
                0 -> algorithmResponse = algorithmResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("algorithmResponse", "algorithm_base_resp", reader)
                // There is no null check here, so a JSON null and a missing key both leave the
                // list null.
                1 -> base64List = nullableListOfStringAdapter.fromJson(reader)
                2 -> imageUrlList = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ResponseData(
            algorithmResponse = algorithmResponse ?: throw
                    Util.missingProperty("algorithmResponse", "algorithm_base_resp", reader),
            base64List = base64List,
            imageUrlList = imageUrlList
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in option order, no matter in which order they were read.
        writer.beginObject()
        writer.name("algorithm_base_resp")
        algorithmResponseAdapter.toJson(writer, value_.algorithmResponse)
        writer.name("binary_data_base64")
        nullableListOfStringAdapter.toJson(writer, value_.base64List)
        writer.name("image_urls")
        nullableListOfStringAdapter.toJson(writer, value_.imageUrlList)
        writer.endObject()
    }
}
