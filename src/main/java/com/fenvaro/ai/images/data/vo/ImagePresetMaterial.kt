/*
 * Combines one Image with a single Preset and a single Material.
 */
package com.fenvaro.ai.images.data.vo

data class ImagePresetMaterial(
    val image: Image,
    val preset: Preset,
    val material: Material
)
