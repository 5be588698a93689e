/*
 * Maps GenerateImageData to and from JSON, where url, b64_json and error may be absent or null but
 * size must be a non-null string. fromJson reads keys in any order into locals, skips unknown
 * ones, and checks only size after the object ends. The error object is parsed through the
 * GenerateImageError adapter from the same Moshi instance.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateImageDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenerateImageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "b64_json", "size",
      "error")

  /**
   * Shared by url and b64_json; it accepts JSON null, so neither key throws when null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "size")

  private val nullableGenerateImageErrorAdapter: JsonAdapter<GenerateImageError?> =
      moshi.adapter(GenerateImageError::class.java, emptySet(), "error")

  override fun toString(): String = "GeneratedJsonAdapter(GenerateImageData)"

  override fun fromJson(reader: JsonReader): GenerateImageData {
    reader.beginObject()

    var url: String? = null
    var base64String: String? = null
    var size: String? = null
    var error: GenerateImageError? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> base64String = nullableStringAdapter.fromJson(reader)
        2 -> size = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)
        3 -> error = nullableGenerateImageErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For {"size":"256x256"} the result has url, base64String and error all null; leaving out size
    // throws missingProperty.
    return GenerateImageData(
        url = url,
        base64String = base64String,
        size = size ?: throw Util.missingProperty("size", "size", reader),
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenerateImageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)

    writer.name("b64_json")
    nullableStringAdapter.toJson(writer, value_.base64String)

    writer.name("size")
    stringAdapter.toJson(writer, value_.size)

    // Null url, base64String or error pass through the nullable adapters, so the writer's own null
    // handling decides whether these keys appear in the output.
    writer.name("error")
    nullableGenerateImageErrorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
