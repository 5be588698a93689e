package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Rest API response body from beauty API
 * @param data BeautyResponseData, which stores the response image
 */
@JsonClass(generateAdapter = true)
data class BeautyResponse(
    @Json(name = "code")
    val code: Int,
    @Json(name = "data")
    val data: BeautyResponseData,
    @Json(name = "message")
    val message: String,
    @Json(name = "request_id")
    val requestId: String,
    @Json(name = "time_elapsed")
    val timeElapsed: String
)
