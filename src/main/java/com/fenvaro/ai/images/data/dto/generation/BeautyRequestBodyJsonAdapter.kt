/*
 * Converts BeautyRequestBody to and from JSON. fromJson records in an int bit mask which of the
 * defaulted fields (multi_face, beauty_level, do_risk) appeared. When all three were read, it
 * calls the primary constructor directly. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, so omitted fields take their declared defaults; that constructor
 * is looked up once and cached in constructorRef. The two image fields accept null and have no
 * default, so a missing one is simply null, and toJson writes all five keys in a fixed order.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BeautyRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<BeautyRequestBody>() {

  private val options: JsonReader.Options = JsonReader.Options.of("image_base64", "image_url",
      "multi_face", "beauty_level", "do_risk")

  /**
   * Both String adapters come from the same lookup. The nullable type only lets the image fields
   * keep a JSON null, while multi_face checks for null itself.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageBase64")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "multiFace")
  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "beautyLevel")
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "doRisk")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; two threads racing may
   * each look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<BeautyRequestBody>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BeautyRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): BeautyRequestBody {
    var imageBase64: String? = null
    var imageUrl: String? = null
    var multiFace: String? = null
    // These are placeholder values. When a key is absent, its mask bit stays set and the defaults
    // constructor uses the declared default instead of this value.
    var beautyLevel: Float = 0f
    var doRisk: Boolean = false
    reader.beginObject()
    // Bit i set means constructor parameter i still needs its default. All bits start set, and
    // indexes 2, 3 and 4 each clear their own bit when read.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageBase64 = nullableStringAdapter.fromJson(reader)
        1 -> imageUrl = nullableStringAdapter.fromJson(reader)
        2 -> {
          multiFace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multiFace",
              "multi_face", reader)
          // Clears bit 2 (value 4), the position of multiFace among the constructor parameters.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          beautyLevel = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beautyLevel",
              "beauty_level", reader)
          // Clears bit 3 (value 8), the position of beautyLevel.
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          doRisk = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doRisk",
              "do_risk", reader)
          // Clears bit 4 (value 16), the position of doRisk.
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 2, 3 and 4 from -1 leaves 0xffffffe3, so equality means every defaulted field
    // was read. The image fields never clear a bit, since they have no defaults.
    if (mask == 0xffffffe3.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be called directly
      return BeautyRequestBody(
          imageBase64 = imageBase64,
          imageUrl = imageUrl,
          multiFace = multiFace as String,
          beautyLevel = beautyLevel,
          doRisk = doRisk
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<BeautyRequestBody> =
        this.constructorRef ?:
        BeautyRequestBody::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Float::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the defaults constructor which arguments to replace. For example, JSON with
    // only image_url leaves mask at -1, so multiFace becomes "1", beautyLevel 1f and doRisk false.
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        imageBase64,
        imageUrl,
        multiFace,
        beautyLevel,
        doRisk,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: BeautyRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_base64")
    nullableStringAdapter.toJson(writer, value_.imageBase64)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("multi_face")
    stringAdapter.toJson(writer, value_.multiFace)
    writer.name("beauty_level")
    floatAdapter.toJson(writer, value_.beautyLevel)
    writer.name("do_risk")
    booleanAdapter.toJson(writer, value_.doRisk)
    writer.endObject()
  }
}
