package com.fenvaro.photos.id.common.ui.startup

import W.r_2
import android.content.Context
import androidx.startup.Initializer

class ImageProcessorInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        // Declares no dependencies, so it can run before or after CutoutLibInitializer. Each loads
        // its own library.
        val loader = r_2(28)
        r_2.s("Beginning load of %s...", "image_processing_util_jni")
        loader.r(context, "image_processing_util_jni")
    }
}
