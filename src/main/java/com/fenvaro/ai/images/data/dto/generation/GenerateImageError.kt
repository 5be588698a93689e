package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error information for reporting errors
 * @param code: The code belongs to the error
 * @param message: The message belongs to the error
 */
@JsonClass(generateAdapter = true)
data class GenerateImageError(
    @Json(name = "code")
    val code: Int,
    @Json(name = "message")
    val message: String
)
