/*
 * Task record read from a response's data object, with JSON keys mapped to same-named properties
 * except createTime, which is stored as crateTime. Six fields are required, while the failure
 * details and the cost, completion and update times may be null.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskResponseData(
    @Json(name = "taskId") val taskId: String,
    @Json(name = "model") val model: String,
    @Json(name = "state") val state: String,
    @Json(name = "param") val param: String,
    @Json(name = "resultJson") val resultJson: String,
    @Json(name = "failCode") val failCode: String?,
    @Json(name = "failMsg") val failMsg: String?,
    @Json(name = "costTime") val costTime: Long?,
    @Json(name = "completeTime") val completeTime: Long?,
    @Json(name = "createTime") val crateTime: Long,
    @Json(name = "updateTime") val updateTime: Long?
)
