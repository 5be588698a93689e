package com.fenvaro.ai.images.data

/**
 * Defines the generation method options.
 * - BOTH: Both AD and PAY methods are available.
 * - AD: Only AD method is available.
 * - PAY: Only PAY method is available.
 */
enum class GenerateMethod(val code: Int) {
    BOTH(0), // Default
    AD(1),
    PAY(2);

    companion object {
        fun fromCode(code: Int): GenerateMethod {
            // Unknown codes fall back to BOTH instead of failing, so fromCode(7) gives BOTH.
            return values().find { it.code == code } ?: BOTH
        }
    }
}
