/*
 * Converts AlgorithmResponse to and from JSON, mapping the snake_case keys status_code and
 * status_message onto statusCode and statusMessage. fromJson reads the keys in any order and skips
 * unknown ones. It builds the object only when both values were present and non-null. toJson
 * writes both keys back under their JSON names in a fixed order.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlgorithmResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AlgorithmResponse>() {

  /**
   * These are the JSON names, not the property names, so selectName matches the keys on the wire:
   * index 0 is status_code and index 1 is status_message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code",
      "status_message")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "statusCode")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "statusMessage")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AlgorithmResponse").append(')') }

  /**
   * The error helpers get both names, so a failure names the Kotlin property and the JSON key, for
   * example statusCode and status_code.
   */
  override fun fromJson(reader: JsonReader): AlgorithmResponse {
    var statusCode: Int? = null
    var statusMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
            "status_code", reader)
        1 -> statusMessage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statusMessage", "status_message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body with only status_code, such as {"status_code":0}, gets through the loop and then
    // throws here for statusMessage.
    return AlgorithmResponse(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "status_code",
            reader),
        statusMessage = statusMessage ?: throw Util.missingProperty("statusMessage",
            "status_message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlgorithmResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    intAdapter.toJson(writer, value_.statusCode)
    writer.name("status_message")
    stringAdapter.toJson(writer, value_.statusMessage)
    writer.endObject()
  }
}
