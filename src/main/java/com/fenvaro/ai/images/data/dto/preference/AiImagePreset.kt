/*
 * Preset pairing a preview string with a prompt string, both of which are required.
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class AiImagePreset(
    @Json(name = "preview")
    val preview: String,
    @Json(name = "prompt")
    val prompt: String,
)
