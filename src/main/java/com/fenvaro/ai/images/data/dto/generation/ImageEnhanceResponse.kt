/*
 * Holds a decoded image enhance reply: a numeric code and status, a message, a request id, elapsed
 * time as text, and the nested result data.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ImageEnhanceResponse(
    @Json(name = "code")
    val code: Int,
    @Json(name = "data")
    val responseData: ResponseData,
    @Json(name = "message")
    val message: String,
    @Json(name = "request_id")
    val requestId: String,
    @Json(name = "status")
    val status: Int,
    @Json(name = "time_elapsed")
    val timeElapsed: String
)
