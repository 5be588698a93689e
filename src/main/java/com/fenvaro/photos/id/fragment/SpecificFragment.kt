/*
 * Drives the ID-photo setup screen: it reads a photo template from the fragment arguments, shows
 * its size in millimetres and pixels for a chosen dpi, and starts picking a picture from the
 * gallery or the camera. onCreateView builds the view binding that every later method casts its
 * views from. onViewCreated then fills the screen from the template, stores it in specificPhoto
 * and sets dpi. Choosing a dpi in the size dialog reruns updateSizeInfo, which writes the
 * recomputed sizes back into specificPhoto. When segmentation of the chosen picture finishes, the
 * bitmaps go to an activity-scoped view model, and the template, face data and URI travel as
 * navigation arguments.
 */
package com.fenvaro.photos.id.fragment

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as BaseActivity
import ads.AdUtils
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import app.gallery.util.MediaUtils as ViewBindings
import binding.FragmentViewBinding
import app.callbacks.CameraResultListener
import com.bumptech.glide.Glide
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import app.language.picker.FragmentEventListener as DialogHelper
import dialog.SizeChooseDialog
import dialog.SizeDialogListener
import gallery.GalleryHelper
import helper.SpecificDialogHelper
import permission.PermissionUtils
import feedback.ui.PhotoEditorFragment as BaseSegmentFragment
import app.photo.PhotoConfig as AppSettings
import app.idphoto.callbacks.SpecificBitmapTarget
import androidx.core.os.BundleCompat
import app.backgrounds.tasks.PortraitViewModel as SpecificViewModel
import java.math.BigDecimal

/**
 * 证件照制作主页面，处理证件照模板选择、照片选取、尺寸调整与跳转等逻辑
 */
