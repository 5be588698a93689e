package app.views

import android.view.View
import app.gallery.util.MediaUtils

/**
 * The view lookup of the app's view bindings: a child of the given id, or null.
 */
object ViewFinder {
    @JvmStatic
    fun findChildView(view: View, id: Int): View? = MediaUtils.findChildViewById(view, id)
}
