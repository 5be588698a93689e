/*
 * Converts SuperResolutionRequestBody to and from a JSON object with snake_case keys, passing each
 * value to an adapter obtained from the given Moshi instance. fromJson keeps each value it reads
 * in a local and records in a bit mask which of the last three fields appeared. It then builds the
 * object either with the primary constructor or with the reflected default-arguments constructor,
 * which it caches in constructorRef. toJson writes all seven keys in one fixed order.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JSON adapter for [SuperResolutionRequestBody] that maps its properties to snake_case API field names:
 * request key, base64 image list, image URL list, model quality, result format, JPEG quality and
 * return-URL flag.
 */
class SuperResolutionRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuperResolutionRequestBody>() {
    /**
     * The position of each name here is the value selectName returns, so the numbered branches in
     * fromJson depend on this order, and reordering names without renumbering the branches would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("req_key", "binary_data_base64", "image_urls", "model_quality", "result_format", "jpg_quality", "return_url")

    /**
     * Shared by req_key and model_quality.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requestKey")

    /**
     * Used for both binary_data_base64 and image_urls.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageBase64DataList")

    /**
     * Used for result_format and jpg_quality.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "format")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "returnUrl")

    @Volatile
    private var constructorRef: Constructor<SuperResolutionRequestBody>? = null
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(SuperResolutionRequestBody)") }

    override fun fromJson(reader: JsonReader): SuperResolutionRequestBody {
        var requestKey: String? = null
        var imageBase64DataList: List<String>? = null
        var imageUrlList: List<String>? = null
        var modelQuality: String? = null
        var format: Int = 0
        var jpgQuality: Int = 0
        var returnUrl: Boolean = false
        // All 32 bits start set, and reading result_format, jpg_quality or return_url clears the
        // 16, 32 or 64 bit, so any of those bits still set marks a field the JSON left out.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, while an absent key is only
                    // reported after the object has been read.
                    val result: String = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestKey", "req_key", reader)
                    requestKey = result
                }
                1 -> {
                    val result: List<String> = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageBase64DataList", "binary_data_base64", reader)
                    imageBase64DataList = result
                }
                2 -> {
                    val result: List<String> = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrlList", "image_urls", reader)
                    imageUrlList = result
                }
                3 -> {
                    val result: String = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelQuality", "model_quality", reader)
                    modelQuality = result
                }
                4 -> {
                    val result: Int = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "result_format", reader)
                    format = result
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    val result: Int = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jpgQuality", "jpg_quality", reader)
                    jpgQuality = result
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    val result: Boolean = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnUrl", "return_url", reader)
                    returnUrl = result
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // Reading all three masked fields leaves -1 with 16, 32 and 64 cleared, which is
        // 0xffffff8f, so every value can go straight to the constructor; if jpg_quality alone is
        // absent, mask0 is 0xffffffaf and the reflective branch runs.
        return if (mask0 == 0xffffff8f.toInt()) {
            // All parameters (excluding masks and marker) present, invoke constructor directly.
            SuperResolutionRequestBody(
                requestKey = requestKey ?: throw Util.missingProperty("requestKey", "req_key", reader),
                imageBase64DataList = imageBase64DataList ?: throw Util.missingProperty("imageBase64DataList", "binary_data_base64", reader),
                imageUrlList = imageUrlList ?: throw Util.missingProperty("imageUrlList", "image_urls", reader),
                modelQuality = modelQuality ?: throw Util.missingProperty("modelQuality", "model_quality", reader),
                format = format,
                jpgQuality = jpgQuality,
                returnUrl = returnUrl
            )
        } else {
            // Some parameters unspecified, fallback to call reflective constructor.
            val localConstructor: Constructor<SuperResolutionRequestBody> = this.constructorRef ?: SuperResolutionRequestBody::class.java.getDeclaredConstructor(String::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Keeps the constructor so later calls skip getDeclaredConstructor.
                this.constructorRef = it
            }
            // Arguments follow the parameter list looked up above, and mask0's set bits make
            // Kotlin's default-arguments constructor use the defaults instead of the zeros passed
            // in; the four required values have no mask bit and still throw missingProperty when
            // absent.
            localConstructor.newInstance(
                requestKey ?: throw Util.missingProperty("requestKey", "req_key", reader), imageBase64DataList ?: throw Util.missingProperty("imageBase64DataList", "binary_data_base64", reader), imageUrlList ?: throw Util.missingProperty("imageUrlList", "image_urls", reader), modelQuality ?: throw Util.missingProperty("modelQuality", "model_quality", reader), format, jpgQuality, returnUrl, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SuperResolutionRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even one that holds its default value.
        writer.beginObject()
        writer.name("req_key")
        stringAdapter.toJson(writer, value_.requestKey)
        writer.name("binary_data_base64")
        listOfStringAdapter.toJson(writer, value_.imageBase64DataList)
        writer.name("image_urls")
        listOfStringAdapter.toJson(writer, value_.imageUrlList)
        writer.name("model_quality")
        stringAdapter.toJson(writer, value_.modelQuality)
        writer.name("result_format")
        intAdapter.toJson(writer, value_.format)
        writer.name("jpg_quality")
        intAdapter.toJson(writer, value_.jpgQuality)
        writer.name("return_url")
        booleanAdapter.toJson(writer, value_.returnUrl)
        writer.endObject()
    }
}
