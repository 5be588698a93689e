package com.fenvaro.photos.id.common.ui.startup

import W.r_2
import android.content.Context
import androidx.startup.Initializer

class CutoutLibInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        // Has no dependencies, so androidx.startup may run it in any order relative to other
        // initializers.
        val loader = r_2(28)
        r_2.s("Beginning load of %s...", "cutoutimage-procs")
        loader.r(context, "cutoutimage-procs")
    }
}
