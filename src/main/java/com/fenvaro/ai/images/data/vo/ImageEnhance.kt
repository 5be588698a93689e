/*
 * Holds an id, Int values for the image and the title, and an ad-sign flag that defaults to false.
 */
package com.fenvaro.ai.images.data.vo

data class ImageEnhance(
    val id: Int,
    val imageRes: Int,
    val titleRes: Int,
    val showAdSign: Boolean = false
)
