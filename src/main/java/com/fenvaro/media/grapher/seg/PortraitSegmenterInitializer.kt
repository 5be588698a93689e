/*
 * An androidx.startup Initializer, imported as DetailCallback, with no dependencies; create
 * launches CopyModelCoroutine(context) on Dispatchers.IO and returns without waiting for it.
 */
package com.fenvaro.media.grapher.seg

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.portrait.CopyModelCoroutine
import androidx.startup.Initializer as DetailCallback

class PortraitSegmenterInitializer : DetailCallback<Unit> {
    override fun create(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            CopyModelCoroutine(context)()
        }
    }

    override fun dependencies() = emptyList<Class<out DetailCallback<*>>>()
}
