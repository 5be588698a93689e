package theme

import android.content.Context
import android.content.res.Configuration
import java.lang.ref.WeakReference

/**
 * The gallery screens' theme choice (the "key_theme" setting): 1 dark, 0 light, any other value
 * (-1 unset) follows the system's night mode, read from the screen in [contextRef].
 */
class ThemeManager {
    @JvmField
    var themeMode: Int = -1

    @JvmField
    var contextRef: WeakReference<Context>? = null

    fun isDarkTheme(): Boolean = when (themeMode) {
        1 -> true
        0 -> false
        else -> {
            val context = contextRef?.get()
            context != null && (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        }
    }

    companion object {
        /** The one instance the gallery screens share. */
        @JvmField
        var instance: ThemeManager? = null
    }
}
