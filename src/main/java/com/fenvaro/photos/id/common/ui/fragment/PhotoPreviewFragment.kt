/*
 * Shows a bitmap handed over as a binder in the arguments and lets the user accept or reject it.
 * onCreate extracts the bitmap from "bitmapBinder" when that binder is a BitmapAidlStub, and
 * onViewCreated puts it into the image view. Cancel and confirm get PhotoPreviewClickListener with
 * codes 1 and 0. sendResultToCamera posts a "camera_result" carrying the same binder and then pops
 * back to specificsFragment. Back presses go through handleBack.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import com.fenvaro.photos.id.R
import feedback.ui.BaseFragment
import app.photo.ui.BitmapAidlStub
import app.photo.ui.PhotoPreviewClickListener

class PhotoPreviewFragment : BaseFragment() {
    private var bitmap: Bitmap? = null


    override fun getRequestTypeId(): Int = R.id.requestPhotoPreviewFragment

    override fun shouldShowStatusBarLight(): Boolean = false

    override fun shouldShowNavBarLight(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lambda callback is bound to this fragment's lifecycle and is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = { handleBack() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a binder that is a BitmapAidlStub yields a bitmap. Any other binder leaves bitmap
        // null and the preview empty, and an exception while reading it logs the error and
        // navigates up.
        arguments?.getBinder("bitmapBinder")?.let { binder ->
            try {
                bitmap = if (binder is BitmapAidlStub) {
                    binder.getBitmap()
                } else null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                navController?.navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_photo_preview,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preview = view.findViewById<AppCompatImageView>(R.id.preview_image)
        // With no bitmap, the image view keeps whatever the layout gives it.
        bitmap?.run { preview.setImageBitmap(this) }
        val cancelButton = view.findViewById<View>(R.id.cancel_btn)
        val confirmButton = view.findViewById<View>(R.id.confirm_btn)
        cancelButton.setOnClickListener(PhotoPreviewClickListener(this, 1))
        confirmButton.setOnClickListener(PhotoPreviewClickListener(this, 0))
    }


    fun sendResultToCamera() {

        // The binder itself is forwarded, not the decoded bitmap, and segmentPhoto is always true.
        // If the arguments hold no binder, the result carries only the flag.
        parentFragmentManager.setFragmentResult("camera_result",
            Bundle().also {
                it.putBoolean("segmentPhoto", true)
                arguments?.let { arg ->
                    arg.getBinder("bitmapBinder")?.let { binder ->
                        it.putBinder("bitmapBinder", binder)
                    }
                }
            })
        // Because inclusive is false, specificsFragment stays on the back stack and becomes the
        // top destination. saveState is false, so the popped screens keep no saved state.
        navController?.let {
            // Back to the spec detail screen that listens for "camera_result".
            it.popBackStack(R.id.specificsFragment, false, false)
        }
    }
}
