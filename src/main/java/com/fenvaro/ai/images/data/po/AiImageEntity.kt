/*
 * Image record holding an identity, a title key with fallback text, a thumbnail string and a
 * GenerateMethod.
 */
package com.fenvaro.ai.images.data.po

import com.fenvaro.ai.images.data.GenerateMethod

data class AiImageEntity(
    val id: Long = 0,
    val identity: Long,
    val titleKey: String,
    val titleDefault: String,
    val thumb: String,
    val generateMethod: GenerateMethod
)
