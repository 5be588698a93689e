/*
 * A request option holding the maximum number of images, sent as max_images.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SequentialGenerationOptions(
    @Json(name = "max_images")
    val maxImages: Int
)
