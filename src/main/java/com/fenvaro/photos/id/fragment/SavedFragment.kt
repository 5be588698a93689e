/*
 * Shows a saved ID photo with its thumbnail, title and action buttons, and routes each tap to
 * editing, background, border or text changes, sharing, printing or a full-screen preview. The
 * image URI, specific and item read from the arguments in onCreate decide what onViewCreated shows
 * and how onClick branches on the item's sourceType. For sourceTypes 2 and 3, onClick decodes the
 * segmented spec file and the original image on the IO dispatcher, then calls onSegmentationResult
 * on the main thread, which builds the bundle and navigates; useSegmentedBitmap and bgChangeMode
 * carry state between those two steps. Papers observed from the database feed the print action. A
 * banner is created in onViewCreated and destroyed in onDestroy, and the back-press callback is
 * added on resume and removed on stop.
 */
package com.fenvaro.photos.id.fragment

import app.util2.AdPeriodUtils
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
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.startup.AppInitializer
import com.bumptech.glide.Glide
import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.data.specific.SpecificPaper
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity
import com.fenvaro.photos.id.common.ui.widget.MarqueeTextView
import com.fenvaro.photos.id.widget.PagerPrintTips
import databinding.SavedFragmentBinding
import feedback.ui.PhotoEditorFragment
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.InsetsHandler
import listener.PrintTipsHandler
import permission.PermissionUtils
import share.ShareHelper as ShareBuilder
import storage.ListUtils
import app.photo.ui.SavedBackPressHandler
import app.photo.ui.BitmapAidlStub
import app.gallery.util.MediaUtils

/**
 * The fragment is its own click listener, so every button registers this and onClick switches on
 * the clicked view's id.
 */
class SavedFragment : PhotoEditorFragment(), View.OnClickListener {
    /**
     * Assigned only in onCreateView once every required child is found, so onDestroy checks
     * isInitialized before touching it.
     */
    lateinit var viewBinding: SavedFragmentBinding
    var imageUri: Uri? = null
    var specific: Specific<*>? = null
    var idPhotoItem: IDPhotoItem? = null
    /**
     * Set in onClick just before the sourceType 2 or 3 decode starts and read later in
     * onSegmentationResult; true selects the bundle that carries the segmented bitmap together
     * with the item.
     */
    private var useSegmentedBitmap = false
    /**
     * Read from the default preferences in onCreate; true when the key has never been stored.
     */
    var isFirstEntry = false
    /**
     * Set from the same condition, sourceType 4, that hides the bottom panel and makes the paper
     * button share a file instead of printing.
     */
    var isSpecialMode = false
    /**
     * Holds the mode picked by the border or add-text button until it is copied into a navigation
     * bundle, then goes back to null; the background-color button does not set it.
     */
    private var bgChangeMode: String? = null
    /**
     * positionRectF and matrixValues are put in the bundle only on the sourceType 3 path of
     * onSegmentationResult, with the nine floats wrapped in MatrixValues.
     */
    val positionRectF = RectF()
    val matrixValues = FloatArray(9)
    /**
     * Refilled by the paper observer in onViewCreated; the print action picks from it and shows a
     * toast when it is empty.
     */
    private val paperList = mutableListOf<SpecificPaper>()

    private val backPressedCallback =
        SavedBackPressHandler(
            this,
        )

