/*
 * Pairs an Image with a category id; equality and hashing depend on both fields.
 */
package com.fenvaro.ai.images.data.vo

data class ImageWithCategoryId(
    val image: Image,
    val categoryId: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check, so a subclass never counts as equal; a null other has no class and
        // ends up false here.
        if (ImageWithCategoryId::class.java != other?.javaClass) return false
        other as ImageWithCategoryId
        if (categoryId != other.categoryId) return false
        if (image != other.image) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with 31, using the same fields as equals.
        var result = categoryId.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }
}
