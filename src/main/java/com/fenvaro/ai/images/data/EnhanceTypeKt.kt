/*
 * Maps each EnhanceType to its drawable icon and title string. JvmName fixes the name of the Java
 * facade class, and the exhaustive when makes any new entry fail to compile until it is handled
 * here.
 */
@file:JvmName("EnhanceTypeKt")

package com.fenvaro.ai.images.data

import androidx.annotation.DrawableRes
import com.fenvaro.ai.images.R

@DrawableRes
fun EnhanceType.imageRes(): Int =
    when (this) {
        EnhanceType.ENHANCE -> R.drawable.ic_enhance
        EnhanceType.SUPER_RESOLUTION -> R.drawable.ic_super_resolution
        EnhanceType.BEAUTY -> R.drawable.ic_ai_beauty
    }

fun EnhanceType.titleRes(): Int =
    when (this) {
        EnhanceType.ENHANCE -> R.string.ai_enhance
        EnhanceType.SUPER_RESOLUTION -> R.string.super_resolution
        EnhanceType.BEAUTY -> R.string.face_beauty
    }
