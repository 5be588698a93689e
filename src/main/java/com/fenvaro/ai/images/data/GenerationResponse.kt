/*
 * Holds a parsed reply: a nested head object and the task_id string.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerationResponse(
    @Json(name = "head") val head: GenerationResponseHead,
    @Json(name = "task_id") val taskId: String,
)
