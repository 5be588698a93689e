/*
 * Converts Clothes to and from a JSON object holding a version and three clothing lists. fromJson
 * reads keys in any order into nullable locals, skips unknown keys, and builds Clothes only after
 * the object closes, so every key must have appeared. toJson writes the four keys in a fixed
 * order.
 */
package com.fenvaro.photos.id.common.data.clothes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClothesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Clothes>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version", "menClothes",
        "womenClothes", "kidsClothes"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "version"
    )

    /**
     * A single List<ClothItem> adapter serves all three lists. Moshi builds it from the ClothItem
     * adapter it resolves, so each element is parsed as a ClothItem.
     */
    private val listAdapter: JsonAdapter<List<ClothItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ClothItem::class.java),
        emptySet(), "menClothes"
    )

    override fun fromJson(reader: JsonReader): Clothes {

        var version: String? = null
        var menClothes: List<ClothItem>? = null
        var womenClothes: List<ClothItem>? = null
        var kidsClothes: List<ClothItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any key throws at once; an empty array is accepted and
                // gives an empty list.
                0 -> version = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("version", "version", reader)
                1 -> menClothes = listAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("menClothes", "menClothes", reader)
                2 -> womenClothes = listAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("womenClothes", "womenClothes", reader)
                3 -> kidsClothes = listAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("kidsClothes", "kidsClothes", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key absent from the object throws missingProperty here, naming that key. For example,
        // JSON lacking kidsClothes fails even when the other three keys are present.
        return Clothes(
            version ?: throw Util.missingProperty("version", "version", reader),
            menClothes ?: throw Util.missingProperty("menClothes", "menClothes", reader),
            womenClothes ?: throw Util.missingProperty("womenClothes", "womenClothes", reader),
            kidsClothes ?: throw Util.missingProperty("kidsClothes", "kidsClothes", reader)
        )
    }

    /**
     * Each list goes out through the shared list adapter, so every item is written by the
     * ClothItem adapter.
     */
    override fun toJson(writer: JsonWriter, value: Clothes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("menClothes")
        listAdapter.toJson(writer, value.menClothes)
        writer.name("womenClothes")
        listAdapter.toJson(writer, value.womenClothes)
        writer.name("kidsClothes")
        listAdapter.toJson(writer, value.kidsClothes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Clothes" + ")"
}
