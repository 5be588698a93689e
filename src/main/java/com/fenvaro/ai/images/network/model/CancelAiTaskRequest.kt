/*
 * Gson request body naming one task to cancel, serialized under the snake_case keys given in each
 * annotation.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName as b_2

data class CancelAiTaskRequest(
    @b_2("request_id") val requestId: String,
    @b_2("user_id") val userId: String,
    @b_2("task_id") val taskId: String,
    @b_2("ts") val timestamp: String,
    @b_2("sign") val sign: String,
    @b_2("kxpw") val kxpw: String
)
