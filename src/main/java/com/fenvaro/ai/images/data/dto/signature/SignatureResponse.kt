/*
 * Wraps a signature reply in optional head and data parts, and either one may be null.
 */
package com.fenvaro.ai.images.data.dto.signature

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignatureResponse(
    @Json(name = "head") val head: SignatureResponseHead?,
    @Json(name = "data") val data: SignatureResponseData?
)
