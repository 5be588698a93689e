/*
 * Immutable slot of a GenerateSlotType, linked to an image by imageId, with a rank.
 */
package com.fenvaro.ai.images.data.po

import com.fenvaro.ai.images.data.GenerateSlotType

data class AiImageSlotEntity(
    val id: Long = 0,
    val imageId: Long,
    val type: GenerateSlotType,
    val rank: Int,
)
