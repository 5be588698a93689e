package app.autocloth

import android.graphics.Bitmap

/**
 * The auto clothes add-on (a Play Feature Delivery module), made by AddonManager.createAddon once
 * the module is installed: it fits the chosen cloth to a portrait and reports to its listener.
 */
interface AutoClothAddon {
    fun process(bitmap: Bitmap?)
}
