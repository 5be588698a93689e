/*
 * Reads and writes the UploadResponse envelope. success, code and msg are required and non-null,
 * while data is optional and may be absent or JSON null. Each value is passed to an adapter
 * obtained from the given Moshi instance. The data object goes to whatever adapter Moshi supplies
 * for UploadResponseData, so any rules on its inner fields come from that adapter. toJson always
 * writes all four keys in a fixed order.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("success", "code", "msg",
      "data")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "msg")
  /**
   * Typed as nullable so that a JSON null leaves data null instead of throwing.
   */
  private val nullableUploadResponseDataAdapter: JsonAdapter<UploadResponseData?> =
      moshi.adapter(UploadResponseData::class.java, emptySet(), "data")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UploadResponse").append(')') }

  override fun fromJson(reader: JsonReader): UploadResponse {
    var success: Boolean? = null
    var code: Int? = null
    var msg: String? = null
    // The backticks only quote the name. data stays null when the key is absent, which the
    // constructor accepts.
    var `data`: UploadResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        1 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
            reader)
        // Unlike the other branches, there is no null check here, so a JSON null for data is
        // stored as null.
        3 -> `data` = nullableUploadResponseDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only success, code and msg are checked for absence; for example,
    // {"success":false,"code":1,"msg":"x"} yields an UploadResponse whose data is null.
    return UploadResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
        data = `data`
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("data")
    nullableUploadResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
