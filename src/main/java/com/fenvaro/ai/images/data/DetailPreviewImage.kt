package com.fenvaro.ai.images.data

/**
 * 详情页预览图片数据模型
 */
data class DetailPreviewImage(
    var categoryId: Long,
    val imageId: Long,
    val presetId: Long,
    val imageUrl: String,
    val shouldShowCompare: Boolean
)
