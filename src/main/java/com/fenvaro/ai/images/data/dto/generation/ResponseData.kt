/*
 * Carries the result payload of an enhance reply: a required algorithm response plus optional
 * lists of base64 image data and image URLs.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ResponseData(
    @Json(name = "algorithm_base_resp")
    val algorithmResponse: AlgorithmResponse,
    @Json(name = "binary_data_base64")
    val base64List: List<String>?,
    @Json(name = "image_urls")
    val imageUrlList: List<String>?
)
