/*
 * Immutable material record whose id maps to the JSON key "identity" and titleDefault to "title",
 * with all five fields required.
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class AiImageMaterial(
    @Json(name = "identity")
    val id: Long,
    @Json(name = "title_key")
    val titleKey: String,
    @Json(name = "title")
    val titleDefault: String,
    @Json(name = "preview")
    val preview: String,
    @Json(name = "path")
    val path: String
)
