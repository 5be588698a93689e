/*
 * Holds a numeric status code and its message, read from the required keys status_code and
 * status_message.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlgorithmResponse(
    @Json(name = "status_code") val statusCode: Int,
    @Json(name = "status_message") val statusMessage: String
)