class SpecificFragment : BaseSegmentFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener,
    SizeDialogListener {

    companion object {
        private const val TAG = "SpecificFragment"
        private const val ARG_SPECIFIC = "specific"
        private const val EXTRA_SELECT_URIS = "key-select-uris"
    }

    /**
     * Set only when onCreateView finds every view; onDestroyView checks isInitialized because the
     * throw there leaves it unset.
     */
    lateinit var viewBinding: FragmentViewBinding
    /**
     * Scoped to the activity, so the bitmaps stored in onSegmentationResult outlive this fragment
     * and can be read by the next destination in the same activity.
     */
    val viewModel3: SpecificViewModel by activityViewModels()

    /**
     * Returned to the base fragment through createDialogHelper.
     */
    val specificBridge = SpecificDialogHelper(this)
    /**
     * Set only when the argument is a SpecificIDPhoto; while it is null, updateSizeInfo does
     * nothing and the navigation bundles carry a null entry.
     */
    var specificPhoto: SpecificIDPhoto? = null
    /**
     * Stays 0 until onViewCreated reads the template; afterwards it holds the template's dpi, the
     * app setting, or an entry of sizeOptions.
     */
    var dpi = 0
    val sizeOptions = intArrayOf(300, 350, 450, 600, 1200)  // 预设的照片分辨率选项
    /**
     * Index into sizeOptions, kept in step with dpi: onViewCreated maps 300/350/450/600/1200 to
     * 0..4 and any other dpi to 2, and the size dialog opens on this index.
     */
    var selectedSizeIndex = 0
    /**
     * Set from the first gallery result and cleared once onSegmentationResult forwards it, so a
     * later result does not carry an old URI.
     */
    var selectedImageUri: Uri? = null

    // 接收拍照页面返回的结果
    val cameraResultListener = CameraResultListener(this)

    override fun createDialogHelper(): DialogHelper = specificBridge

    // 更新照片尺寸和分辨率信息
    fun updateSizeInfo() {
        // Does nothing until onViewCreated has stored a SpecificIDPhoto.
        specificPhoto?.let { photo ->
            // 根据当前尺寸单位（毫米或像素）调整显示内容
            val sizeText = if ((photo.requiredSizeType and 4) == 4) {
                val widthText = BigDecimal((1.0f * photo.pixelWidth / dpi * 25.4f).toDouble())
                    .setScale(1, BigDecimal.ROUND_DOWN).toString()
                val width = widthText.toFloat()
                val heightText = BigDecimal((1.0f * photo.pixelHeight / dpi * 25.4f).toDouble())
                    .setScale(1, BigDecimal.ROUND_DOWN).toString()
                val height = heightText.toFloat()
                "${width}x${height} mm".also {
                    // The truncated millimetre values are written back to the photo, so later
                    // reads of mmWidth and mmHeight see the rounded figures.
                    photo.mmWidth = width
                    photo.mmHeight = height
                }
            } else {
                // Without bit 4, the text comes from the photo's own getDualSizeText using
                // sizeFlags.
                photo.getDualSizeText(photo.sizeFlags)
            }
            (viewBinding.sizeMmText as AppCompatTextView).text = sizeText

            // 根据分辨率更新显示
            var width = photo.pixelWidth
            var height = photo.pixelHeight
            when {
                (photo.requiredSizeType and 2) == 2 -> {
                    width = (dpi * photo.inchWidth).toInt()
                    height = (dpi * photo.inchHeight).toInt()
                }

                (photo.requiredSizeType and 8) == 8 -> {
                    // Reads mmWidth after the bit-4 branch above may have replaced it with the
                    // truncated value.
                    width = (photo.mmWidth / 25.4f * dpi).toInt()
                    height = (photo.mmHeight / 25.4f * dpi).toInt()
                }
            }

            val sizeInfo = "${width}x${height}px"
            (viewBinding.sizePxText as AppCompatTextView).text = sizeInfo
            (viewBinding.sizeChooseText as AppCompatTextView).text =
                getString(R.string.cutout_specific_size_choose_text, dpi)
            // Writing the pixels and dpi back means the next call, for example after another dpi
            // is chosen, starts from these values, and the arguments built later carry them.
            photo.apply {
                pixelWidth = width
                pixelHeight = height
                this.dpi = this@SpecificFragment.dpi
            }
            (viewBinding.idPhotoView as IDPhotoView).setSpecificIdPhoto(specificPhoto)
        }
    }

    // 处理拍照权限请求流程
    fun takePhotoWithPermission() {
        // With no context the check yields false, so the rationale is shown instead of navigating.
        val granted = context?.let {
            PermissionUtils.hasPermissions(
                arrayOf(Manifest.permission.CAMERA),
                it as BaseActivity
            )
        } == true
        if (granted) {
            // Passes this fragment's own arguments on to the camera destination.
            navigateWithAd(R.id.action_specficFragment_to_camera, arguments)
        } else {
            showCameraPermissionRationale()
        }
    }

    // 检查存储权限后打开相册
    fun openGallery() {
        // Without storage access the rationale is shown; onStoragePermissionGranted calls back
        // into this method once access is given.
        if (!hasStorageAccess()) {
            showStoragePermissionRationale()
        } else if (context != null) {
            GalleryHelper.startSelect(this, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK and non-null data is handled; every other result is
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val uriList = mutableListOf<Uri>()
            if (data.hasExtra(EXTRA_SELECT_URIS)) {
                data.getParcelableArrayListExtra<Uri>(EXTRA_SELECT_URIS)?.let {
                    uriList.addAll(it)
                }
            }
            // Only the first selected URI is used; an empty or missing list leaves
            // selectedImageUri unchanged and loads nothing.
            uriList.firstOrNull()?.let {
                selectedImageUri = it
                loadUri(selectedImageUri!!)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.id_fragment_specific, container, false)

        // 依次查找布局中必需的控件，缺失时抛出异常
        var missingId = R.id.barrier_size
        bind@ do {
            // Some views are only checked for presence and are not kept in the binding.
            ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_size) ?: break@bind
            missingId = R.id.specific_ad_frame
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.specific_ad_frame)
                ?: break@bind
            missingId = R.id.specific_divider
            ViewBindings.findChildViewById<View>(view, R.id.specific_divider) ?: break@bind
            missingId = R.id.specific_info_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.specific_info_layout) ?: break@bind
            missingId = R.id.specific_size_label
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.specific_size_label) ?: break@bind
            missingId = R.id.iv_photo_placeholder_template
            val placeholderTemplate =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_photo_placeholder_template)
                    ?: break@bind
            missingId = R.id.specific_px_label
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.specific_px_label) ?: break@bind
            missingId = R.id.iv_cartoon
            val cartoonView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_cartoon)
                ?: break@bind
            missingId = R.id.tx_size_choose
            val sizeChooseText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tx_size_choose)
                ?: break@bind
            missingId = R.id.specific_dpi_label
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.specific_dpi_label) ?: break@bind
            missingId = R.id.size_mm_value
            val sizeMmText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.size_mm_value)
                ?: break@bind
            missingId = R.id.specific_mm_label
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.specific_mm_label) ?: break@bind
            missingId = R.id.size_px_value
            val sizePxText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.size_px_value)
                ?: break@bind
            missingId = R.id.specific_scroll
            ViewBindings.findChildViewById<ScrollView>(view, R.id.specific_scroll) ?: break@bind
            missingId = R.id.specific_content_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.specific_content_layout) ?: break@bind
            missingId = R.id.specific_bottom_divider
            ViewBindings.findChildViewById<View>(view, R.id.specific_bottom_divider) ?: break@bind
            missingId = R.id.iv_photo_placeholder_tip
            val placeholderTip =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_photo_placeholder_tip)
                    ?: break@bind
            missingId = R.id.id_photo_action_camera_capture
            val cameraLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.id_photo_action_camera_capture)
                    ?: break@bind
            missingId = R.id.id_photo_action_gallery
            val galleryLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.id_photo_action_gallery)
                ?: break@bind
            missingId = R.id.id_photo_place
            val idPhotoView = ViewBindings.findChildViewById<IDPhotoView>(view, R.id.id_photo_place) ?: break@bind
            missingId = R.id.specific_title
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.specific_title)
                ?: break@bind
            missingId = R.id.specific_guideline
            ViewBindings.findChildViewById<Guideline>(view, R.id.specific_guideline) ?: break@bind
            missingId = R.id.id_toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.id_toolbar) ?: break@bind

            // The inflated root is cast to ConstraintLayout, and this is the view returned to the
            // framework.
            val rootLayout = view as ConstraintLayout
            val binding = FragmentViewBinding(0)
            binding.adContainer = adContainer
            binding.placeholderTemplate = placeholderTemplate
            binding.cartoonView = cartoonView
            binding.sizeChooseText = sizeChooseText
            binding.sizeMmText = sizeMmText
            binding.sizePxText = sizePxText
            binding.placeholderTip = placeholderTip
            binding.cameraLayout = cameraLayout
            binding.galleryLayout = galleryLayout
            binding.idPhotoView = idPhotoView
            binding.titleText = titleText
            binding.toolbar = toolbar
            viewBinding = binding
            return rootLayout
        } while (false)
        // Reached only through a break, that is when a lookup returned null; the message names the
        // resource of missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onCreateView throws before setting viewBinding when a view is missing, so in that case
        // there is nothing to release.
        if (!::viewBinding.isInitialized) {
            return
        }
        // 释放广告与图像资源
        AdUtils.releaseAd(R.id.fl_ad_container, this, viewBinding.adContainer as FrameLayout)
        val photoView = viewBinding.idPhotoView as IDPhotoView
        val bitmap = photoView.photoBitmap
        // The bitmap is Glide's (SpecificBitmapTarget): Glide's cache still holds it, so the view
        // lets it go without recycling it.
        if (bitmap != null && !bitmap.isRecycled) {
            photoView.photoBitmap = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the "camera_result" listener is dropped with the view and
        // registered again whenever the view is recreated.
        parentFragmentManager.setFragmentResultListener(
            "camera_result",
            viewLifecycleOwner,
            cameraResultListener
        )

        // 设置 Toolbar 点击事件及菜单点击监听
        (viewBinding.toolbar as Toolbar).setNavigationOnClickListener { requireActivity().finish() }
        (viewBinding.toolbar as Toolbar).setOnMenuItemClickListener(this)

        // 设置按钮点击事件
        (viewBinding.galleryLayout as ConstraintLayout).setOnClickListener(this)
        (viewBinding.cameraLayout as ConstraintLayout).setOnClickListener(this)
        (viewBinding.cartoonView as AppCompatImageView).setOnClickListener(this)

        // Everything below, including the sample image load, runs only when arguments exist; a
        // Specific that is not a SpecificIDPhoto sets only the tip image.
        arguments?.let { bundle ->
            BundleCompat.getParcelable(bundle, ARG_SPECIFIC, Specific::class.java)?.let { photo ->
                try {
                    // iconRes of 0 means no template image, so the sample face is used. A
                    // resource id that cannot be resolved falls back to the same image.
                    if (photo.iconRes == 0) {
                        (viewBinding.placeholderTip as AppCompatImageView).setImageResource(R.mipmap.sample_face)
                    } else {
                        (viewBinding.placeholderTip as AppCompatImageView).setImageResource(photo.iconRes)
                    }
                } catch (resourceNotFound: Resources.NotFoundException) {
                    (viewBinding.placeholderTip as AppCompatImageView).setImageResource(R.mipmap.sample_face)
                }
                if (photo is SpecificIDPhoto) {
                    specificPhoto = photo
                    (viewBinding.idPhotoView as IDPhotoView).setSpecificIdPhoto(photo)
                    (viewBinding.idPhotoView as IDPhotoView).setEditor(false)
                    (viewBinding.titleText as AppCompatTextView).setText(photo.titleRes)
                    // A template dpi of 0 falls back to the size from AppSettings.
                    dpi = photo.dpi
                    if (dpi == 0) {
                        dpi = AppSettings.getInstance().size
                    }
                    // Example: a dpi of 500 maps to index 2, so the dialog preselects 450 while
                    // dpi itself stays 500 until another size is picked.
                    selectedSizeIndex = when (dpi) {
                        300 -> 0
                        350 -> 1
                        450 -> 2
                        600 -> 3
                        1200 -> 4
                        else -> 2
                    }
                    // Runs after dpi is set, since updateSizeInfo divides and multiplies by it.
                    updateSizeInfo()
                    (viewBinding.placeholderTemplate as AppCompatImageView).imageTintList = photo.backgroundColorStateList
                }
            }
            // Loads a sample image from the app assets at 370x370 and hands it to
            // SpecificBitmapTarget.
            Glide.with(viewBinding.idPhotoView as IDPhotoView)
                .asBitmap()
                .load("file:///android_asset/sample/sample.webp")
                .override(370, 370)
                .into(SpecificBitmapTarget(this))
        }
    }

    override fun onPhotoReady() {
        // UI setup runs only while a host callback is attached.
        if (hostCallback != null) {
            initUiCallback()
        }
    }

    /**
     * Called by SizeChooseDialog; position indexes sizeOptions, so it must be between 0 and 4.
     */
    override fun onSizeSelected(position: Int) {
        selectedSizeIndex = position
        dpi = sizeOptions[position]
        (viewBinding.sizeChooseText as AppCompatTextView).text =
            getString(R.string.cutout_specific_size_choose_text, dpi)
        updateSizeInfo()
    }

    /**
     * True means initUiCallback and checkProStatus returned without an IllegalStateException; such
     * an exception is logged and reported as false.
     */
    override fun checkProVersion(): Boolean {
        return try {
            initUiCallback()
            checkProStatus()
            true
        } catch (e: IllegalStateException) {
            Log.e(TAG, "isProVersion IllegalStateException " + e.message)
            false
        }
    }

    override fun getRequestTypeId() = R.id.specificsFragment

    override fun onClick(view: View) {
        when (view.id) {
            // Gallery and camera open only when isOpenGlEs3Supported returns true; otherwise the
            // tap does nothing.
            R.id.id_photo_action_gallery -> if (isOpenGlEs3Supported()) openGallery()
            R.id.id_photo_action_camera_capture -> if (isOpenGlEs3Supported()) takePhotoWithPermission()
            R.id.iv_cartoon -> context?.let {
                // The dialog opens on selectedSizeIndex and reports the choice back through
                // onSizeSelected, since this fragment is its SizeDialogListener.
                SizeChooseDialog(
                    it as BaseActivity,
                    this, 1, selectedSizeIndex
                ).showDialog()
            }
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Sends the current specificPhoto, with the sizes last written by updateSizeInfo, to the
        // size page.
        if (menuItem.itemId == R.id.specific_size) {
            val args = Bundle().apply {
                putParcelable(ARG_SPECIFIC, specificPhoto)
            }
            navigateWithAd(R.id.action_specficFragment_to_sizeFragment, args)
        }
        // Returning false tells the Toolbar the click was not consumed, for the size item as well.
        return false
    }

    override fun shouldShowStatusBarLight(): Boolean {
        return true
    }

    override fun onCameraPermissionGranted() {
        // Reruns the permission check instead of navigating directly, so the camera opens only if
        // the permission is actually held.
        takePhotoWithPermission()
    }

    override fun onStoragePermissionGranted() {
        openGallery()
    }

    // 保存抠图结果并跳转到下一页面
    override fun onSegmentationResult(original: Bitmap?, cutout: Bitmap, mask: Rect?, points: FloatArray?) {
        // The bitmaps are kept in the activity-scoped view model rather than in the bundle. Only
        // the template, face key points, face border and image URI go as arguments, and any of the
        // nullable ones may be null.
        val args = Bundle().apply {
            putParcelable(ARG_SPECIFIC, specificPhoto)
        }
        val viewModel = viewModel3
        viewModel.setPortraitBitmap(cutout)
        viewModel.setOriginBitmap(original)
        args.putFloatArray("faceKeyPoints", points)
        args.putParcelable("faceBorder", mask)
        args.putParcelable("imageUri", selectedImageUri)
        navigateWithAd(R.id.action_specficFragment_to_background, args)
        // Cleared after navigating so the next segmentation does not reuse this URI.
        selectedImageUri = null
    }
}
