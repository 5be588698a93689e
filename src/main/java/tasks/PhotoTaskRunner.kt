package tasks

import android.app.Activity
import android.graphics.Color
import android.os.Build
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** System bars of the gallery screens. */
object PhotoTaskRunner {
    /**
     * Bar icons follow the theme (dark icons on a light theme); with [drawBehind] the content
     * extends under transparent bars. [fromSdk] is the first API level whose insets controller
     * applies them; earlier ones keep the theme's bars.
     */
    @JvmStatic
    fun applySystemBars(activity: Activity, isDarkTheme: Boolean, drawBehind: Boolean, fromSdk: Int) {
        if (Build.VERSION.SDK_INT < fromSdk) return
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, !drawBehind)
        if (drawBehind) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isDarkTheme
            isAppearanceLightNavigationBars = !isDarkTheme
        }
    }
}
