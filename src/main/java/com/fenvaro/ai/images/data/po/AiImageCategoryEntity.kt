/*
 * Category record holding an identity, a title key with fallback text, and a rank.
 */
package com.fenvaro.ai.images.data.po

data class AiImageCategoryEntity(
    val id: Long = 0,
    val identity: Long,
    val titleKey: String,
    val titleDefault: String,
    val rank: Int = 0
)
