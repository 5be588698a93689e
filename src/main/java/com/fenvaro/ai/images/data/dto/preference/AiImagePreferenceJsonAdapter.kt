/*
 * Maps AiImagePreference to and from a JSON object with "category", "images" and an optional
 * "materials" list. fromJson reads each key into a local and records in mask0 whether "materials"
 * appeared. If it did, the constructor is called directly. Otherwise a reflected default-argument
 * constructor is used, so the declared null default applies. The nested lists go through Moshi
 * adapters for AiImageCategory, AiImage and AiImageMaterial, and toJson writes the three keys in
 * order.
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AiImagePreferenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiImagePreference>() {
    @Volatile
    private var constructorRef: Constructor<AiImagePreference>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("category", "images", "materials")
    private val listOfAiImageCategoryAdapter: JsonAdapter<List<AiImageCategory>> = moshi.adapter(Types.newParameterizedType(List::class.java, AiImageCategory::class.java), emptySet(), "category")
    private val listOfAiImageAdapter: JsonAdapter<List<AiImage>> = moshi.adapter(Types.newParameterizedType(List::class.java, AiImage::class.java), emptySet(), "images")
    /**
     * Unlike the other two adapters in this class, this one's result may be null.
     */
    private val nullableListOfAiImageMaterialAdapter: JsonAdapter<List<AiImageMaterial>> = moshi.adapter(Types.newParameterizedType(List::class.java, AiImageMaterial::class.java), emptySet(), "materials")

    override  fun toString(): String {
        return "GeneratedJsonAdapter(" + "AiImagePreference" + ")"
    }

    override   fun fromJson(reader: JsonReader): AiImagePreference {
        var category_: List<AiImageCategory>? = null
        var images_: List<AiImage>? = null
        var materials_: List<AiImageMaterial>? = null
        // Bits cleared here mark parameters read from JSON; set bits fall back to constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // category and images reject a JSON null with unexpectedNull, while their absence
                // is caught later by missingProperty.
                0 -> category_ = listOfAiImageCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                1 -> images_ = listOfAiImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                // Bit 2 matches materials, the third constructor parameter, and an explicit null
                // still clears it.
                2 -> {
                    materials_ = nullableListOfAiImageMaterialAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"category":[],"images":[],"materials":null} leaves mask0 at 0xfffffffb, so
        // the plain constructor receives null, while omitting "materials" leaves mask0 at -1.
        if (mask0 == 0xfffffffb.toInt()) {
            return AiImagePreference(category_ ?: throw Util.missingProperty("category", "category", reader), images_ ?: throw Util.missingProperty("images", "images", reader), materials_)
        }
        // The signature is the three List parameters, then the Int mask, then the marker class,
        // matching the constructor Kotlin adds for default arguments.
        val localConstructor: Constructor<AiImagePreference> = this.constructorRef ?: AiImagePreference::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Because bit 2 is still set, the materials_ value passed here is ignored and the declared
        // default is used instead.
        return localConstructor.newInstance(category_ ?: throw Util.missingProperty("category", "category", reader), images_ ?: throw Util.missingProperty("images", "images", reader), materials_, mask0, null)
    }

    override   fun toJson(writer: JsonWriter, value_: AiImagePreference?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("category")
        listOfAiImageCategoryAdapter.toJson(writer, value_.category)
        writer.name("images")
        listOfAiImageAdapter.toJson(writer, value_.images)
        writer.name("materials")
        // A null list is either written as null or dropped, according to the writer's
        // serializeNulls setting.
        nullableListOfAiImageMaterialAdapter.toJson(writer, value_.materials)
        writer.endObject()
    }
}
