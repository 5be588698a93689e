package storage

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException

/** Storage helpers of the saved screens. */
object ListUtils {
    /** Whether the content at [uri] can be opened for reading (a deleted image cannot). */
    @JvmStatic
    fun isUriReadable(resolver: ContentResolver, uri: Uri): Boolean =
        try {
            resolver.openInputStream(uri)?.use { true } ?: false
        } catch (e: IOException) {
            false
        } catch (e: SecurityException) {
            false
        }
}
