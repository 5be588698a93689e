/*
 * Request body for a super resolution call, giving a request key, images as base64 data and URLs,
 * and a model quality; result format, JPEG quality and URL return have defaults.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuperResolutionRequestBody(
    @Json(name = "req_key")
    val requestKey: String,
    @Json(name = "binary_data_base64")
    val imageBase64DataList: List<String>,
    @Json(name = "image_urls")
    val imageUrlList: List<String>,
    @Json(name = "model_quality")
    val modelQuality: String,
    @Json(name = "result_format")
    val format: Int = 1,
    @Json(name = "jpg_quality")
    val jpgQuality: Int = 100,
    @Json(name = "return_url")
    val returnUrl: Boolean = true
)
