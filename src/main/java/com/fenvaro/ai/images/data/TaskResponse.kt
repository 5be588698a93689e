/*
 * Moshi-mapped task response envelope: a nullable success flag, a numeric code, an optional
 * message and the required task data.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskResponse(
    @Json(name = "success") val success: Boolean?,
    @Json(name = "code") val code: Int,
    @Json(name = "msg") val msg: String?,
    @Json(name = "data") val data: TaskResponseData
)
