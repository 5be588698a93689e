/*
 * Reads and writes UploadRequestBody JSON while keeping the class defaults for uploadPath and
 * fileName. While reading, a bit mask records which defaulted keys appeared. If both appeared, the
 * plain constructor is called; otherwise the default-arguments constructor is invoked reflectively
 * with that mask, so the class fills in the rest. That constructor is looked up once and cached in
 * constructorRef. base64Data is required on both paths.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UploadRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UploadRequestBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("base64Data", "uploadPath", "fileName")

    /**
     * One non-null string adapter serves both base64Data and uploadPath.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "base64Data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fileName")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; concurrent first
     * reads may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UploadRequestBody>? = null

    override fun fromJson(reader: JsonReader): UploadRequestBody {
        reader.beginObject()
        var base64Data: String? = null
        var uploadPath: String? = null
        var fileName: String? = null
        // One bit per defaulted parameter, cleared when the JSON supplies it; -7 means all were supplied
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> base64Data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("base64Data", "base64Data", reader)
                1 -> {
                    uploadPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadPath", "uploadPath", reader)
                    // Clearing the bit of value 2 marks uploadPath as supplied; the lowest bit,
                    // for base64Data, is never cleared because that parameter has no default.
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    fileName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Example: with both optional keys present, -1 and not 2 and not 4 gives -7. If only
        // fileName is present, the mask is -5, so the reflective path runs and uploadPath takes
        // images/base64.
        if (mask0 == -7) {
            // uploadPath is non-null on this branch, because the mask shows key 1 was read and a
            // null value there throws.
            @Suppress("UNCHECKED_CAST")
            return UploadRequestBody(
                base64Data = base64Data ?: throw Util.missingProperty(
                    "base64Data",
                    "base64Data",
                    reader
                ),
                uploadPath = uploadPath as String,
                fileName = fileName
            )
        } else {
            // The parameter types are the three String properties, then the Int mask, then the
            // marker type, in that order.
            val constructor = constructorRef ?: UploadRequestBody::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // uploadPath or fileName may be null here; a set bit in mask0 makes the constructor
            // use the default instead of the passed value, and the marker argument is null.
            return constructor.newInstance(
                base64Data ?: throw Util.missingProperty("base64Data", "base64Data", reader),
                uploadPath,
                fileName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UploadRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("base64Data")
        stringAdapter.toJson(writer, value_.base64Data)
        writer.name("uploadPath")
        stringAdapter.toJson(writer, value_.uploadPath)
        writer.name("fileName")
        nullableStringAdapter.toJson(writer, value_.fileName)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the text: 21 prefix characters, 17 for the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UploadRequestBody").append(')')
    }
}
