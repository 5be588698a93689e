package com.fenvaro.ai.images.data.po

// AiImageEntity x AiImageCategoryEntity
data class AiImageCategoryCrossRefEntity(
    val imageId: Long,
    val categoryId: Long,
    val rank: Int = 0
)
