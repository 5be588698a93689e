/*
 * An App Startup initializer with no dependencies that loads the "image_processing_util_jni"
 * native library through ReLinker and returns nothing.
 */
package com.fenvaro.photos.id.common.ui.startup

import com.getkeepsafe.relinker.ReLinker
import android.content.Context
import androidx.startup.Initializer

class ImageProcessorInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        ReLinker.loadLibrary(context, "image_processing_util_jni")
    }
}
