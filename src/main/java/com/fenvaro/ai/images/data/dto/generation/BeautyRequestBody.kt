/*
 * Request payload carrying an optional image as base64 text or as a URL, plus multi_face,
 * beauty_level and do_risk, which default to "1", 1f and false when omitted.
 */
package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeautyRequestBody(
    @Json(name = "image_base64") val imageBase64: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "multi_face") val multiFace: String = "1",
    @Json(name = "beauty_level") val beautyLevel: Float = 1f,
    @Json(name = "do_risk") val doRisk: Boolean = false
)
