/*
 * Lets the user place, flip and rotate a photo inside an ID-photo frame before moving on to the
 * background screen. loadArguments starts coroutines that receive this fragment and load the spec
 * and source bitmap. The seek bar drives fine rotation by the difference between successive
 * values, while flip, rotate and the rotation toggle reset it. A SpecificPhotoEvent from EventBus
 * replaces the spec when its key matches. The AI cutout button opens SolsaRexDialogFragment with
 * the URI or a bitmap, and Done stores the view's matrix and edit rectangle into the arguments and
 * navigates on.
 */
package com.fenvaro.photos.id.common.ui.fragment

import app.util2.AdPeriodUtils
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import feedback.ui.BaseFragment
import photos.id.ui.PositionBackClickHandler
import com.fenvaro.photos.id.R
import com.fenvaro.cutout.model.CutoutParameter
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar
import com.fenvaro.photos.id.common.widgets.PositionPhotoView
import app.solsarex.SolsaRexDialogFragment
import events.SpecificPhotoEvent
import app.photo.ui.CutoutResultCallback
import app.photo.ui.PositionBitmapCoroutine
import app.photo.ui.PositionBitmapLoadCoroutine
import kotlinx.coroutines.launch
import seekbar.SeekBarListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter.PathUtils
import app.backgrounds.tasks.PortraitViewModel

