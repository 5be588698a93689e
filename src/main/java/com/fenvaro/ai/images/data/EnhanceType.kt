/*
 * Enhancement modes keyed by fixed Long ids, where fromId returns null for any unknown id.
 */
package com.fenvaro.ai.images.data

enum class EnhanceType(val id: Long) {
    ENHANCE(1000011L),
    SUPER_RESOLUTION(1000012L),
    BEAUTY(1000013L);

    companion object {
        fun fromId(id: Long): EnhanceType? {
            return entries.find { it.id == id }
        }
    }
}
