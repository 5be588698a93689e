/*
 * Holds one category: its id, a title key with a fallback title, and its image ids.
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AiImageCategory(
    @Json(name = "identity") val id: Long,
    @Json(name = "title_key") val titleKey: String,
    @Json(name = "title") val titleDefault: String,
    @Json(name = "items") val images: List<Long>
)
