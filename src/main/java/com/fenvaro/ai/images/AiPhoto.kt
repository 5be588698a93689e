package com.fenvaro.ai.images

import com.getkeepsafe.relinker.ReLinker
import android.content.Context

object AiPhoto {

    // Loads the "ai-photos" native library that backs PointsAccount.
    fun init(context: Context) {
        // Must finish before any PointsAccount call, or its external functions throw
        // UnsatisfiedLinkError.
        ReLinker.loadLibrary(context, "ai-photos")
    }

}
