package com.fenvaro.ai.images

import W.r_2
import android.content.Context

object AiPhoto {

    // Loads the "ai-photos" native library that backs PointsAccount.
    fun init(context: Context) {
        // Must finish before any PointsAccount call, or its external functions throw
        // UnsatisfiedLinkError.
        val loader = r_2(28)
        r_2.s("Beginning load of %s...", "ai-photos")
        loader.r(context, "ai-photos")
    }

}
