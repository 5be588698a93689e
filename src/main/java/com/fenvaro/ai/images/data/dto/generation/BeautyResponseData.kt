package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The beauty data stored in a string
 */
@JsonClass(generateAdapter = true)
data class BeautyResponseData(
    @Json(name = "image")
    val image: String
)
