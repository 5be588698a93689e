/*
 * Reads and writes the BeautyResponse envelope of five named fields, passing "data" to the
 * BeautyResponseData adapter taken from the same Moshi instance. fromJson fills one nullable local
 * per field, accepting keys in any order and skipping unknown ones. Only after the object closes
 * does it check that each field was seen, so all five are required and non-null. toJson writes
 * them in a fixed order: code, data, message, request_id, time_elapsed.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BeautyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BeautyResponse>() {
  /**
   * Positions are the indices matched in fromJson: 0 code, 1 data, 2 message, 3 request_id, 4
   * time_elapsed; reordering this list changes which branch each key takes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "message",
      "request_id", "time_elapsed")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val beautyResponseDataAdapter: JsonAdapter<BeautyResponseData> =
      moshi.adapter(BeautyResponseData::class.java, emptySet(), "data")

  /**
   * This one String adapter is shared by message, request_id and time_elapsed, although it is
   * requested under the "message" name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = "GeneratedJsonAdapter(BeautyResponse)"

  override fun fromJson(reader: JsonReader): BeautyResponse {
    reader.beginObject()

    var code: Int? = null
    var data_: BeautyResponseData? = null
    var message: String? = null
    var requestId: String? = null
    var timeElapsed: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // A "data" key whose value is JSON null fails at once, while a missing "data" key fails
        // later when the constructor arguments are checked.
        1 -> data_ = beautyResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        3 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
            "request_id", reader)
        4 -> timeElapsed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeElapsed",
            "time_elapsed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognised key such as a nested object is skipped whole, with all of its
          // contents, so the next hasNext sees the following sibling key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A duplicate key simply overwrites the earlier value, so the last occurrence wins.
    return BeautyResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        requestId = requestId ?: throw Util.missingProperty("requestId", "request_id", reader),
        timeElapsed = timeElapsed ?: throw Util.missingProperty("timeElapsed", "time_elapsed",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BeautyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)

    writer.name("data")
    beautyResponseDataAdapter.toJson(writer, value_.data)

    writer.name("message")
    stringAdapter.toJson(writer, value_.message)

    writer.name("request_id")
    stringAdapter.toJson(writer, value_.requestId)

    writer.name("time_elapsed")
    stringAdapter.toJson(writer, value_.timeElapsed)
    writer.endObject()
  }
}
