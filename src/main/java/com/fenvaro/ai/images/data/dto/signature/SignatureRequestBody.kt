/*
 * Holds a signature request body and renames its properties to wire keys such as packid and ts;
 * duration is nullable and raw defaults to null.
 */
package com.fenvaro.ai.images.data.dto.signature

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignatureRequestBody(
    @Json(name = "packid") val packageName: String,
    @Json(name = "productid") val productId: String,
    @Json(name = "duration") val duration: Long?,
    @Json(name = "ts") val timeStamp: String,
    @Json(name = "sign") val sign: String,
    @Json(name = "raw") val raw: String? = null
)
