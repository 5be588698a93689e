/*
 * Reads and writes AiImageCategory as a JSON object with the keys identity, title_key, title and
 * items, passing each value to an adapter obtained from Moshi. fromJson collects values into
 * nullable locals, skips keys it does not know, and then requires all four before it builds the
 * object, so it needs no bit mask or constructor cache. toJson writes the four keys in a fixed
 * order.
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [AiImageCategory] that maps to snake_case API field names and round-trips
 * the category identity, title fields, and its image id list.
 */
class AiImageCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiImageCategory>() {
    /**
     * selectName returns a position in this list, and the numbered branches in fromJson rely on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identity", "title_key", "title", "items")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "titleKey")

    /**
     * The element type is the boxed Long because a generic type argument cannot be a primitive.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "images")
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(AiImageCategory)") }

    override fun fromJson(reader: JsonReader): AiImageCategory {
        var id: Long? = null
        var titleKey: String? = null
        var titleDefault: String? = null
        var images: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value with the later one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails immediately, naming both the property and its JSON
                    // key.
                    val result: Long = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "identity", reader)
                    id = result
                }
                1 -> {
                    val result: String = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleKey", "title_key", reader)
                    titleKey = result
                }
                2 -> {
                    val result: String = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleDefault", "title", reader)
                    titleDefault = result
                }
                3 -> {
                    val result: List<Long> = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "items", reader)
                    images = result
                }
            }
        }
        // Missing keys are checked only after the whole object has been consumed.
        reader.endObject()
        // Each absent key throws missingProperty, while an empty items array is accepted and gives
        // an empty list.
        return AiImageCategory(
            id = id ?: throw Util.missingProperty("id", "identity", reader),
            titleKey = titleKey ?: throw Util.missingProperty("titleKey", "title_key", reader),
            titleDefault = titleDefault ?: throw Util.missingProperty("titleDefault", "title", reader),
            images = images ?: throw Util.missingProperty("images", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AiImageCategory?) {
        // A null category is refused, so nullable values need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options.
        writer.beginObject()
        writer.name("identity")
        longAdapter.toJson(writer, value_.id)
        writer.name("title_key")
        stringAdapter.toJson(writer, value_.titleKey)
        writer.name("title")
        stringAdapter.toJson(writer, value_.titleDefault)
        writer.name("items")
        listOfLongAdapter.toJson(writer, value_.images)
        writer.endObject()
    }
}
