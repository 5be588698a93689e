/*
 * Plain pair of an image id and its generated URL; it is not a Room table.
 */
package com.fenvaro.ai.images.data.vo

data class GeneratedPreviewImage(
    val id: Long,
    val generatedUrl: String,
)
