/*
 * Room relation result that loads a Category together with its images. It matches Category.id to
 * categoryId and Image.id to imageId in category_ref_image rows.
 */
package com.fenvaro.ai.images.data.vo

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class CategoryWithImages(
    @Embedded val category: Category,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = CategoryRefImage::class,
            parentColumn = "categoryId",
            entityColumn = "imageId"
        )
    )
    val images: List<Image>
)
