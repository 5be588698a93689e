/*
 * Converts an error object with a numeric "code" and a "message" string into GenerateImageError
 * and back. Both fields are required: a JSON null throws as soon as it is read, and a missing key
 * throws after endObject when the object is built. toJson rejects a null value and writes code
 * before message.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateImageErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenerateImageError>() {
  /**
   * Index 0 is "code" and 1 is "message", matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = "GeneratedJsonAdapter(GenerateImageError)"

  override fun fromJson(reader: JsonReader): GenerateImageError {
    reader.beginObject()

    var code: Int? = null
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys in the error object are skipped together with their whole value, so parsing
          // carries on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For example, {"message":"x"} reaches this point with code still null and fails, naming
    // "code".
    return GenerateImageError(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenerateImageError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)

    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
