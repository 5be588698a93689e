/*
 * Converts between a JSON object holding one "image" string and BeautyResponseData. fromJson
 * records the field while scanning names and builds the object after the reader leaves it. toJson
 * always writes exactly that one field.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BeautyResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BeautyResponseData>() {
  /**
   * Index 0 here is what selectName returns for "image", matching the 0 branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  override fun toString(): String = "GeneratedJsonAdapter(BeautyResponseData)"

  override fun fromJson(reader: JsonReader): BeautyResponseData {
    reader.beginObject()

    var image: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An absent "image" key fails here, after the object is closed; an explicit null has already
    // failed inside the loop.
    return BeautyResponseData(
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BeautyResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
