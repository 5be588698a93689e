package app.gallery.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import java.io.Closeable

/**
 * Helpers of the gallery screens: view lookup, orientation, share, and the MediaStore requests
 * that ask the user for write or delete access (Android 11+). The fragment's onActivityResult
 * takes the answer: request 2 deletes, request 3 renames.
 */
object MediaUtils {
    /**
     * After a screen the grid [fragment] started has returned: with [reload] the grids read the
     * repository's lists again (the screen may have changed the media).
     */
    @JvmStatic
    fun handleResult(fragment: Fragment, reload: Boolean) {
        if (reload && fragment.isAdded) {
            org.greenrobot.eventbus.EventBus.getDefault().post(event.MediaChangedEvent())
        }
    }

    private const val TAG = "MediaUtils"

    /** Request code of the delete request; a granted result deletes the items. */
    const val REQUEST_DELETE = 2

    /** Request code of the write request; a granted result renames the item. */
    const val REQUEST_WRITE = 3

    /** The view with the given id below one of rootView's children, or null (the view binding lookup). */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }

    @JvmStatic
    fun isLandscape(context: Context?): Boolean {
        return context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /** True when the uri can be opened for reading (the file still exists). */
    @JvmStatic
    fun isUriAvailable(resolver: ContentResolver, uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        return try {
            resolver.openFileDescriptor(uri, "r")?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /** Opens the system share sheet for one media uri. */
    @JvmStatic
    fun shareMedia(fragment: Fragment, uri: Uri?, mimeType: String?) {
        if (uri == null) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType ?: "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            fragment.startActivity(Intent.createChooser(intent, null))
        } catch (e: Exception) {
            Log.e(TAG, "shareMedia", e)
        }
    }

    /**
     * Closes the stream; when cause is set, a failure of close is added to it as suppressed
     * instead of replacing it.
     */
    @JvmStatic
    fun closeSuppressed(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) {
            return
        }
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /** Asks the user to let the app modify the items (rename); the answer comes as request 3. */
    @JvmStatic
    fun requestWriteAccess(fragment: Fragment, items: List<MediaItem>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }
        val context = fragment.context ?: return
        val uris = items.map { it.getUri() }
        val request = MediaStore.createWriteRequest(context.contentResolver, uris)
        fragment.startIntentSenderForResult(request.intentSender, REQUEST_WRITE, null, 0, 0, 0, null)
    }

    /** Asks the user to let the app delete the items; the answer comes as request 2. */
    @JvmStatic
    fun deleteMedia(fragment: Fragment, items: List<MediaItem>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }
        val context = fragment.context ?: return
        val uris = items.map { it.getUri() }
        val request = MediaStore.createDeleteRequest(context.contentResolver, uris)
        fragment.startIntentSenderForResult(request.intentSender, REQUEST_DELETE, null, 0, 0, 0, null)
    }
}
