/*
 * Join row that links one category to one image; the composite key blocks duplicate pairs.
 */
package com.fenvaro.ai.images.data.vo

import androidx.room.Entity

@Entity(tableName = "category_ref_image", primaryKeys = ["categoryId","imageId"])
data class CategoryRefImage(
    val categoryId: Long,
    val imageId: Long
)
