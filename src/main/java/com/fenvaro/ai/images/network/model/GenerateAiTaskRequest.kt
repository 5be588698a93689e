/*
 * Holds every field of an image generation task as a Gson body, with each SerializedName setting
 * the JSON key.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName

/**
 * None of the sixteen properties has a default or allows null, so callers supply all of them.
 * Kotlin names may differ from the wire keys: modelPlatform is sent as third_platform and
 * timestamp as ts.
 */
data class GenerateAiTaskRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("third_platform") val modelPlatform: String,
    @SerializedName("model") val model: String,
    @SerializedName("operation_type") val operationType: String,
    @SerializedName("process_type") val processType: String,
    @SerializedName("prompt") val prompt: String,
    @SerializedName("image_urls") val imageUrls: List<String>,
    @SerializedName("aspect_ratio") val aspectRatio: String,
    @SerializedName("image_size") val imageSize: String,
    @SerializedName("output_format") val outputFormat: String,
    @SerializedName("quality") val quality: String,
    @SerializedName("cost_points") val costPoints: Int,
    @SerializedName("ts") val timestamp: String,
    @SerializedName("sign") val sign: String,
    @SerializedName("kxpw") val kxpw: String
)
