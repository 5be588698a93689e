/*
 * Holds nullable previous and next integer page keys for the entry with this id.
 */
package com.fenvaro.ai.images.data.po

data class AiTaskRemoteKeyEntity(
    val id: Long,
    val prevKey: Int?,
    val nextKey: Int?,
)
