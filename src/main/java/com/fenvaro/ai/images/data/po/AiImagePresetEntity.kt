/*
 * Immutable preset linked to an image by imageId, holding a preview, prompt and rank.
 */
package com.fenvaro.ai.images.data.po

data class AiImagePresetEntity(
    val id: Long = 0,
    val imageId: Long,
    val preview: String,
    val prompt: String,
    val rank: Int,
)
