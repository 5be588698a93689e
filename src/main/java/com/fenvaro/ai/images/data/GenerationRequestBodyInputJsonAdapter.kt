/*
 * Converts GenerationRequestBodyInput to and from a JSON object keyed prompt, image_urls,
 * aspect_ratio and quality. fromJson reads the keys in any order, using one String adapter for
 * three of them and a List<String> adapter for image_urls, and records in mask0 whether quality
 * appeared. Once the object closes, it requires the other three fields. If quality was read, it
 * calls the plain constructor; otherwise it calls a reflective constructor, cached in
 * constructorRef, that applies the "basic" default. toJson writes all four keys in that fixed
 * order.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

class GenerationRequestBodyInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenerationRequestBodyInput>() {
    /**
     * Index positions here are the branch numbers in fromJson's when, so reorder both together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("prompt", "image_urls", "aspect_ratio", "quality")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "prompt",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(MutableList::class.java, String::class.java),
        emptySet(),
        "imageUrls",
    )

    // Cached synthetic constructor that fills in defaults for absent parameters
    @Volatile
    private var constructorRef: Constructor<GenerationRequestBodyInput>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(GenerationRequestBodyInput)"

    public override fun fromJson(reader: JsonReader): GenerationRequestBodyInput {
        var prompt: String? = null
        var imageUrls: List<String>? = null
        var aspect: String? = null
        var quality: String? = null
        // Bit 3 stands for quality, the fourth parameter; while that bit is set, its default is
        // still needed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null for a known key throws
            // at once rather than counting as missing.
            when (reader.selectName(options)) {
                0 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prompt", "prompt",
                    reader
                )

                1 -> imageUrls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageUrls",
                    "image_urls", reader
                )

                2 -> aspect = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "aspect",
                    "aspect_ratio", reader
                )

                3 -> {
                    quality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "quality",
                        "quality", reader
                    )
                    // Clear bit 3: quality was read, so its default is not needed
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading quality computes -1 and 0xfffffff7, which is 0xfffffff7 (-9), so this
        // branch runs; without quality, mask0 stays -1 and control falls through. The cast of
        // quality holds because the bit is cleared only after a non-null assignment.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults were present, so the primary constructor is enough
            return GenerationRequestBodyInput(
                prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
                imageUrls = imageUrls ?: throw Util.missingProperty("imageUrls", "image_urls", reader),
                aspect = aspect ?: throw Util.missingProperty("aspect", "aspect_ratio", reader),
                quality = quality as String,
            )
        }
        // Kotlin's defaults constructor takes the four fields plus an Int bitmask and a marker. If
        // two threads miss the cache at once, each just stores an equal constructor.
        val localConstructor: Constructor<GenerationRequestBodyInput> = this.constructorRef
            ?: GenerationRequestBodyInput::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The still-set bit makes the constructor turn a null quality into "basic"; the trailing
        // null fills the marker slot.
        return localConstructor.newInstance(
            prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
            imageUrls ?: throw Util.missingProperty("imageUrls", "image_urls", reader),
            aspect ?: throw Util.missingProperty("aspect", "aspect_ratio", reader),
            quality,
            mask0,
            null,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GenerationRequestBodyInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prompt")
        stringAdapter.toJson(writer, value_.prompt)
        writer.name("image_urls")
        listOfStringAdapter.toJson(writer, value_.imageUrls)
        writer.name("aspect_ratio")
        stringAdapter.toJson(writer, value_.aspect)
        writer.name("quality")
        stringAdapter.toJson(writer, value_.quality)
        writer.endObject()
    }
}
