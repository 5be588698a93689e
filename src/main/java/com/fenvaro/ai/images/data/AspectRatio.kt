/*
 * Lists the supported width:height ratios and maps any image size to the nearest one by comparing
 * width/height quotients.
 */
package com.fenvaro.ai.images.data

import kotlin.math.abs

enum class AspectRatio(val width: Int, val height: Int) {
    RATIO_1_1(1, 1),   // 1:1
    RATIO_4_3(4, 3),   // 4:3
    RATIO_3_4(3, 4),   // 3:4
    RATIO_16_9(16, 9), // 16:9
    RATIO_9_16(9, 16), // 9:16
    RATIO_2_3(2, 3),   // 2:3
    RATIO_3_2(3, 2),   // 3:2
    RATIO_21_9(21, 9);  // 21:9

    val ratioValue: Double
        get() = width.toDouble() / height

    override fun toString(): String = "$width:$height"

    companion object {
        fun findClosestAspectRatio(width: Int, height: Int): AspectRatio {
            // A zero height would make the quotient Infinity or NaN, so 1:1 is returned instead.
            if (height == 0) return RATIO_1_1
            val imageRatio = width.toDouble() / height

            // For example, 1920x1080 gives about 1.778, which matches 16:9 exactly. On a tie,
            // minBy keeps the entry declared first.
            return entries.minBy { ratio ->
                abs(ratio.ratioValue - imageRatio)
            }
        }
    }
}
