/*
 * Slot categories keyed by an Int code, where fromCode falls back to ANY for any unknown code.
 */
package com.fenvaro.ai.images.data

enum class GenerateSlotType(val code: Int) {
    ANY(0),  // Any slot
    PERSON(1),
    ANIMAL(2),
    PLANT(3),
    OBJECT(4);

    companion object {
        fun fromCode(code: Int): GenerateSlotType {
            return values().find { it.code == code } ?: ANY
        }
    }
}
