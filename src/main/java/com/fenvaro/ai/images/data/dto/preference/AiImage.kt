package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Describes a selectable image item: its identity, title key with fallback title, thumbnail,
 * method, slots, presets and optional material ids.
 */
@JsonClass(generateAdapter = true)
data class AiImage(
    @Json(name = "identity") val id: Long,
    @Json(name = "title_key") val titleKey: String,
    @Json(name = "title") val titleDefault: String,
    @Json(name = "thumb") val thumb: String,
    @Json(name = "method") val method: Int,
    @Json(name = "slots") val slots: List<AiImageSlot>,
    @Json(name = "presets") val presets: List<AiImagePreset>,
    @Json(name = "materials") val materials: List<Long>? = null
)
