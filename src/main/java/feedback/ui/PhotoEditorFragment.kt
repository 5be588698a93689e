/*
 * Runs photo editing screens that send an image uri to the activity-scoped SegmentationViewModel
 * and show a loading dialog while it works. onAttach builds that dialog from a layout into a
 * DialogHelper. loadUri shows the dialog, wraps the uri with a fresh ItemOptions id and a
 * lifecycle-bound callback, and posts it to the view model's handler. onSegmentationResult is an
 * empty hook for subclasses, which processBitmap calls with only a segmented bitmap. onPause
 * dismisses the dialog.
 */
package feedback.ui

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.segment.SegmentListener
import com.fenvaro.photos.id.activity.HomeFragment
import com.fenvaro.photos.id.common.R
import dialogs.DialogHelper
import app.language.picker.FragmentEventListener
import ids.IdGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import detail.DetailCallback as CallbackAdapter
import app.backgrounds.tasks.ItemOptions
import app.backgrounds.tasks.SegmentationViewModel
import app.backgrounds.tasks.UriBundle

/**
 * Base fragment for photo editing functionality
 */
abstract class PhotoEditorFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity, so every fragment of that activity gets the same view model
     * instance.
     */
    protected val viewModel: SegmentationViewModel by activityViewModels()

    /**
     * Built in onAttach and null before it, which is why every use goes through ?.
     */
    @JvmField var progressDialog: DialogHelper? = null
    /**
     * ItemOptions of the latest loadUri request; each call replaces it.
     */
    @JvmField protected var uploadTask: ItemOptions? = null
    @JvmField protected val uiListener = SegmentListener(this@PhotoEditorFragment)

    // Supplies the event listener of the loading dialog
    protected open fun createDialogHelper(): FragmentEventListener? = null

    /**
     * Does nothing here; transparentBitmap, faceRect and landmarks may be null, as processBitmap
     * passes them.
     */
    open fun onSegmentationResult(
        transparentBitmap: Bitmap?,
        segmentedImage: Bitmap,
        faceRect: Rect?,
        landmarks: FloatArray?
    ) {
    }

    fun processBitmap(bitmap: Bitmap) {
        // Runs on the main thread within lifecycleScope, so it is cancelled once the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            onSegmentationResult(null, bitmap, null, null)
        }
    }

    protected fun loadUri(uri: Uri) {
        // If progressDialog is still null, nothing is shown, but the request below is sent anyway.
        lifecycleScope.launch(Dispatchers.Main) { progressDialog?.dialog?.show() }

        // Queue a segmentation request for the uri on the view model's handler
        val segmentationViewModel = viewModel
        // A new id per call keeps each request's ItemOptions distinct.
        val task = ItemOptions(IdGenerator.newId().toString())
        val callback = CallbackAdapter(
            lifecycle = lifecycle,
            listener = uiListener
        )
        val request = UriBundle(task, uri, callback)
        val handler = segmentationViewModel.handler
        // The request travels as the message's obj under what code 3, for the view model's handler
        // to dispatch.
        val message = handler.obtainMessage(3, request)
        handler.sendMessage(message)
        // Stored only after the message is sent, so it always names the most recent request.
        uploadTask = task
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val eventListener = createDialogHelper()

        // Check if we're in home fragment
        val isHomeFragment = this is HomeFragment

        // Attached below as the dialog's cancel listener, for back presses or outside touches.
        val onCancelListener = CancelHandler(0, this)

        // Initialize progress dialog
        progressDialog = DialogHelper().apply {
            // Uses the context handed to onAttach, not the one returned by getContext.
            val inflater = LayoutInflater.from(context)
            val builder = AlertDialog.Builder(context)
            val dialogView = inflater.inflate(R.layout.loading_dialog_layout, null, false)
            builder.setView(dialogView)

            dialog = builder.create()

            // Initialize views
            lottie = dialogView.findViewById(R.id.dialog_lottie)
            container = dialogView.findViewById(R.id.dialog_container)
            title = dialogView.findViewById(R.id.dialog_title)
            icon = dialogView.findViewById(R.id.dialog_icon)
            footer = dialogView.findViewById(R.id.dialog_footer)

            // Set click listeners
            dialogView.findViewById<View>(R.id.text_dismiss).setOnClickListener(this@apply)
            dialogView.findViewById<View>(R.id.text_set_button).setOnClickListener(this@apply)

            // Special handling for home fragment
            if (isHomeFragment) {
                // On HomeFragment the dismiss and feedback views are hidden, and the set button is
                // anchored to the parent's start and relabelled.
                dialogView.findViewById<View>(R.id.text_dismiss).visibility = View.INVISIBLE
                dialogView.findViewById<View>(R.id.text_feedback).visibility = View.INVISIBLE

                val textSetButton = dialogView.findViewById<AppCompatTextView>(R.id.text_set_button)
                val layoutParams = textSetButton.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                textSetButton.layoutParams = layoutParams
                textSetButton.setText(R.string.screenshot_btn_delete_title)
            }

            // Set dialog properties
            dialog?.apply {
                setOnCancelListener(onCancelListener)

                // Make dialog background transparent
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }

            // The listener from createDialogHelper, which is null unless a subclass overrides it.
            listener = eventListener
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the loading dialog from remaining on screen once the fragment leaves the
        // foreground.
        progressDialog?.dismiss()
    }

    protected fun isOpenGlEs3Supported(): Boolean {
        context?.let { ctx ->
            val activityManager =
                ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val configurationInfo = activityManager.deviceConfigurationInfo
            // reqGlEsVersion holds the major version in its upper 16 bits and the minor version in
            // its lower 16. For example, 0x30002 gives 3 + 0.1 × 2 = 3.2, which passes the check.
            // Exactly 3.0 (0x30000) fails it and shows the toast.
            val openGlEsVersion =
                ((configurationInfo.reqGlEsVersion and -0x10000) shr 16) + 0.1f *
                    (configurationInfo.reqGlEsVersion and 0xffff).toFloat()

            if (openGlEsVersion > 3.0f) {
                return true
            } else {
                Toast.makeText(
                    ctx,
                    R.string.segmentation_opengl_not_supported,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }

        // Reached only without a context; returns false with no toast.
        return false
    }
}
