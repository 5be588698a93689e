/*
 * Immutable record of one image material with title, preview and path; id defaults to 0.
 */
package com.fenvaro.ai.images.data.po

data class AiImageMaterialEntity(
    val id: Long = 0,
    val identity: Long,
    val titleKey: String,
    val titleDefault: String,
    val preview: String,
    val path: String,
)
