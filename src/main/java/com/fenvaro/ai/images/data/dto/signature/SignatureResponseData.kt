/*
 * Holds a signature reply's payload. Several JSON keys are renamed, such as resourceId to model
 * and apiKey to tempKey, and every field is non-null.
 */
package com.fenvaro.ai.images.data.dto.signature

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignatureResponseData(
    @Json(name = "resourceId") val model: String,
    @Json(name = "success") val isSuccess: Boolean,
    @Json(name = "apiKey") val tempKey: String,
    @Json(name = "code") val code: Int,
    @Json(name = "expiredTime") val expiredTime: Long,
    @Json(name = "requestId") val requestId: String,
    @Json(name = "message") val message: String
)
