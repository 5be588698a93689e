/*
 * Converts AiImage objects to and from a JSON object whose keys differ from the property names,
 * for example "identity" for id and "title" for titleDefault. fromJson walks the object once and
 * stores each recognised value in a local. It then builds AiImage through its primary constructor
 * when "materials" was present. Otherwise it uses a reflected constructor, so AiImage applies its
 * own default for that parameter. toJson writes the same eight keys in a fixed order, and the
 * value adapters come from the Moshi instance passed in at construction.
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AiImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiImage>() {
    @Volatile
    private var constructorRef: Constructor<AiImage>? = null
    /**
     * Order matters because selectName returns the position in this list, which the when branches
     * in fromJson match: 0 is "identity" and 7 is "materials".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identity", "title_key", "title", "thumb", "method", "slots", "presets", "materials")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * One String adapter serves titleKey, titleDefault and thumb, even though it is requested
     * under the titleKey name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "titleKey")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "method")
    private val listOfAiImageSlotAdapter: JsonAdapter<List<AiImageSlot>> = moshi.adapter(Types.newParameterizedType(List::class.java, AiImageSlot::class.java), emptySet(), "slots")
    private val listOfAiImagePresetAdapter: JsonAdapter<List<AiImagePreset>> = moshi.adapter(Types.newParameterizedType(List::class.java, AiImagePreset::class.java), emptySet(), "presets")
    /**
     * List elements use the boxed Long type, and unlike the other adapters here its result is
     * allowed to be null.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "materials")
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AiImage" + ")"
    }

    override fun fromJson(reader: JsonReader): AiImage {
        var id_: Long? = null
        var titleKey_: String? = null
        var titleDefault_: String? = null
        var thumb_: String? = null
        var method_: Int? = null
        var slots_: List<AiImageSlot>? = null
        var presets_: List<AiImagePreset>? = null
        var materials_: List<Long>? = null
        // Bits cleared here mark parameters read from JSON; set bits fall back to constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key that is present with a JSON null throws unexpectedNull here, while a key
                // never seen throws missingProperty when the object is built; a repeated key
                // overwrites the earlier value.
                0 -> id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "identity", reader)
                1 -> titleKey_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleKey", "title_key", reader)
                2 -> titleDefault_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleDefault", "title", reader)
                3 -> thumb_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumb", "thumb", reader)
                4 -> method_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
                5 -> slots_ = listOfAiImageSlotAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slots", "slots", reader)
                6 -> presets_ = listOfAiImagePresetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presets", "presets", reader)
                // materials accepts null and clears bit 7, the eighth constructor parameter, so an
                // explicit null still counts as supplied.
                7 -> {
                    materials_ = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all eight keys present, mask0 ends at 0xffffff7f and the plain constructor runs;
        // without "materials", mask0 stays -1 and control falls through to the reflected path.
        if (mask0 == 0xffffff7f.toInt()) {
            return AiImage(id_ ?: throw Util.missingProperty("id", "identity", reader), titleKey_ ?: throw Util.missingProperty("titleKey", "title_key", reader), titleDefault_ ?: throw Util.missingProperty("titleDefault", "title", reader), thumb_ ?: throw Util.missingProperty("thumb", "thumb", reader), method_ ?: throw Util.missingProperty("method", "method", reader), slots_ ?: throw Util.missingProperty("slots", "slots", reader), presets_ ?: throw Util.missingProperty("presets", "presets", reader), materials_)
        }
        // The parameter types list AiImage's eight properties, then the Int mask, then the marker
        // class; if they do not match a declared constructor, getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<AiImage> = this.constructorRef ?: AiImage::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and the required values are still
        // null-checked before newInstance runs.
        return localConstructor.newInstance(id_ ?: throw Util.missingProperty("id", "identity", reader), titleKey_ ?: throw Util.missingProperty("titleKey", "title_key", reader), titleDefault_ ?: throw Util.missingProperty("titleDefault", "title", reader), thumb_ ?: throw Util.missingProperty("thumb", "thumb", reader), method_ ?: throw Util.missingProperty("method", "method", reader), slots_ ?: throw Util.missingProperty("slots", "slots", reader), presets_ ?: throw Util.missingProperty("presets", "presets", reader), materials_, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AiImage?) {
        // Callers that need to write a null AiImage must wrap this adapter with nullSafe().
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("identity")
        longAdapter.toJson(writer, value_.id)
        writer.name("title_key")
        stringAdapter.toJson(writer, value_.titleKey)
        writer.name("title")
        stringAdapter.toJson(writer, value_.titleDefault)
        writer.name("thumb")
        stringAdapter.toJson(writer, value_.thumb)
        writer.name("method")
        intAdapter.toJson(writer, value_.method)
        writer.name("slots")
        listOfAiImageSlotAdapter.toJson(writer, value_.slots)
        writer.name("presets")
        listOfAiImagePresetAdapter.toJson(writer, value_.presets)
        writer.name("materials")
        // A null materials list is either written as "materials": null or dropped, depending on
        // the writer's serializeNulls setting.
        nullableListOfLongAdapter.toJson(writer, value_.materials)
        writer.endObject()
    }
}
