/*
 * Shows the detail screen for one saved ID photo and routes its actions to other screens: change
 * background, adjust, spec, print, share, save to storage and a full-screen viewer. The item comes
 * from the fragment arguments in onCreate and is then replaced whenever the database loader
 * delivers a newer copy, so every click handler reads the latest photoItem. Print papers are
 * mirrored from a DAO observation into printPapers. The animating flag is shared by the back
 * callback, the toolbar, the overlay and the detail button, so only one slide of the detail panel
 * runs at a time. changeBgMode is set by a click and consumed by whichever change-background
 * bundle is built next.
 */
package com.fenvaro.photos.id.fragment

import app.util2.AdPeriodUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as BaseActivity
import app.photo.ui.BitmapAidlStub
import com.bumptech.glide.Glide
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.SpecificPaper
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity
import androidx.core.os.BundleCompat
import app.idphoto.data.IdPhotoItemLoader
import feedback.ui.PhotoEditorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.gallery.util.MediaUtils
import permission.requestStoragePermissionIfNeeded
import share.ShareHelper
import androidx.startup.AppInitializer as ComponentInitializer
import app.photo.PhotoItemStorage
import app.idphoto.callbacks.PhotoResultPoster
import ui.LoadingDialog
import ui.PhotoItemBinding
import java.io.File
import java.io.FileNotFoundException

class IDPhotoItemFragment : PhotoEditorFragment(), View.OnClickListener {

    private lateinit var viewBinding: PhotoItemBinding
    /**
     * True from the start of animateDetailPanel until its translation animator ends; every caller
     * skips a new slide while it is set.
     */
    private var animating = false
    private var photoItem: IDPhotoItem? = null
    /**
     * Pending mode from the text or border button; it stays set until a change-background bundle
     * copies it, and is then cleared so a later plain confirm opens in the default mode.
     */
    private var changeBgMode: String? = null
    /**
     * Filled by the papers observer in onViewCreated and read by the print action; while it is
     * empty, printing only shows a toast.
     */
    private val printPapers = ArrayList<SpecificPaper>()
    /**
     * Sent to the change-background screen only for sourceType 3 items.
     */
    private val positionRect = RectF()
    /**
     * Nine floats, the size of a 3x3 matrix; it is wrapped in MatrixValues for the
     * change-background bundle.
     */
    private val matrixValues = FloatArray(9)
    /**
     * While the overlay is shown, back closes the detail panel and is ignored mid-animation.
     * Otherwise the callback disables itself before re-dispatching back, so the dispatcher passes
     * the event on instead of calling this handler again.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewBinding.overlayView.visibility == View.VISIBLE) {
                if (!animating) {
                    animateDetailPanel(false)
                }
            } else {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }


    override fun getRequestTypeId(): Int = R.id.historyDetailFragment2

    /**
     * Builds the change-background arguments from a segmented bitmap. It is also reached from the
     * sourceType 3 branch of onClick with a bitmap decoded from spec.
     */
    override fun onSegmentationResult(
        originCut: Bitmap?,
        segmentedImage: Bitmap,
        faceBorder: Rect?,
        matrixArray: FloatArray?
    ) {
        val right = Bundle().apply {
            putParcelable("faceBorder", faceBorder)
            // sourceType 为 3 时额外传递抠图结果
            if (photoItem?.sourceType == 3) {
                // The bitmap is sent as a binder object instead of being written into the bundle
                // as a parcel.
                putBinder("bitmapBinder", BitmapAidlStub(1, segmentedImage))
                putParcelable("positionRectF", positionRect)
                putParcelable("matrixArray", MatrixValues(matrixValues))
            }
            if (changeBgMode != null) {
                putString("changeBgMode", changeBgMode)
                changeBgMode = null
            }
        }
        navigateWithAd(R.id.toIdPhotoChangeBg, right)
    }

