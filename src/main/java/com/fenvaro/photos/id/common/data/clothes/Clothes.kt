/*
 * Groups a version string with men's, women's and kids' ClothItem lists, none of them optional.
 */
package com.fenvaro.photos.id.common.data.clothes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Clothes(
    val version:String,
    val menClothes:List<ClothItem>,
    val womenClothes:List<ClothItem>,
    val kidsClothes:List<ClothItem>)
