/*
 * Converts between JSON objects and UploadResponseData, and requires all six fields (fileName,
 * filePath, downloadUrl, fileSize, mimeType and uploadedAt) to be present and non-null. fromJson
 * matches each key against a prebuilt options table and passes the value to a String or Long
 * adapter taken from the given Moshi instance. It builds the object only after the whole JSON
 * object has been read. toJson writes the same six keys in a fixed order through the same
 * adapters, and the adapter keeps no per-call state between calls.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<UploadResponseData>() {

  /**
   * The order of these keys fixes the indexes that selectName returns, so the when branches 0 to 5
   * in fromJson must follow the same order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("fileName", "filePath", "downloadUrl", "fileSize", "mimeType",
      "uploadedAt")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "fileName")
  /**
   * The only numeric field uses this adapter; every text field goes through stringAdapter.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "fileSize")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UploadResponseData").append(')') }

  override fun fromJson(reader: JsonReader): UploadResponseData {
    // Each local starts as null so that a null left after the loop means the key never appeared;
    // if a key is given twice, its last value wins.
    var fileName: String? = null
    var filePath: String? = null
    var downloadUrl: String? = null
    var fileSize: Long? = null
    var mimeType: String? = null
    var uploadedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index 0 to 5 picks which field the next value fills. A key that is present with a JSON
      // null value throws at once, while a key that is absent is caught only after the loop.
      when (reader.selectName(options)) {
        0 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
            "fileName", reader)
        1 -> filePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filePath",
            "filePath", reader)
        2 -> downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadUrl", "downloadUrl", reader)
        3 -> fileSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileSize",
            "fileSize", reader)
        4 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType",
            "mimeType", reader)
        5 -> uploadedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadedAt", "uploadedAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after endObject, when every key has been seen. Any field still null throws a
    // missing-property error naming both the Kotlin and the JSON name; for example, a body without
    // uploadedAt fails here.
    return UploadResponseData(
        fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
        filePath = filePath ?: throw Util.missingProperty("filePath", "filePath", reader),
        downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "downloadUrl",
            reader),
        fileSize = fileSize ?: throw Util.missingProperty("fileSize", "fileSize", reader),
        mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
        uploadedAt = uploadedAt ?: throw Util.missingProperty("uploadedAt", "uploadedAt", reader)
    )
  }

  /**
   * Writes all six keys in one fixed order, even though fromJson accepts them in any order.
   */
  override fun toJson(writer: JsonWriter, value_: UploadResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileName")
    stringAdapter.toJson(writer, value_.fileName)
    writer.name("filePath")
    stringAdapter.toJson(writer, value_.filePath)
    writer.name("downloadUrl")
    stringAdapter.toJson(writer, value_.downloadUrl)
    writer.name("fileSize")
    longAdapter.toJson(writer, value_.fileSize)
    writer.name("mimeType")
    stringAdapter.toJson(writer, value_.mimeType)
    writer.name("uploadedAt")
    stringAdapter.toJson(writer, value_.uploadedAt)
    writer.endObject()
  }
}
