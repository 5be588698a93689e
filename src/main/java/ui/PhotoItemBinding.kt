/*
 * Looks up each view of a saved photo's screen once, when the binding is built, from the root view
 * it is given, so callers reach them as properties instead of searching by id. The constructor is
 * private, so bind is the only way to build one. The two custom views are wrapped in Part, whose
 * target is a plain field to Java callers.
 */
package ui

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.widget.PhotoItemDetailView
import com.fenvaro.photos.id.widget.SaveDetailsView

/** The views of a saved photo's screen (id_photo_item_fragment_layout, IDPhotoItemFragment). */
class PhotoItemBinding private constructor(val root: View) {
    /** A part of the screen that is a view of its own (the detail panel, the spec details). */
    class Part<T : View>(@JvmField val target: T)

    val toolbar: Toolbar = root.findViewById(R.id.id_photo_item_toolbar)
    val photoImageView: AppCompatImageView = root.findViewById(R.id.photoImageView)
    val openButton: View = root.findViewById(R.id.open_button)
    /**
     * Part keeps the custom view's own type, so callers reach its methods through target without a
     * cast.
     */
    val saveDetails = Part<SaveDetailsView>(root.findViewById(R.id.id_photo_item_save_details))
    val saveLayout: View = root.findViewById(R.id.saveLayout)
    val shareButton: View = root.findViewById(R.id.shareButton)
    val bottomPanel: View = root.findViewById(R.id.id_photo_item_bottom_panel)
    val confirmButton: View = root.findViewById(R.id.confirmButton)
    val textModeButton: View = root.findViewById(R.id.text_mode_button)
    val borderButton: View = root.findViewById(R.id.border_mode_button)
    val photoInfoButton: View = root.findViewById(R.id.bottom_panel_photo_info)
    val printLayout: View = root.findViewById(R.id.bottom_panel_print)
    val frameContainer: FrameLayout = root.findViewById(R.id.id_photo_item_banner)
    val overlayView: View = root.findViewById(R.id.id_photo_item_overlay)
    val detailView = Part<PhotoItemDetailView>(root.findViewById(R.id.id_photo_item_detail))

    companion object {
        /**
         * JvmStatic lets Java callers write PhotoItemBinding.bind(view) without going through
         * Companion.
         */
        @JvmStatic
        fun bind(view: View): PhotoItemBinding = PhotoItemBinding(view)
    }
}
