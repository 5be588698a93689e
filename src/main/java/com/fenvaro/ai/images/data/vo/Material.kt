/*
 * Describes a material by its title key with a default title, a preview string and a path string.
 */
package com.fenvaro.ai.images.data.vo

import android.content.Context

import localization.localizedString

data class Material(
    val id: Long = 0,
    val titleKey: String,
    val titleDefault: String,
    val preview: String,
    val path: String
) {
    /**
     * Builds the title the same way as Image, from titleKey with titleDefault as the second
     * argument.
     */
    fun getLocalizedTitle(context: Context): String {
        return context.localizedString(titleKey, titleDefault)
    }
}