    /**
     * Opens the full-screen viewer with a shared-element transition. It needs a non-null
     * photoItem, and the transition name must equal the one set on photoImageView in onViewCreated
     * (the mediaId as a string).
     */
    private fun openPhotoView() {
        activity?.let {
            val intent = Intent(it, IDPhotoViewActivity::class.java)
            intent.putExtra("idPhotoItem", photoItem)
            /**
             * 共享元素转场
             */
            val sharedElementName = photoItem!!.mediaId.toString()
            startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(
                    it,
                    viewBinding.photoImageView,
                    sharedElementName
                ).toBundle()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // When the argument is missing, photoItem stays null and onViewCreated pops the back
            // stack.
            photoItem = BundleCompat.getParcelable(this,
                "idPhotoItem",
                IDPhotoItem::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.id_photo_item_fragment_layout, container, false)
        viewBinding = PhotoItemBinding.bind(inflate)
        return inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disables the callback as the fragment is destroyed; onViewCreated turns it back on when
        // a view is created again.
        backPressedCallback.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same banner id and container as createBanner in onViewCreated, so each view
        // gets one banner and releases it.
        AdPeriodUtils.destroyBanner(
            R.id.id_photo_item_banner,
            this,
            viewBinding.frameContainer
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AdPeriodUtils.createBanner(
            R.id.id_photo_item_banner,
            this,
            viewBinding.frameContainer
        )
        // Re-enabled here because handleOnBackPressed and onDestroy switch it off. It is
        // registered with viewLifecycleOwner, so it is removed when the view is destroyed.
        backPressedCallback.isEnabled = true
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // Does the same as the back callback, except that with no overlay it pops the navigation
        // stack directly.
        viewBinding.toolbar.setNavigationOnClickListener {
            if (viewBinding.overlayView.visibility == View.VISIBLE) {
                if (!animating) {
                    animateDetailPanel(false)
                }
            } else {
                navController?.popBackStack()
            }
        }
        viewBinding.saveLayout.setOnClickListener(this)
        viewBinding.photoImageView.setOnClickListener(this)
        // Gets the database component from the startup initializer, which creates it on first
        // request, and takes the DAO used by both observers below.
        val specificDao = ComponentInitializer.getInstance(requireContext()).initializeComponent(
            IDPhotoDatabaseInitializer::class.java
        ).getSpecificDao()
        photoItem?.let { item ->
            val imageSize = (200 * resources.displayMetrics.density).toInt()
            // The thumbnail file is used only if it exists on disk; otherwise the image loads from
            // the item's content URI.
            item.thumbnailPath?.takeIf { path -> File(path).exists() }?.let { thumbPath ->
                Glide.with(viewBinding.photoImageView)
                    .load(thumbPath)
                    .override(imageSize, imageSize).dontAnimate()
                    .into(viewBinding.photoImageView)
            } ?: run {
                val uri = item.contentUri
                Glide.with(viewBinding.photoImageView)
                    .load(uri)
                    .override(imageSize, imageSize).dontAnimate()
                    .into(viewBinding.photoImageView)
            }
            val sharedElementName = item.mediaId.toString()
            // Must match the name openPhotoView passes to makeSceneTransitionAnimation.
            viewBinding.photoImageView.transitionName = sharedElementName
            val id = item.mediaId
            // Re-runs the loader whenever the MyIxreTro table changes. A null result is ignored,
            // so the last known item stays shown.
            specificDao.database.invalidationTracker.createLiveData(
                arrayOf("MyIxreTro"), false,
                IdPhotoItemLoader(id)
            ).observe(viewLifecycleOwner) { updatedItem ->
                if (updatedItem != null) {
                    // Replacing the field means later clicks and the save action work on the
                    // refreshed item.
                    photoItem = updatedItem
                    viewBinding.detailView.target.setPhotoItem(updatedItem)
                }
            }
        } ?: run {
            // 如果没有photoItem直接返回
            navController?.popBackStack()
            // Returning here skips the paper observer and all click listeners, since the fragment
            // is already leaving.
            return
        }
        /** 观察打印纸材 */
        specificDao.observePapers().observe(viewLifecycleOwner) { papers ->
            printPapers.clear()
            // Replaces the whole list on each emission, so printPapers always mirrors the current
            // table contents.
            printPapers.addAll(papers as List<SpecificPaper>)
        }
        viewBinding.overlayView.setOnClickListener {
            if (!animating) {
                animateDetailPanel(false)
            }
        }
        // sourceType 为 4 时隐藏底部面板
        viewBinding.bottomPanel.visibility = if (photoItem?.sourceType == 4) View.GONE else View.VISIBLE
        // Both panels receive the same item; saveDetails is only set when it is non-null.
        viewBinding.detailView.target.setPhotoItem(photoItem)
        photoItem?.let { viewBinding.saveDetails.target.setPhotoItem(it) }
        viewBinding.confirmButton.setOnClickListener(this)
        viewBinding.textModeButton.setOnClickListener(this)
        viewBinding.borderButton.setOnClickListener(this)
        viewBinding.photoInfoButton.setOnClickListener(this)
        viewBinding.shareButton.setOnClickListener(this)
        viewBinding.printLayout.setOnClickListener(this)
        viewBinding.openButton.setOnClickListener(this)
        view.findViewById<View>(R.id.bottom_panel_detail).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            // Requires OpenGL ES 3. If spec names an existing file, sourceType 0, 1 or 2 opens the
            // change-background screen with the item, and 3 decodes spec in the background. Any
            // other case, including a missing spec file, dismisses the dialog and passes the
            // content URI to loadUri.
            R.id.confirmButton, R.id.text_mode_button, R.id.border_mode_button -> {
                if (!isOpenGlEs3Supported()) return
                if (id == R.id.text_mode_button) {
                    changeBgMode = "add_text_mode"
                } else if (id == R.id.border_mode_button) {
                    changeBgMode = "border_mode"
                }
                photoItem?.spec?.takeIf {
                    File(it).exists()
                }?.apply {
                    photoItem!!.sourceType.also {
                        if (it == 0 || it == 1 || it == 2) {
                            val right = Bundle().apply {
                                putParcelable("idPhotoItem", photoItem)
                                if (changeBgMode != null) {
                                    putString("changeBgMode", changeBgMode)
                                    changeBgMode = null
                                }
                            }
                            navigateWithAd(R.id.toIdPhotoChangeBg, right)
                            return
                        }
                        if (it == 3) {
                            // The dialog is dismissed before the background decode starts; the
                            // decode does not show it again.
                            progressDialog!!.dismiss()
                            val item = photoItem!!
                            // 在后台读取已抠好的图片后进入换底页
                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                                // decodeFile returns null when it cannot decode the file; the null
                                // check then drops the result, so nothing navigates.
                                val segmented = BitmapFactory.decodeFile(item.spec)
                                withContext(Dispatchers.Main) {
                                    segmented?.let { bitmap ->
                                        onSegmentationResult(null, bitmap, null, matrixValues)
                                    }
                                }
                            }
                            return
                        }
                    }
                }
                progressDialog!!.dismiss()
                loadUri(photoItem!!.contentUri)
            }
            // With an existing spec file and sourceType 0 to 3, the item goes to the adjust
            // screen; otherwise only its content URI goes to the spec screen.
            R.id.bottom_panel_photo_info -> {
                photoItem?.spec?.takeIf {
                    File(it).exists()
                }?.apply {
                    photoItem!!.sourceType.also {
                        if (it == 2 || it == 1 || it == 0 || it == 3) {
                            val right = Bundle().apply {
                                putParcelable("idPhotoItem", photoItem)
                            }
                            navigateWithAd(R.id.toIdPhotoAdjust, right)
                            return
                        }
                    }
                }
                val right = Bundle().apply {
                    putParcelable("imageUri", photoItem!!.contentUri)
                }
                navigateWithAd(R.id.toIdPhotoSpec, right)
            }
            R.id.shareButton -> {
                context?.let { context ->
                    val uri = photoItem!!.contentUri
                    // Checks that the URI still resolves before sharing; a deleted image shows a
                    // toast instead of an empty share.
                    if (MediaUtils.isUriAvailable(context.contentResolver, uri)) {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.type = "image/*"
                        startActivity(Intent.createChooser(intent, context.getString(R.string.share)), null)
                    } else {
                        Toast.makeText(context, R.string.image_not_exist, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // For sourceType 4, print is replaced by sharing the thumbnail file. When the
            // permission helper returns false, the file is shared at once; otherwise sharing is
            // left to the lambda passed to the helper.
            R.id.bottom_panel_print -> {
                // sourceType 为 4 时改为分享文件
                if (photoItem!!.sourceType == 4) {
                    if (!requestStoragePermissionIfNeeded { shareImageFile() }) {
                        shareImageFile()
                    }
                } else {
                    if (printPapers.isNotEmpty()) {
                        // Prefers a paper whose height truncates to 6 inches, so 6.0 and 6.5 both
                        // match; for heights 4, 6.0 and 7 it picks 6.0. If none matches, it falls
                        // back to the first paper.
                        val head =
                            printPapers.find { it.inchHeight.toInt() == 6 } ?: printPapers.first()
                        val right = Bundle().apply {
                            putParcelable("idPhotoItem", photoItem)
                            putParcelable("printPaper", head)
                        }
                        navigateWithAd(R.id.toIdPhotoPrinter, right)
                    } else {
                        Toast.makeText(requireContext(), R.string.paper_empty, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            R.id.open_button -> {
                openPhotoView()
            }
            R.id.photoImageView -> {
                openPhotoView()
            }
            R.id.saveLayout -> {
                context?.let { context ->
                    val loadingDialog = LoadingDialog(context, 15)
                    loadingDialog.showDialog()
                    val item = photoItem
                    val baseActivity = context as BaseActivity
                    Thread(PhotoItemStorage(baseActivity, item, PhotoResultPoster(this, loadingDialog, baseActivity, 3))).start()
                }
            }
            R.id.bottom_panel_detail -> {
                // Ignored while a slide is running, so repeated taps cannot start overlapping
                // animators.
                if (!animating) {
                    animateDetailPanel(true)
                }
            }
        }
    }

    /**
     * Opening slides the detail view up from its own height to 0 and fades the overlay from 0 to
     * 0.2 alpha; closing runs both in reverse. Only the translation animator clears animating,
     * which works because both animators last 500 ms.
     */
    private fun animateDetailPanel(open: Boolean) {
        animating = true
        val detailHeight = viewBinding.detailView.target.height
        val startTranslation = if (open) detailHeight.toFloat() else 0f
        val endTranslation = if (open) 0f else detailHeight.toFloat()
        val translationAnimator = ValueAnimator.ofFloat(startTranslation, endTranslation)
        translationAnimator.addUpdateListener {
            viewBinding.detailView.target.translationY = it.animatedValue as Float
        }

        val startAlpha = if (open) 0f else 0.2f
        val endAlpha = if (open) 0.2f else 0f
        val alphaAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha)
        alphaAnimator.addUpdateListener {
            val alpha = it.animatedValue as Float
            viewBinding.overlayView.alpha = alpha
            // While closing, the overlay stays visible until alpha reaches 0, so back and overlay
            // taps keep being routed to the close path until the fade ends.
            viewBinding.overlayView.visibility =
                if (open || alpha > 0f) View.VISIBLE else View.GONE
        }

        translationAnimator.duration = 500
        alphaAnimator.duration = 500
        translationAnimator.start()
        alphaAnimator.start()
        // The end listener is added after start, which still works because the animator only ends
        // 500 ms later.
        translationAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animating = false
            }
        })
    }

    /**
     * Shares the thumbnail file rather than the content URI. A null thumbnailPath does nothing, a
     * missing file shows a failure toast, and a missing file or missing share target during
     * sharing is only logged.
     */
    private fun shareImageFile() {
        activity?.let { activity ->
            val shareHelper = ShareHelper(activity)
            shareHelper.type = 1
            photoItem?.thumbnailPath?.also {
                val file = File(it)
                if (file.exists()) {
                    try {
                        // Falls back to an empty title when the item or its display name is null.
                        shareHelper.share(photoItem?.displayName ?: "", Uri.fromFile(file))
                    } catch (e: FileNotFoundException) {
                        Log.i(TAG, "FileNotFoundException  ${e.message}")
                    } catch (e: ActivityNotFoundException) {
                        Log.i(TAG, "ActivityNotFoundException  ${e.message}")
                    }
                } else {
                    Toast.makeText(activity, R.string.share_fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * Log tag used by shareImageFile.
         */
        private const val TAG = "IDPhotoItemFragment"
    }
}
