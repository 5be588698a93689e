/*
 * Immutable record of one generation task: state, prompt, aspect ratio, source and uploaded
 * images, times, results and nullable failure details.
 */
package com.fenvaro.ai.images.data.po

import com.fenvaro.ai.images.data.GenerationTaskState

data class AiImageTaskEntity(
    val id: Long = 0,
    val taskId: String,
    val imageId: Long = -1,
    val state: GenerationTaskState,
    val prompt: String,
    val aspectRatio: String,
    val originalImages: List<String>,
    val uploadedUrls: List<String>,
    val createTime: Long,
    val completeTime: Long = 0L,
    val resultUrls: List<String> = emptyList(),
    val failCode: Int?,
    val failMsg: String?,
)
