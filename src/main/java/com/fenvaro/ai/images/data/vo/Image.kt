/*
 * Describes one generatable image by its title key with a default title, a thumbnail string and
 * the GenerateMethod used to produce it.
 */
package com.fenvaro.ai.images.data.vo

import android.content.Context

import com.fenvaro.ai.images.data.GenerateMethod

import localization.localizedString

data class Image(
    val id: Long = 0,
    val titleKey: String,
    val titleDefault: String,
    val thumb: String,
    val generateMethod: GenerateMethod
) {
    /**
     * Resolves the title through localizedString, with titleKey as the key and titleDefault as the
     * second argument.
     */
    fun getLocalizedTitle(context: Context): String {
        return context.localizedString(titleKey, titleDefault)
    }
}
