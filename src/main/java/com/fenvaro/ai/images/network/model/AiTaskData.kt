/*
 * One AI image task as sent by the server, with Gson mapping each snake_case JSON key onto a
 * property.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Some property names differ from their keys: third_platform becomes platform, status becomes
 * taskStatus, error_code and error_message become failCode and failMsg, and created_at and
 * updated_at become createdTime and updatedTime.
 */
data class AiTaskData(
    @field:b_2("request_id") val requestId: String,
    @field:b_2("task_id") val taskId: String,
    @field:b_2("user_id") val userId: String,
    @field:b_2("third_platform") val platform: String,
    @field:b_2("process_type") val processType: String,
    @field:b_2("prompt") val prompt: String,
    @field:b_2("image_urls") val imageUrls: List<String>,
    @field:b_2("result_image_urls") val resultUrls: List<String>,
    @field:b_2("aspect_ratio") val aspectRatio: String,
    @field:b_2("quality") val quality: String,
    @field:b_2("cost_points") val costPoints: Int,
    @field:b_2("status") val taskStatus: String,
    @field:b_2("error_code") val failCode: String,
    @field:b_2("error_message") val failMsg: String,
    @field:b_2("created_at") val createdTime: String,
    @field:b_2("updated_at") val updatedTime: String,
)
