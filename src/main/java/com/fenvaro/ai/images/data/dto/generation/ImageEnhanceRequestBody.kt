package com.fenvaro.ai.images.data.dto.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for image enhancement
 */
@JsonClass(generateAdapter = true)
data class ImageEnhanceRequestBody(
    @Json(name = "req_key")
    val requestKey: String,
    
    @Json(name = "binary_data_base64")
    val imageBase64DataList: List<String>,
    
    @Json(name = "image_urls")
    val imageUrlList: List<String>,
    
    @Json(name = "resolution_boundary")
    val resolution: String = "720p",
    
    @Json(name = "result_format")
    val format: Int = 1,
    
    @Json(name = "jpg_quality")
    val jpgQuality: Int = 100,
    
    @Json(name = "hdr_strength")
    val hdrStrength: Float = 1.0f,
    
    @Json(name = "enable_hdr")
    val enableHDR: Boolean = false,
    
    @Json(name = "enable_wb")
    val enableWb: Boolean = false,
    
    @Json(name = "return_url")
    val returnUrl: Boolean = true
)
