package com.fenvaro.ai.images.data.po

// AiImageEntity x material
data class AiImageMaterialCrossRefEntity(
    val imageId: Long,
    val materialId: Long,
    val rank: Int
)
