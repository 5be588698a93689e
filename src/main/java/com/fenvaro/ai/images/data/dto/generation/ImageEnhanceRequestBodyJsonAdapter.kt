/*
 * Converts ImageEnhanceRequestBody to and from a JSON object keyed by the snake_case names in
 * options. fromJson reads values into nullable locals and records in the int bitmask mask0 which
 * of the seven fields with Kotlin default values actually appeared. If all seven appeared it calls
 * the ordinary constructor. Otherwise it calls the synthetic default-arguments constructor by
 * reflection and passes mask0, so that absent fields take their declared defaults. toJson always
 * writes all ten keys, defaults included.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageEnhanceRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageEnhanceRequestBody>() {
    /**
     * The position of each name is the index selectName returns. Cases 0 to 9 in fromJson depend
     * on this order, and for the defaulted fields index i also picks bit i of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("req_key", "binary_data_base64",
		    "image_urls", "resolution_boundary", "result_format", "jpg_quality", "hdr_strength",
		    "enable_hdr", "enable_wb", "return_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
	    emptySet(), "requestKey")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
	    moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
	    emptySet(), "imageBase64DataList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
	    emptySet(), "format")

    private val floatAdapter: JsonAdapter<Float> =
	    moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(), "hdrStrength")

    private val booleanAdapter: JsonAdapter<Boolean> =
	    moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "enableHDR")

    @Volatile
    private var constructorRef: Constructor<ImageEnhanceRequestBody>? = null

    override fun toString(): String = buildString(45) {
		    append("GeneratedJsonAdapter(").append("ImageEnhanceRequestBody")
		    append(')')
		}

    override fun fromJson(reader: JsonReader): ImageEnhanceRequestBody {
        var requestKey: String? = null
        var imageBase64DataList: List<String>? = null
        var imageUrlList: List<String>? = null
        var resolution: String? = null
        // These primitive starting values are only placeholders. When a key is absent its bit in
        // mask0 stays set, and the default-arguments constructor uses the declared default instead
        // of the value passed.
        var format: Int? = 0
        var jpgQuality: Int? = 0
        var hdrStrength: Float? = 0f
        var enableHDR: Boolean? = false
        var enableWb: Boolean? = false
        var returnUrl: Boolean? = false
        // Starts with every bit set; reading the field at index i, from resolution_boundary (3) to
        // return_url (9), clears bit i, so a bit that is still set means the key was not in the
        // JSON.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> requestKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requestKey", "req_key", reader)
                1 -> imageBase64DataList = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imageBase64DataList", "binary_data_base64", reader)
                2 -> imageUrlList = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imageUrlList", "image_urls", reader)
                3 -> {
                    // Clearing bit 3 (0x8) marks resolution as supplied; cases 4 to 9 clear bits 4
                    // to 9 the same way.
                    resolution = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("resolution", "resolution_boundary", reader)
                    // $mask = $mask and 0x00000008.inv()
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    format = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("format", "result_format", reader)
                    // $mask = $mask and 0x00000010.inv()
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    jpgQuality = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("jpgQuality", "jpg_quality", reader)
                    // $mask = $mask and 0x00000020.inv()
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    hdrStrength = floatAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hdrStrength", "hdr_strength", reader)
                    // $mask = $mask and 0x00000040.inv()
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    enableHDR = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("enableHDR", "enable_hdr", reader)
                    // $mask = $mask and 0x00000080.inv()
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    enableWb = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("enableWb", "enable_wb", reader)
                    // $mask = $mask and 0x00000100.inv()
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    returnUrl = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("returnUrl", "return_url", reader)
                    // $mask = $mask and 0x00000200.inv()
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC07 is -1 with bits 3 to 9 cleared, so this branch runs only when all seven
        // defaulted keys were read. For example, JSON with only req_key, binary_data_base64,
        // image_urls and jpg_quality leaves mask0 at 0xFFFFFFDF, which fails this test. The else
        // branch then gives resolution "720p", format 1 and so on, while keeping the parsed
        // jpgQuality.
        if (mask0 == 0xFFFFFC07.toInt()) {
            // All parameters with default values are present
            return ImageEnhanceRequestBody(
                requestKey = requestKey ?:
                        throw Util.missingProperty("requestKey", "req_key", reader),
                imageBase64DataList = imageBase64DataList ?:
                        throw Util.missingProperty("imageBase64DataList", "binary_data_base64",
                            reader),
                imageUrlList = imageUrlList ?:
                        throw Util.missingProperty("imageUrlList", "image_urls", reader),
                resolution = resolution as String,
                format = format!!,
                jpgQuality = jpgQuality!!,
                hdrStrength = hdrStrength!!,
                enableHDR = enableHDR!!,
                enableWb = enableWb!!,
                returnUrl = returnUrl!!
            )
        } else {
            // Reads the cached field once into a local, so that the null check and the call use
            // the same reference.
            @Suppress("UNCHECKED_CAST") var localConstructor: Constructor<ImageEnhanceRequestBody>? = constructorRef
            if (localConstructor == null) {
                // The parameter types must be the ten field types, then the int mask, then the
                // marker type; any mismatch makes getDeclaredConstructor throw
                // NoSuchMethodException.
                localConstructor = ImageEnhanceRequestBody::class.java.getDeclaredConstructor(String::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            }
            // Required fields are still checked as the arguments are evaluated, so a missing
            // req_key fails before construction; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                requestKey ?: throw Util.missingProperty("requestKey", "req_key", reader),
                imageBase64DataList ?: throw Util.missingProperty("imageBase64DataList", "binary_data_base64", reader),
                imageUrlList ?: throw Util.missingProperty("imageUrlList", "image_urls", reader),
                resolution,
                format,
                jpgQuality,
                hdrStrength,
                enableHDR,
                enableWb,
                returnUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageEnhanceRequestBody?) {
        if (value_ == null) {
            // Null input is rejected here as well; wrap the adapter with nullSafe() to write
            // nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, so a body built with defaults serializes
        // "resolution_boundary":"720p", "result_format":1 and the other defaults explicitly.
        writer.beginObject()
        writer.name("req_key")
        stringAdapter.toJson(writer, value_.requestKey)
        writer.name("binary_data_base64")
        listOfStringAdapter.toJson(writer, value_.imageBase64DataList)
        writer.name("image_urls")
        listOfStringAdapter.toJson(writer, value_.imageUrlList)
        writer.name("resolution_boundary")
        stringAdapter.toJson(writer, value_.resolution)
        writer.name("result_format")
        intAdapter.toJson(writer, value_.format)
        writer.name("jpg_quality")
        intAdapter.toJson(writer, value_.jpgQuality)
        writer.name("hdr_strength")
        floatAdapter.toJson(writer, value_.hdrStrength)
        writer.name("enable_hdr")
        booleanAdapter.toJson(writer, value_.enableHDR)
        writer.name("enable_wb")
        booleanAdapter.toJson(writer, value_.enableWb)
        writer.name("return_url")
        booleanAdapter.toJson(writer, value_.returnUrl)
        writer.endObject()
    }
}