class PositionAdjustFragment : BaseFragment(),
    View.OnClickListener, SeekBarListener {
    @JvmField var photoView: PositionPhotoView? = null
    private var preferences: SharedPreferences? = null


    /**
     * Read from "key-show-tips", defaulting to true. Dismissing the tips saves false, so they
     * appear once.
     */
    private var showTips: Boolean = false
    private var valueText: AppCompatTextView? = null
    private var valueIndicator: AppCompatImageView? = null
    private var seekbar: DoubleSideSeekbar? = null
    private lateinit var valueLabel: String
    private var toggleLayout: ConstraintLayout? = null
    /**
     * Last seek bar value applied to the photo. onValueChanged uses it to rotate by differences
     * rather than absolute values.
     */
    private var lastValue = 0



    /**
     * activityViewModels returns a Lazy delegate. Used as a plain value, the field holds the Lazy,
     * so reading the ViewModel needs .value.
     */
    @JvmField val viewModel = activityViewModels<PortraitViewModel>()


    /**
     * Replaced by updateSpecificIDPhoto only when an event's key matches this spec's key.
     */
    @JvmField var specificPhoto: SpecificIDPhoto? = null

    @JvmField var originalBitmap: Bitmap? = null
    @JvmField var cutoutBitmap: Bitmap? = null
    private var imageUri: Uri? = null

    /**
     * Passed to the cutout dialog to restore an earlier cutout. When it is null the dialog opens
     * with operate mode 1, and onDestroyView clears it.
     */
    @JvmField var cutoutParameter: CutoutParameter? = null
    private var bannerContainer: FrameLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        valueLabel = getString(R.string.rotation)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Registration in onAttach is paired with unregistering in onDestroy. Events can therefore
        // arrive while no view exists, between onDestroyView and onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun getRequestTypeId(): Int = R.id.requestPositionAdjustFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_position_adjust,
            container,
            false
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        bannerContainer?.let {

            // The banner is destroyed with the same request id it was created with in
            // onViewCreated.
            AdPeriodUtils.destroyBanner(R.id.requestPositionAdjustFragment, this, it)
        }
        photoView?.run {
            cropHelper?.bitmap?.run {
                // The crop bitmap is recycled only if it is not already recycled and is then
                // cleared from the helper. The helper itself is always dropped so later code
                // cannot draw a recycled bitmap.
                if (!isRecycled) {
                    recycle()
                    cropHelper?.bitmap = null
                }
            }

            cropHelper = null
        }
        cutoutParameter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerContainer = view.findViewById(R.id.banner_ad_container)
        bannerContainer?.let {
            // A banner is created for each new view and destroyed in onDestroyView.
            AdPeriodUtils.createBanner(R.id.requestPositionAdjustFragment, this, it)
        }
        view.findViewById<Toolbar>(R.id.action_bar).apply {
            setNavigationOnClickListener(PositionBackClickHandler(this@PositionAdjustFragment))
        }

        photoView = view.findViewById<PositionPhotoView>(R.id.position_photo_view).apply {
            setHeadView(view.findViewById(R.id.head_outline_view))
        }


        view.findViewById<View>(R.id.done_btn).apply {
            setOnClickListener(this@PositionAdjustFragment)
        }
        view.findViewById<AppCompatTextView>(R.id.position_tab).apply {
            isSelected = true
        }
        view.findViewById<View>(R.id.flip_btn).apply {
            setOnClickListener(this@PositionAdjustFragment)
        }
        view.findViewById<AppCompatTextView>(R.id.rotate_btn).apply {
            setOnClickListener(this@PositionAdjustFragment)
        }
        view.findViewById<View>(R.id.ai_cutout_btn).apply {
            setOnClickListener(this@PositionAdjustFragment)
        }
        valueIndicator =
            view.findViewById<AppCompatImageView>(R.id.value_indicator)
        seekbar = view.findViewById<DoubleSideSeekbar>(R.id.seekbar).apply {
            addListener(this@PositionAdjustFragment)
        }

        valueText = view.findViewById<AppCompatTextView>(R.id.rotation_value_text).apply {
            // The text starts at "<label> 0", matching the seek bar's starting value of 0.
            text = "$valueLabel 0"
        }
        //旋转
        toggleLayout = view.findViewById<ConstraintLayout>(R.id.rotation_layout).apply {
            setOnClickListener(this@PositionAdjustFragment)
        }

        view.findViewById<ConstraintLayout>(R.id.tips_layout).let {
            // preferences is set in onAttach, which runs before onViewCreated, so the !! holds
            // here.
            showTips = preferences!!.getBoolean("key-show-tips", true)
            if (showTips) {
                it.visibility = View.VISIBLE
            }
            it.setOnClickListener(this)
        }
        try {
            // requireArguments throws IllegalStateException when the fragment has no arguments. It
            // is caught and logged, and the screen then loads no image.
            loadArguments(requireArguments())
        } catch (e: IllegalStateException) {
            Log.e(TAG, "initIdPhotoViewByArguments error: $e")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.done_btn -> {
                // The matrix and rectangle are added to this fragment's own arguments bundle,
                // which is then passed on. The next screen receives the original arguments plus
                // "matrixArray" and "positionRectF". With no arguments or no photo view, Done does
                // nothing.
                arguments?.let {
                    photoView?.let { photoView ->
                        it.putParcelable(
                            "matrixArray",
                            MatrixValues(photoView.matrixArray)
                        )
                        it.putParcelable(
                            "positionRectF",
                            photoView.editRectF
                        )

                        navigateWithAd(R.id.action_positionAdjustFragment_to_portraitBackgroundFragment, it)
                    }
                }
            }

            R.id.tips_layout -> {
                v.visibility = View.GONE
                // The layout is hidden by the click, so the write of false happens only once per
                // view.
                if (showTips) {
                    preferences!!.edit().putBoolean("key-show-tips", !showTips).apply()
                }
            }

            R.id.rotation_layout -> {
                // The indicator is visible only while the seek bar is non-zero, so the toggle
                // resets rotation only when fine rotation is applied.
                if (valueIndicator!!.isVisible) {
                    resetValue()
                    photoView?.run {
                        cropHelper?.run {
                            resetRotation()
                            postInvalidate()
                        }
                    }
                }
            }


            R.id.flip_btn -> {
                // Flip and rotate first bring the seek bar, its text and lastValue back to 0 so
                // that the next slider move starts from a fresh base.
                resetValue()
                photoView?.flipHorizontal()
            }

            R.id.rotate_btn -> {
                resetValue()
                photoView?.rotateLeft()
            }

            R.id.ai_cutout_btn -> {
                activity?.let { activity ->
                    val supportFragmentManager = activity.supportFragmentManager
                    val fragment = SolsaRexDialogFragment()
                    val args = Bundle()
                    args.putInt("SaveType", 0)
                    args.putBoolean("key_is_hide_shape", true)
                    // The source is chosen in order: URI, then cutout bitmap, then original
                    // bitmap. Only the original-bitmap case hides the AI button, and with none of
                    // them the dialog gets no source.
                    if (imageUri != null) {
                        args.putBoolean("isUri", true)
                        args.putString("imageUri", imageUri.toString())
                    } else if (cutoutBitmap != null) {
                        fragment.sourceBitmap = cutoutBitmap
                    } else if (originalBitmap != null) {
                        fragment.sourceBitmap = originalBitmap
                        args.putBoolean("key_is_show_ai_button", false)
                    }
                    // An existing parameter restores the previous cutout and its edge-refinement
                    // switch. Without one, the dialog is told to open in operate mode 1.
                    cutoutParameter?.let {
                        fragment.cutoutParameter = it
                        fragment.aiOn = it.isEdgeRefined
                    } ?: run {
                        args.putInt("key_operate_mode", 1)
                    }
                    args.putBoolean("key_change_bar_color", true)
                    fragment.arguments = args
                    fragment.show(supportFragmentManager, "NewAiCutout2DialogFragment")
                    // Results come back through CutoutResultCallback with code 1. The listener is
                    // assigned after show is called.
                    fragment.resultListener = CutoutResultCallback(this, 1)
                }
            }
        }
    }
    override fun onTouchReleased() {

    }

    override fun onValueChanged(value: Int) {
        if (value != 0) {
            toggleLayout!!.isSelected = true
            valueIndicator!!.visibility = View.VISIBLE
        } else {
            toggleLayout!!.isSelected = false
            valueIndicator!!.visibility = View.GONE
        }
        val rotation = "$valueLabel $value"
        valueText!!.text = rotation
        // The photo is rotated by the change since the last value. For example, moving to 10 and
        // then to 15 rotates by 10 and then by 5. Returning to 0 resets the rotation instead of
        // rotating by -15.
        val rotation2 = if (lastValue == 0) value.toFloat() else (value - lastValue).toFloat()
        photoView?.run {
            if (value == 0) {
                cropHelper?.run {
                    resetRotation()
                    postInvalidate()
                }
            } else {
                rotate(rotation2)
            }
        }
        // Stored so the next call computes its difference from this value.
        lastValue = value
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSpecificIDPhoto(event: SpecificPhotoEvent) {
        val specificIDPhoto = event.specific
        specificPhoto?.run {
            // TextUtils.equals also treats two null keys as equal. Nothing happens if no spec has
            // been set yet.
            if (TextUtils.equals(specificIDPhoto.key, key)) {
                specificPhoto = specificIDPhoto
                val nonNullSpecificPhoto = specificPhoto
                photoView!!.run {
                    cropHelper?.run {
                        // The crop helper gets the new spec as well and is redrawn. Without a crop
                        // helper, only the fragment field changes.
                        specificPhoto = nonNullSpecificPhoto
                        postInvalidate()
                    }
                }
            }
        }

    }

    private fun loadArguments(bundle: Bundle) {
        val specific = bundle.getParcelable<Specific<*>>("specific")
        // Both coroutines run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            PositionBitmapCoroutine(
                this@PositionAdjustFragment,
                specific
            )()
        }

        imageUri = bundle.getParcelable("imageUri")
        // The bitmap-load coroutine starts only when the arguments carry no "imageUri".
        imageUri?.let {
        } ?: run {
            viewLifecycleOwner.lifecycleScope.launch {
                PositionBitmapLoadCoroutine(this@PositionAdjustFragment)()
            }
        }
    }

    /**
     * Returns the toggle, indicator, label, seek bar and lastValue to zero, so the next slider
     * change is applied as an absolute angle.
     */
    fun resetValue() {
        toggleLayout!!.isSelected = false
        toggleLayout!!.isActivated = false
        valueIndicator!!.visibility = View.GONE
        val rotation = PathUtils.concat(valueLabel, " 0")
        valueText!!.text = rotation
        seekbar!!.setValue(0)
        lastValue = 0
    }

    companion object {
        private const val TAG = "PositionAdjustFragment"
    }
}
