/*
 * Runs at app startup through AndroidX Startup, initializing MMKV with a custom native library
 * loader and depending on no other initializers.
 */
package com.fenvaro.photos.id.common.ui.startup

import android.content.Context
import app.startup.MMKVLibLoader
import androidx.startup.Initializer
import com.tencent.mmkv.MMKV

class MMKVInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        MMKV.initialize(context, MMKVLibLoader(context))
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
