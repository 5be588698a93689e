package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Usage statistics for image generation
 */
@JsonClass(generateAdapter = true)
data class GenerateImageUsage(
    @Json(name = "generated_images")
    val generatedImages: Int,
    
    @Json(name = "output_tokens")
    val outputConsumedTokens: Int,
    
    @Json(name = "total_tokens")
    val totalConsumedTokens: Int
)
