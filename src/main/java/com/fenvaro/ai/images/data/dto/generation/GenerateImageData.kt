package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data output object for a generated image
 * @param url the url of the created image, if any
 * @param base64String the BASE64 string of the created image, if any
 * @param error if error occurs, error will be the information of the error
 */
@JsonClass(generateAdapter = true)
data class GenerateImageData(
    @Json(name = "url")
    val url: String?,
    @Json(name = "b64_json")
    val base64String: String?,
    @Json(name = "size")
    val size: String,
    @Json(name = "error")
    val error: GenerateImageError?
)
