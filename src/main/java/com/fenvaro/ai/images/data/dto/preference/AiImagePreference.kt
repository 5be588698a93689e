/*
 * Root object holding category and image lists, plus an optional material list that defaults to
 * null.
 */
package com.fenvaro.ai.images.data.dto.preference

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class AiImagePreference(
    @Json(name = "category")
    val category: List<AiImageCategory>,
    @Json(name = "images")
    val images: List<AiImage>,
    @Json(name = "materials")
    val materials: List<AiImageMaterial>? = null,
)
