/*
 * Bundles one Image with its lists of slots, presets and materials.
 */
package com.fenvaro.ai.images.data.vo

data class ImageDetail(
    val image: Image,
    val slots: List<Slot>,
    val presets: List<Preset>,
    val materials: List<Material>
)
