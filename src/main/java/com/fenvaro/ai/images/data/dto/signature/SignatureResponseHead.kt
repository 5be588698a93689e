/*
 * Status header of a signature response, read from the JSON keys code and msg.
 */
package com.fenvaro.ai.images.data.dto.signature

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignatureResponseHead(
    @Json(name = "code")
    val code: Int,
    @Json(name = "msg")
    val msg: String
)
