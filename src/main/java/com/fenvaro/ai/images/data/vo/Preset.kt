/*
 * Holds a preset's id, its preview string and its prompt text.
 */
package com.fenvaro.ai.images.data.vo

data class Preset(
    val id: Long,
    val preview: String,
    val prompt: String
)
