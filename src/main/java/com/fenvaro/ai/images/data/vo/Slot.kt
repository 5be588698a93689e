/*
 * Ties a slot id to its GenerateSlotType.
 */
package com.fenvaro.ai.images.data.vo

import com.fenvaro.ai.images.data.GenerateSlotType

data class Slot(
    val id: Long,
    val type: GenerateSlotType
)
