package util

import android.view.View
import app.gallery.util.MediaUtils

/** The view binding's lookup (MediaUtils.findChildViewById) for callers that cast the view. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = MediaUtils.findChildViewById(rootView, id)
}
