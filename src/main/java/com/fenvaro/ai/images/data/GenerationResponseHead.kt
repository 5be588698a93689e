/*
 * Holds a reply's status: an integer code and a msg text.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerationResponseHead(
    @Json(name = "code") val code: Int,
    @Json(name = "msg") val msg: String,
)
