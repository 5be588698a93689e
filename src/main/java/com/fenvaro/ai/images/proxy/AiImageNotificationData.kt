/*
 * Pairs a Bundle with the Activity class it belongs to.
 */
package com.fenvaro.ai.images.proxy

import android.app.Activity
import android.os.Bundle

data class AiImageNotificationData(
    val bundle: Bundle,
    val componentActivity: Class<out Activity>
)
