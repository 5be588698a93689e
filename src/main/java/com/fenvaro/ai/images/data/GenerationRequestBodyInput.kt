/*
 * Carries the request's input object: prompt, image URLs, aspect ratio and quality, read from
 * snake_case JSON names, with quality defaulting to "basic".
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerationRequestBodyInput(
    @Json(name = "prompt") val prompt: String,
    @Json(name = "image_urls") val imageUrls: List<String>,
    @Json(name = "aspect_ratio") val aspect: String,
    @Json(name = "quality") val quality: String = "basic",
)
