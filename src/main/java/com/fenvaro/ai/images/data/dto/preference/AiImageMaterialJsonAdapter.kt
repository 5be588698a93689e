/*
 * Reads and writes AiImageMaterial as a JSON object with the keys "identity", "title_key",
 * "title", "preview" and "path". fromJson collects each value into a nullable local as keys arrive
 * in any order. It then calls the constructor directly, because every property is required and
 * none has a default, so no bitmask or reflection is needed. toJson emits the five keys in a fixed
 * order using a Long adapter and one shared String adapter.
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AiImageMaterialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiImageMaterial>() {
    /**
     * The indexes returned by selectName follow this order, which the when branches in fromJson
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identity", "title_key", "title", "preview", "path")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "titleKey")
    override  fun toString(): String {
        return "GeneratedJsonAdapter(" + "AiImageMaterial" + ")"
    }

    override   fun fromJson(reader: JsonReader): AiImageMaterial {
        var id_: Long? = null
        var titleKey_: String? = null
        var titleDefault_: String? = null
        var preview_: String? = null
        var path_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for any field throws unexpectedNull, and a later duplicate key
                // overwrites the earlier value.
                0 -> id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "identity", reader)
                1 -> titleKey_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleKey", "title_key", reader)
                2 -> titleDefault_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleDefault", "title", reader)
                3 -> preview_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview", "preview", reader)
                4 -> path_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in parameter order, so the first absent one is the one reported
        // by missingProperty.
        return AiImageMaterial(id_ ?: throw Util.missingProperty("id", "identity", reader), titleKey_ ?: throw Util.missingProperty("titleKey", "title_key", reader), titleDefault_ ?: throw Util.missingProperty("titleDefault", "title", reader), preview_ ?: throw Util.missingProperty("preview", "preview", reader), path_ ?: throw Util.missingProperty("path", "path", reader))
    }

    override   fun toJson(writer: JsonWriter, value_: AiImageMaterial?) {
        // Null input is rejected here, so wrap this adapter with nullSafe() to allow it.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("identity")
        longAdapter.toJson(writer, value_.id)
        writer.name("title_key")
        stringAdapter.toJson(writer, value_.titleKey)
        writer.name("title")
        stringAdapter.toJson(writer, value_.titleDefault)
        writer.name("preview")
        stringAdapter.toJson(writer, value_.preview)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }
}
