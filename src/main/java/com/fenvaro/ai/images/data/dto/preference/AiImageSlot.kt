/*
 * Holds one image slot's integer type, read from the JSON key "type".
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AiImageSlot(
    @Json(name = "type") val type: Int,
)
