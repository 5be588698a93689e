/*
 * An App Startup initializer with no dependencies that loads the "cutoutimage-procs" native
 * library through ReLinker and produces no value.
 */
package com.fenvaro.photos.id.common.ui.startup

import com.getkeepsafe.relinker.ReLinker
import android.content.Context
import androidx.startup.Initializer

class CutoutLibInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        ReLinker.loadLibrary(context, "cutoutimage-procs")
    }
}