    /**
     * Lazy, so requireContext runs only on the first read, which happens in onCreate once the
     * fragment is attached.
     */
    val prefs = (lazy { PreferenceManager.getDefaultSharedPreferences(requireContext()) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional; without them the three fields stay null and isSpecialMode stays
        // false.
        arguments?.run {
            imageUri = BundleCompat.getParcelable(this, "imageUri", Uri::class.java)
            specific = BundleCompat.getParcelable(this, "specific", Specific::class.java)
            idPhotoItem = BundleCompat.getParcelable(this, "idPhotoItem", IDPhotoItem::class.java)
            // With no item this is false, because null never equals 4.
            isSpecialMode = idPhotoItem?.sourceType == 4
        }
        isFirstEntry = prefs.value.getBoolean("pref_first_entry_save_view", true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates by raw layout id and binds the children by hand; each id is stored in missingId
        // before its lookup, so a failed lookup breaks out with missingId naming exactly that
        // child.
        val view = inflater.inflate(2131493007, container, false)
        // id of the first required child that is missing
        var missingId = 2131296487
        // The do-while(false) gives break a place to jump to the throw below; a full pass returns
        // from inside the loop and never reaches it.
        do {
            val adContainer = MediaUtils.findChildViewById<FrameLayout>(view, missingId) ?: break
            missingId = 2131296928
            val printTips = MediaUtils.findChildViewById<PagerPrintTips>(view, missingId) ?: break
            missingId = 2131297244
            // Some children are looked up only to confirm they exist and are not kept in the
            // binding.
            MediaUtils.findChildViewById<ConstraintLayout>(view, missingId) ?: break
            missingId = 2131297265
            val bottomPanel = MediaUtils.findChildViewById<ConstraintLayout>(view, missingId) ?: break
            missingId = 2131297281
            MediaUtils.findChildViewById<View>(view, missingId) ?: break
            missingId = 2131297452
            val btnAddText = MediaUtils.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = 2131297453
            MediaUtils.findChildViewById<AppCompatTextView>(view, missingId) ?: break
            missingId = 2131297454
            val btnEdit = MediaUtils.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = 2131297455
            MediaUtils.findChildViewById<AppCompatTextView>(view, missingId) ?: break
            missingId = 2131297457
            val btnBgColor = MediaUtils.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = 2131297458
            MediaUtils.findChildViewById<AppCompatTextView>(view, missingId) ?: break
            missingId = 2131297460
            val btnBorder = MediaUtils.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = 2131297461
            MediaUtils.findChildViewById<AppCompatTextView>(view, missingId) ?: break
            missingId = 2131297462
            val btnBack = MediaUtils.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = 2131297463
            val photoView = MediaUtils.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = 2131297464
            MediaUtils.findChildViewById<ConstraintLayout>(view, missingId) ?: break
            missingId = 2131297465
            MediaUtils.findChildViewById<FrameLayout>(view, missingId) ?: break
            missingId = 2131297466
            val sizeText = MediaUtils.findChildViewById<AppCompatTextView>(view, missingId) ?: break
            missingId = 2131297472
            val paperLayout = MediaUtils.findChildViewById<LinearLayout>(view, missingId) ?: break
            missingId = 2131297473
            val btnNavBack = MediaUtils.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = 2131297474
            val btnShare = MediaUtils.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = 2131297475
            MediaUtils.findChildViewById<AppCompatTextView>(view, missingId) ?: break
            missingId = 2131297476
            MediaUtils.findChildViewById<MarqueeTextView>(view, missingId) ?: break
            missingId = 2131297481
            MediaUtils.findChildViewById<Toolbar>(view, missingId) ?: break
            missingId = 2131297482
            val btnPreview = MediaUtils.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            // Receives only the views the fragment uses, in the constructor's order; the cast
            // assumes the inflated root is a ConstraintLayout.
            viewBinding = SavedFragmentBinding(
                view as ConstraintLayout,
                adContainer,
                printTips,
                bottomPanel,
                btnAddText,
                btnEdit,
                btnBgColor,
                btnBorder,
                btnBack,
                photoView,
                sizeText,
                paperLayout,
                btnNavBack,
                btnShare,
                btnPreview
            )
            return viewBinding.root
        } while (false)
        // Reached only after a break; the resource name turns the numeric id into readable text in
        // the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // If onCreateView threw, no binding exists and there is no banner container to release.
        if (!::viewBinding.isInitialized) {
            return
        }
        val adContainerView = viewBinding.adContainer
        // Uses the same id as createBanner and getRequestTypeId, so it releases the banner created
        // in onViewCreated.
        AdPeriodUtils.destroyBanner(2131297483, this, adContainerView)
    }

    override fun onResume() {
        super.onResume()
        // Paired with remove in onStop, so each resume adds the callback once and back presses do
        // not reach it while the fragment is stopped.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onStop() {
        super.onStop()
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AdPeriodUtils.createBanner(2131297483, this, viewBinding.adContainer)
        viewBinding.apply {
            photoView.setOnClickListener(this@SavedFragment)
            // SpecificIDPhoto supplies its own title resource; for any other specific the item's
            // titleRes is shown, and nothing is set if there is no item.
            when (specific) {
                is SpecificIDPhoto -> {
                    sizeText.setText((specific as SpecificIDPhoto).titleRes)
                }

                else -> {
                    idPhotoItem?.let {
                        sizeText.setText(it.titleRes)
                    }
                }
            }
            printTips.setPrintTipsListener(PrintTipsHandler(20, this@SavedFragment))
            btnNavBack.setOnClickListener(this@SavedFragment)
            btnBack.setOnClickListener(this@SavedFragment)
            btnBgColor.setOnClickListener(this@SavedFragment)
            btnBorder.setOnClickListener(this@SavedFragment)
            btnAddText.setOnClickListener(this@SavedFragment)
            btnEdit.setOnClickListener(this@SavedFragment)
            btnShare.setOnClickListener(this@SavedFragment)
            paperLayout.setOnClickListener(this@SavedFragment)
            btnPreview.setOnClickListener(this@SavedFragment)
            // An item with sourceType 4 hides the bottom panel; a missing item leaves it visible.
            bottomPanel.visibility =
                if (idPhotoItem?.sourceType == 4) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            ViewCompat.setOnApplyWindowInsetsListener(view, InsetsHandler(view, 16, this@SavedFragment))

            idPhotoItem?.let { item ->
                val size = (150 * resources.displayMetrics.density).toInt()
                val thumbnailPath = item.thumbnailPath
                // Falls back to the item's content URI when the thumbnail path is null or no file
                // exists there.
                if (thumbnailPath != null && File(thumbnailPath).exists()) {
                    Glide.with(photoView).load(item.thumbnailPath).override(size, size).dontAnimate().into(photoView)
                } else {
                    Glide.with(photoView).load(item.contentUri).override(size, size).dontAnimate().into(photoView)
                }
            }
        }
        // AppInitializer runs IDPhotoDatabaseInitializer on first request and returns the cached
        // component on later calls.
        val database: IDPhotoDatabase = AppInitializer.getInstance(requireContext())
            .initializeComponent(IDPhotoDatabaseInitializer::class.java)
        database.getSpecificDao()
            .observePapers().observe(viewLifecycleOwner) { list ->
                paperList.clear()
                (list as List<*>).forEach {
                    if (it is SpecificPaper) paperList.add(it)
                }
            }
    }

    /**
     * Returns the same id the banner calls use, overriding the base fragment's value.
     */
    override fun getRequestTypeId(): Int {
        return 2131297483
    }

    override fun onClick(v: View) {
        // Each id here matches a child bound in onCreateView, for example the nav back, back,
        // share and paper buttons.
        when (v.id) {
            2131297473 -> {
                // Pops the navigation graph directly, while the back button below goes through the
                // dispatcher so backPressedCallback can handle it; nothing happens if
                // navController is null.
                navController?.navigateUp()
            }

            2131297462 -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // The background-color, border and add-text buttons share one path and differ only in
            // bgChangeMode; nothing happens when isOpenGlEs3Supported reports false.
            2131297457, 2131297460, 2131297452 -> {
                if (!isOpenGlEs3Supported()) return
                if (v.id == 2131297460) {
                    bgChangeMode = "border_mode"
                } else if (v.id == 2131297452) {
                    bgChangeMode = "add_text_mode"
                }
                // The type-specific paths run only when the item's spec file exists; no item, a
                // missing file or any sourceType other than 0 to 3 falls through to loadUri below.
                val specPath = idPhotoItem?.spec
                if (specPath != null) {
                    val spec = File(specPath)
                    if (spec.exists()) {
                        when (idPhotoItem!!.sourceType) {
                            0, 1 -> {
                                // Types 0 and 1 navigate at once with the specific and the item,
                                // clearing the mode after it has been copied into the bundle.
                                val bundle = Bundle()
                                bundle.putParcelable("specific", specific)
                                bundle.putParcelable("idPhotoItem", idPhotoItem)
                                bgChangeMode?.let {
                                    bundle.putString("changeBgMode", bgChangeMode)
                                }
                                bgChangeMode = null
                                navigateWithAd(2131296381, bundle)
                                return
                            }

                            2 -> {
                                progressDialog!!.show()
                                // Type 2 takes the original from imageUri and the segmented image
                                // from the spec file; true makes onSegmentationResult send the
                                // segmented bitmap along with the item.
                                useSegmentedBitmap = true
                                val uri = imageUri!!
                                // Decoding runs on IO and the result comes back on Main; if either
                                // decode yields null or the URI cannot be opened, the progress
                                // dialog is dismissed and nothing else happens.
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    val segmentedImage = BitmapFactory.decodeFile(spec.absolutePath)
                                    val originImage = try {
                                        requireContext().contentResolver.openInputStream(uri)
                                            ?.use { BitmapFactory.decodeStream(it) }
                                    } catch (e: FileNotFoundException) {
                                        null
                                    }
                                    withContext(Dispatchers.Main) {
                                        if (originImage != null && segmentedImage != null) {
                                            onSegmentationResult(originImage, segmentedImage, null, null)
                                        } else {
                                            progressDialog?.dismiss()
                                        }
                                    }
                                }
                                return
                            }

                            3 -> {
                                progressDialog!!.show()
                                // Type 3 reads both images from the item itself, the original from
                                // its contentUri, and passes matrixValues on so the result bundle
                                // carries the position and the matrix.
                                useSegmentedBitmap = false
                                val item = idPhotoItem!!
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    val segmentedImage = item.spec?.let { BitmapFactory.decodeFile(it) }
                                    val originImage = try {
                                        requireContext().contentResolver.openInputStream(item.contentUri)
                                            ?.use { BitmapFactory.decodeStream(it) }
                                    } catch (e: FileNotFoundException) {
                                        null
                                    }
                                    withContext(Dispatchers.Main) {
                                        if (originImage != null && segmentedImage != null) {
                                            onSegmentationResult(originImage, segmentedImage, null, matrixValues)
                                        } else {
                                            progressDialog?.dismiss()
                                        }
                                    }
                                }
                                return
                            }
                        }
                    }
                }
                // Requires a non-null imageUri; the progress dialog is shown before the load
                // starts.
                progressDialog!!.show()
                loadUri(imageUri!!) // 当成新编辑
            }

            2131297454 -> {
                val specPath = idPhotoItem?.spec
                // With an existing spec file and sourceType 0 to 3 the editor gets the saved item;
                // otherwise it gets the raw imageUri, and both cases go to the same destination.
                if (specPath != null && File(specPath).exists()) {
                    val sourceType = idPhotoItem!!.sourceType
                    if (sourceType == 0 || sourceType == 1 || sourceType == 2 || sourceType == 3) {
                        val bundle = Bundle()
                        bundle.putParcelable("idPhotoItem", idPhotoItem)
                        navigateWithAd(2131296380, bundle)
                        return
                    }
                }
                val bundle = Bundle()
                bundle.putParcelable("imageUri", imageUri)
                navigateWithAd(2131296380, bundle)
            }

            2131297474 -> {
                // Without a context nothing happens; with no item or an unreadable contentUri the
                // toast below is shown.
                val context = context ?: return
                idPhotoItem?.run {
                    val uri = contentUri
                    val contentResolver = context.contentResolver
                    if (ListUtils.isUriReadable(contentResolver, uri)) {
                        // Returns right after shareMedia, so the toast is reached only when
                        // sharing was not attempted.
                        MediaUtils.shareMedia(this@SavedFragment, uri, "image/*").also {
                            return
                        }
                    }
                }
                Toast.makeText(context, 2131952526, Toast.LENGTH_SHORT).show()
            }

            2131297472 -> {
                if (idPhotoItem != null && idPhotoItem!!.sourceType == 4) {
                    // When this returns true, shareFile is left to the passed lambda and the
                    // method stops; otherwise shareFile runs at once.
                    val requestSinglePermission = PermissionUtils.requestIfNeeded(this) { shareFile() }
                    if (requestSinglePermission) return
                    shareFile()
                } else {
                    if (paperList.size > 0) {
                        // Prefers a paper whose inch height truncates to 6, for example 6.0 or
                        // 6.5; if none matches, the first paper in the list is used.
                        val paper = paperList.firstOrNull { it.inchHeight.toInt() == 6 } ?: paperList[0]
                        val bundle = Bundle()
                        bundle.putParcelable("idPhotoItem", idPhotoItem)
                        bundle.putParcelable("printPaper", paper)
                        navigateWithAd(2131296383, bundle)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            2131952916,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }

            // The preview button and the photo itself both open the full-screen viewer.
            2131297482, 2131297463 -> {
                // Requires an item; the shared-element name is the mediaId as text (42 becomes
                // "42"), and the viewer's image must use the same name for the transition to
                // match.
                val item = idPhotoItem ?: return
                activity?.let {
                    val intent = Intent(it, IDPhotoViewActivity::class.java)
                    intent.putExtra("idPhotoItem", idPhotoItem)
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        it,
                        viewBinding.photoView,
                        "${item.mediaId}"
                    )
                    startActivity(intent, options.toBundle())
                }
            }

            else -> {}
        }
    }

    /**
     * Builds the bundle for the same destination that types 0 and 1 reach directly; faceBorder is
     * put in even when null, which is what both callers here pass.
     */
    override fun onSegmentationResult(
        originImage: Bitmap?,
        segmentedImage: Bitmap,
        faceBorder: Rect?,
        matrixArray: FloatArray?
    ) {
        val bundle = Bundle()
        bundle.putParcelable("specific", specific)
        bundle.putParcelable("faceBorder", faceBorder)
        // True (type 2) sends the segmented bitmap in a BitmapAidlStub built with 2, plus the
        // item; otherwise only type 3 adds a stub built with 3 and the position and matrix, and
        // any other case sends just specific and faceBorder.
        if (useSegmentedBitmap) {
            bundle.putBinder(
                "bitmapBinder",
                BitmapAidlStub(2, segmentedImage)
            )
            bundle.putParcelable("idPhotoItem", idPhotoItem)
        } else {
            // A null idPhotoItem is treated as not type 3.
            if (idPhotoItem?.sourceType == 3) {
                bundle.putBinder(
                    "bitmapBinder",
                    BitmapAidlStub(3, segmentedImage)
                )
                bundle.putParcelable("positionRectF", positionRectF)
                bundle.putParcelable("matrixArray", MatrixValues(matrixValues))
            }
        }
        // Cleared after use, so a later background tap does not carry over the border or text
        // mode.
        bgChangeMode?.let {
            bundle.putString("changeBgMode", bgChangeMode)
            bgChangeMode = null
        }
        navigateWithAd(2131296381, bundle)
    }

    /**
     * Shares the thumbnail file rather than the content URI, using ShareBuilder type 1; returns
     * without action when the fragment is detached or the path is null or blank.
     */
    private fun shareFile() {
        val activity = this.activity ?: return
        val builder = ShareBuilder(activity)
        builder.type = 1
        val filePath = idPhotoItem?.thumbnailPath?.takeIf { it.isNotBlank() } ?: return
        val file = File(filePath)
        if (file.exists()) {
            try {
                // The display name defaults to empty text; a FileNotFoundException or a missing
                // handler app is only logged.
                builder
                    .share(idPhotoItem?.displayName ?: "",
                        Uri.fromFile(file))
            } catch (e: FileNotFoundException) {
                Log.i("SavedFragment", "FileNotFoundException  ${e.message}")
            } catch (e: ActivityNotFoundException) {
                Log.i("SavedFragment", "ActivityNotFoundException  ${e.message}")
            }
        } else {
            // The path was set but no file exists at it, so the user gets a toast instead of a
            // share.
            Toast.makeText(activity, 2131951788, Toast.LENGTH_SHORT).show()
        }
    }
}
