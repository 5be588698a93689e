package localization

import android.content.Context

/**
 * The string resource of this app named [key], in the current locale; [default] when the key is
 * null or empty or names no string.
 */
fun Context.localizedString(key: String?, default: String): String {
    if (key.isNullOrEmpty()) return default
    val id = resources.getIdentifier(key, "string", packageName)
    return if (id == 0) default else getString(id)
}

/** Title of an AI image category: the string named by [key], else [default]. */
fun Context.localizeCategoryTitle(key: String?, default: String): String = localizedString(key, default)
