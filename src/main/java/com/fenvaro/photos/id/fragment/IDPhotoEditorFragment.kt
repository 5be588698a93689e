/*
 * Hosts an ID photo editor whose single view binding, navigation controller and current photo spec
 * are shared by every step. onCreate builds a navigation controller bound to the child fragment
 * manager, and onCreateView inflates the layout once and keeps the bound views in a
 * ShapeModelBuilder. onViewCreated reads the photo spec and face data from the arguments, wires
 * the listeners and the navigation graph, and starts the coroutine collectors. Saving goes from
 * onEditorReady through a memory check to startProcessing, which runs IDPhotoSaveRunnable on a new
 * thread. The GlThread in bitmapCache is created in onViewCreated and onResume and released in
 * onPause, so its lifetime follows the resumed state.
 */
package com.fenvaro.photos.id.fragment

import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.appcompat.app.AppCompatDelegate as g
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import feedback.ui.BaseEditorFragment
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.ui.widget.AutoClothesAddonTips
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mmkv.MMKV
import androidx.core.os.BundleCompat as BundleUtils
import app.idphoto.callbacks.EditorBackPressedCallback
import app.idphoto.callbacks.EditorClickListener
import app.idphoto.callbacks.EditorEventHandler
import editor.FragmentStateCollector
import app.idphoto.callbacks.PhotoResultPoster
import editor.PhotoStateCollector
import app.idphoto.callbacks.UpdatePhotoBitmap
import events.SpecificPhotoEvent
import media.gl.GlThread
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as Context2
import kotlinx.coroutines.launch
import memory.MemoryCheckListener
import app.language.picker.MemoryCheckSaver
import androidx.navigation.NavHostController as ScreenController
import androidx.navigation.Navigation as ListUtils
import navigation.PointMath
import androidx.navigation.fragment.DialogFragmentNavigator as DialogPageNavigator
import androidx.navigation.fragment.FragmentNavigator as PageNavigator
import app.photo.IDPhotoSaveRunnable
import app.photo.PhotoConfig
import runnables.FragmentPostRunnable
import runnables.PanelLayoutRunnable
import app.shape.ShapeModelBuilder
import ui.LoadingDialog as SaveCoroutine
import app.adapter2.TouchHandler
import app.gallery.util.MediaUtils
import viewmodel.ColorViewModel
import app.backgrounds.tasks.EditorViewModel
import app.backgrounds.tasks.PortraitViewModel

/**
 * Also acts as the MemoryCheckListener passed to MemoryCheckSaver, so the dialog's choices come
 * back through onSaveAnyway and onReduceSize.
 */
class IDPhotoEditorFragment : BaseEditorFragment(), MemoryCheckListener {
    /**
     * The photo spec being edited, set from the arguments in onViewCreated or replaced by
     * onReduceSize; while it is null, the size and save callbacks do nothing.
     */
    var specificPhoto: SpecificIDPhoto? = null
    /**
     * Created on the first call to startProcessing and reused by later calls, so one loading
     * dialog instance serves every save.
     */
    var pendingTask: SaveCoroutine? = null
    /**
     * Holds a GlThread only between onViewCreated or onResume and the next onPause;
     * startProcessing passes whatever it holds at that moment to the save runnable.
     */
    var bitmapCache: GlThread? = null

    /**
     * Set once in onCreateView and kept across view recreation, so later calls to onCreateView
     * return the same root view.
     */
    lateinit var viewBinding: ShapeModelBuilder

    var actionBarDelegate: g? = null
    var mediaController: ScreenController? = null
    /**
     * Stays -1 unless the argument spec key is "Clothes" (3) or "Beauty" (4); onViewCreated uses
     * it to pick the navigation graph's start destination.
     */
    var styleType: Int = -1
    var lastActionTime: Long = 0
    val editorViewModel: EditorViewModel by viewModels()

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * instead of being tied to this fragment.
     */
    private val statusViewModel: PortraitViewModel by activityViewModels()

    private val colorViewModel: ColorViewModel by viewModels()
    val kvStore: MMKV = MMKV.defaultMMKV()


    /**
     * Posts the work only when a child fragment already sits in the given container; with an empty
     * container nothing is scheduled.
     */
    fun showFragmentInGroup(viewGroup: ViewGroup, specificTaskProcessor: Int) {
        val findFragmentById = this.childFragmentManager.findFragmentById(viewGroup.id)

        if (findFragmentById != null) {
            viewGroup.post(FragmentPostRunnable(this, specificTaskProcessor, viewGroup, findFragmentById))
        }
    }

    /**
     * Shows the loading dialog before the save thread starts, so the dialog is already visible
     * while the photo is written.
     */
    fun startProcessing(context: Context2) {
        if(this.pendingTask == null){
            this.pendingTask =  SaveCoroutine(context, 15);
        }
        this.pendingTask!!.showDialog();
        val task = this.pendingTask!!;
        // The poster gets the same dialog instance that was just shown, together with the context
        // and the constant 2.
        val callback = PhotoResultPoster(this, task, context, 2);
        // The runnable reads the IDPhotoView's current idPhoto and the current bitmapCache at call
        // time; changes made after this line do not reach it.
        val run = IDPhotoSaveRunnable(context, callback, (this.viewBinding.bottomLeftEdge as IDPhotoView).idPhoto, this.bitmapCache);
        Thread(run).start();
        val map = HashMap<String, String?>();

        // Collects the spec key and dpi into a map, for example "specific" to the key and "dpi" to
        // "300" when the dpi is 300.
        if(this.specificPhoto != null){
            val specific = this.specificPhoto;
            map.put("specific", specific!!.key);
            map.put("dpi", specific.dpi.toString());
        }
    }

    /**
     * Builds the navigation controller here rather than in onViewCreated so it has a lifecycle
     * owner and a view-model store before any view exists.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val context = this.requireContext()
        val controller = ScreenController(context)
        this.mediaController = controller
        controller.setLifecycleOwner(this)
        this.mediaController!!.setViewModelStore(this.viewModelStore)
        var navController = this.mediaController
        // Both navigators share the child fragment manager, so destinations live as children of
        // this fragment.
        navController!!.navigatorProvider.addNavigator(DialogPageNavigator(this.requireContext(), this.childFragmentManager))
        navController = this.mediaController
        // This container id is the same one that onCreateView requires for the FrameLayout stored
        // as bottomLeftCorner, which is the view that onViewCreated gives this controller.
        navController!!.navigatorProvider.addNavigator(PageNavigator(context, this.childFragmentManager, 2131296973))
        // Reading the property creates the view model right away.
        this.colorViewModel
    }

    /**
     * Hides the navigation host container and shows the target view before adding the fragment to
     * it, so only one of the two panels is visible.
     */
    fun showFragment(view: View, fragment: Fragment) {
        val viewBinding = this.viewBinding
        val frameLayout = viewBinding.bottomLeftCorner as FrameLayout
        frameLayout.visibility = View.INVISIBLE
        view.visibility = View.VISIBLE
        // commitAllowingStateLoss lets the add go through even after the state has been saved, at
        // the cost of the transaction being lost if the state is restored later.
        this.childFragmentManager.beginTransaction()
            .add(view.id, fragment)
            .commitAllowingStateLoss()
        view.post(PanelLayoutRunnable(this, view))
    }

    /**
     * Binds each required child view in a fixed order; i2 always holds the id of the view
     * currently being looked up, so the exception names the first one that is missing.
     */
    public override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The binding is created only on the first call; after that the stored root is returned,
        // and the views keep their listeners and contents across view recreation.
        if (!this::viewBinding.isInitialized) {
            val view = layoutInflater.inflate(2131493004, viewGroup, false)
            var i2 = 2131296487
            if (MediaUtils.findChildViewById<FrameLayout>(view, 2131296487) != null) {
                i2 = 2131296962
                val autoClothesAddonTips = MediaUtils.findChildViewById<AutoClothesAddonTips>(view, 2131296962)
                if (autoClothesAddonTips != null) {
                    i2 = 2131296966
                    val bottomNavigationView = MediaUtils.findChildViewById<BottomNavigationView>(view, 2131296966)
                    if (bottomNavigationView != null) {
                        i2 = 2131296973
                        val frameLayout2 = MediaUtils.findChildViewById<FrameLayout>(view, 2131296973)
                        if (frameLayout2 != null) {
                            i2 = 2131296974
                            val frameLayout3 = MediaUtils.findChildViewById<FrameLayout>(view, 2131296974)
                            if (frameLayout3 != null) {
                                i2 = 2131296975
                                val frameLayout4 = MediaUtils.findChildViewById<FrameLayout>(view, 2131296975)
                                if (frameLayout4 != null) {
                                    i2 = 2131296976
                                    val frameLayout5 = MediaUtils.findChildViewById<FrameLayout>(view, 2131296976)
                                    if (frameLayout5 != null) {
                                        i2 = 2131296977
                                        val appCompatImageView = MediaUtils.findChildViewById<AppCompatImageView>(view, 2131296977)
                                        if (appCompatImageView != null) {
                                            i2 = 2131296978
                                            if (MediaUtils.findChildViewById<View>(view, 2131296978) != null) {
                                                i2 = 2131296979
                                                val appCompatImageView2 = MediaUtils.findChildViewById<AppCompatImageView>(view, 2131296979)
                                                if (appCompatImageView2 != null) {
                                                    i2 = 2131296981
                                                    val toolbar = MediaUtils.findChildViewById<Toolbar>(view, 2131296981)
                                                    if (toolbar != null) {
                                                        i2 = 2131296982
                                                        val appCompatTextView = MediaUtils.findChildViewById<AppCompatTextView>(view, 2131296982)
                                                        if (appCompatTextView != null) {
                                                            i2 = 2131296970
                                                            val iDPhotoView = MediaUtils.findChildViewById<IDPhotoView>(view, 2131296970)
                                                            if (iDPhotoView != null) {
                                                                // The inflated root itself must be a
                                                                // ConstraintLayout; it becomes topLeftCorner, which
                                                                // the else branch returns later.
                                                                val constraintLayout = view as ConstraintLayout
                                                                val shapeModelBuilder = ShapeModelBuilder(0)
                                                                shapeModelBuilder.topLeftCorner = constraintLayout
                                                                shapeModelBuilder.topRightCorner = autoClothesAddonTips
                                                                shapeModelBuilder.bottomRightCorner = bottomNavigationView
                                                                shapeModelBuilder.bottomLeftCorner = frameLayout2
                                                                shapeModelBuilder.topLeftSize = frameLayout3
                                                                shapeModelBuilder.topRightSize = frameLayout4
                                                                shapeModelBuilder.bottomRightSize = frameLayout5
                                                                shapeModelBuilder.bottomLeftSize = appCompatImageView
                                                                shapeModelBuilder.topLeftEdge = appCompatImageView2
                                                                shapeModelBuilder.topRightEdge = toolbar
                                                                shapeModelBuilder.bottomRightEdge = appCompatTextView
                                                                shapeModelBuilder.bottomLeftEdge = iDPhotoView
                                                                viewBinding = shapeModelBuilder
                                                                return constraintLayout
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the numeric id into
            // its resource name for the message.
            val resourceName = view.resources.getResourceName(i2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            // A root reused this way is still attached to whatever parent it had before.
            val constraintLayout = this.viewBinding.topLeftCorner as ConstraintLayout
            return constraintLayout
        }
    }


    /**
     * Frees only the filtered bitmap; the binding itself stays, because onCreateView reuses it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!this::viewBinding.isInitialized) {
            return
        }
        val viewBinding = this.viewBinding
        val iDPhotoView = viewBinding.bottomLeftEdge as IDPhotoView
        val bitmap = iDPhotoView.filteredBitmap
        // Checking isRecycled avoids a second recycle when the view is destroyed more than once;
        // nulling the field keeps the view from drawing a recycled bitmap.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
            iDPhotoView.filteredBitmap = null
        }
    }

    /**
     * Releases the GL thread while paused; onResume makes a new one because the field is set to
     * null here.
     */
    public override fun onPause() {
        super.onPause()
        this.bitmapCache!!.release()
        this.bitmapCache = null
    }

    /**
     * Creates a GlThread only when none exists, so a resume straight after onViewCreated keeps the
     * one made there.
     */
    public override fun onResume() {
        super.onResume()
        if (this.bitmapCache == null) {
            this.bitmapCache = GlThread()
        }
    }

    /**
     * The binding is read before super is called; it was already set in onCreateView, so it is
     * always initialized at this point.
     */
    public override fun onViewCreated(view: View, bundle: Bundle?) {
        val viewBinding = this.viewBinding
        super.onViewCreated(view, bundle)
        this.bitmapCache = GlThread()
        val k_ = EditorClickListener(this, 0)
        val toolbar = viewBinding.topRightEdge as Toolbar
        toolbar.setNavigationOnClickListener(k_)
        val args = this.arguments
        if (args != null) {
            // getParcelable returns null when a key is absent or holds another type, so each of
            // these values may be null.
            val specific = BundleUtils.getParcelable(args, "specific", Specific::class.java) as Specific?
            val segmentRotation = args.getInt("segmentRotation")
            val rect = BundleUtils.getParcelable(args, "faceBorder", Rect::class.java) as Rect?
            val floatArray = args.getFloatArray("faceKeyPoints")
            val matrixValues = BundleUtils.getParcelable(args, "matrixArray", MatrixValues::class.java) as MatrixValues?
            val rectF = BundleUtils.getParcelable(args, "positionRectF", RectF::class.java) as RectF?
            if (specific is SpecificIDPhoto) {
                // The fragment works on a new SpecificIDPhoto built from the argument, and later
                // size changes are applied to that instance.
                val photo = SpecificIDPhoto(specific)
                this.specificPhoto = photo
                val iDPhotoView = this.viewBinding.bottomLeftEdge as IDPhotoView
                iDPhotoView.setSpecificIdPhoto(photo)
                // Any other key leaves styleType at -1, and the graph keeps its default start
                // destination.
                if (specific.key == "Clothes") {
                    this.styleType = 3
                } else if (specific.key == "Beauty") {
                    this.styleType = 4
                }
            }
            // Runs in the view lifecycle scope, so the bitmap update is cancelled when the view is
            // destroyed; it starts only when arguments exist.
            this.viewLifecycleOwner.lifecycleScope.launch(block = UpdatePhotoBitmap(this, rect, floatArray, segmentRotation, rectF, matrixValues, null))
        }
        val editorViewModel = this.editorViewModel
        // Seeds the editor view model with the IDPhotoView's current background color.
        editorViewModel.previewBackground((viewBinding.bottomLeftEdge as IDPhotoView).idPhotoBackgroundColor)
        val k_2 = EditorClickListener(this, 1)
        val appCompatTextView = viewBinding.bottomRightEdge as AppCompatTextView
        appCompatTextView.setOnClickListener(k_2)
        // The touch handler gets the whole binding rather than a single view, along with the
        // constant 2.
        val touchHandler = TouchHandler(2, viewBinding)
        val appCompatImageView3 = viewBinding.bottomLeftSize as AppCompatImageView
        appCompatImageView3.setOnTouchListener(touchHandler)
        val k_3 = EditorClickListener(this, 2)
        val appCompatImageView4 = viewBinding.topLeftEdge as AppCompatImageView
        appCompatImageView4.setOnClickListener(k_3)
        val controller = this.mediaController
        if (controller != null) {
            val frameLayout3 = viewBinding.bottomLeftCorner as FrameLayout
            // Attaching the controller to the container lets Navigation.findNavController resolve
            // it from any view inside that container.
            ListUtils.setViewNavController(frameLayout3, controller)
            val graph = controller.navInflater.inflate(2131755010)
            val startHolder = graph
            // The start destination must be set before setGraph; setting it afterwards would not
            // change the destination already shown.
            when (this.styleType) {
                3 -> {
                    startHolder.setStartDestination(2131296967)
                    controller.setGraph(graph, null)
                }

                4 -> {
                    startHolder.setStartDestination(2131296964)
                    controller.setGraph(graph, null)
                }

                else -> controller.setGraph(graph, null)
            }
            val rv = viewBinding.bottomRightCorner as BottomNavigationView
            // The back callback is tied to the view lifecycle owner, so it is removed when the
            // view is destroyed; if no dispatcher owner is found, no callback is added.
            rv.findViewTreeOnBackPressedDispatcherOwner()
                ?.onBackPressedDispatcher
                ?.addCallback(this.viewLifecycleOwner, EditorBackPressedCallback(viewBinding, this))
            // The callback requests a layout pass on the root view once PointMath.setup calls it.
            PointMath.setup(rv, controller) { view.requestLayout() }
        }
        // The first two collectors run in the view lifecycle scope and stop with the view.
        this.viewLifecycleOwner.lifecycleScope.launch(block = PhotoStateCollector(this, viewBinding, null))
        this.viewLifecycleOwner.lifecycleScope.launch { EditorEventHandler(this@IDPhotoEditorFragment).collect() }
        // This one runs in the fragment's own scope, so it keeps collecting across view recreation
        // until the fragment is destroyed.
        this.lifecycleScope.launch(block = FragmentStateCollector(this, viewBinding, null))
    }

    /**
     * A granted storage permission leads straight to onUpgradeClicked.
     */
    override fun onStoragePermissionGranted() {
        this.onUpgradeClicked()
    }

    public override fun getRequestTypeId(): Int {
        return 2131297270
    }

    /**
     * Prefers the spec's dpi and falls back to the PhotoConfig singleton's size when no spec is
     * set.
     */
    public override fun getCurrentSize(): Int {
        val specific = this.specificPhoto
        return if (specific != null) specific.dpi else PhotoConfig.getInstance().size
    }


    /**
     * Changes the held spec through adjustPhotoSize and then hands that same instance to the view
     * again, so the view picks up the new size.
     */
    override fun setSizeOption(config: Int) {
        val specific = this.specificPhoto
        if (specific != null) {
            adjustPhotoSize(specific, config)
            val iDPhotoView = (this.viewBinding.bottomLeftEdge as IDPhotoView)
            iDPhotoView.setSpecificIdPhoto(specific)
        }
    }

    /**
     * Ignored when the fragment is detached and has no context; otherwise the context is cast to
     * the Hilt wrapper type that startProcessing expects.
     */
    override fun onSaveAnyway() {
        val context = this.context
        if (context != null) {
            this.startProcessing(context as Context2)
        }

    }

    /**
     * Looks for the largest size option below the current dpi whose bitmap at 4 bytes per pixel
     * fits in the available memory.
     */
    override fun onReduceSize() {
        val current = this.specificPhoto
        if (current != null) {
            val candidate = SpecificIDPhoto(current)
            val memoryInfo = this.getAvailableMemory()
            // With no memory info the available memory counts as 0, no size can pass the check,
            // and nothing changes.
            val availMem = memoryInfo?.availMem ?: 0L
            // Reversing works through the options from the end; if getSizeOptions gave 150, 300,
            // 600, the loop tries 600, then 300, then 150, skipping any that are not below the
            // current dpi.
            val sizes = this.getSizeOptions().reversed()
            var adjustedSpecific: SpecificIDPhoto? = null

            // Step down from the largest DPI below the current one until the image fits in memory.
            for (size in sizes) {
                if (size < candidate.dpi) {
                    adjustPhotoSize(candidate, size)
                    // For example a 2000 by 3000 pixel result needs 2000 × 3000 × 4 = 24,000,000
                    // bytes, and availMem must be larger than that.
                    if (availMem > candidate.pixelWidth * candidate.pixelHeight * 4) {
                        adjustedSpecific = candidate
                        break
                    }
                }
            }

            // When no option fits, the spec, the view and the save are all left as they were.
            if (adjustedSpecific != null) {
                this.specificPhoto = adjustedSpecific
                val iDPhotoView = (this.viewBinding.bottomLeftEdge as IDPhotoView)
                iDPhotoView.setSpecificIdPhoto(adjustedSpecific)
                val event = SpecificPhotoEvent()
                event.specific = adjustedSpecific
                // Posts the new spec on the default EventBus so subscribers elsewhere see the
                // reduced size before saving starts.
                EventDispatcher.getDefault().post(event)
                val context = this.context
                if (context != null) {
                    this.startProcessing(context as Context2)
                }
            }

        }
    }

    /**
     * Saves at once for specs with a dpi of at most 300; otherwise it checks memory first. A
     * missing spec does nothing.
     */
    override fun onEditorReady(context: Context2) {
        val specific = specificPhoto ?: return
        // && binds tighter than ||, so the second case is requiredSizeType 4 with a category other
        // than "Custom"; for example dpi 600 with type 4 and category "Passport" also skips the
        // memory check.
        if (specific.dpi <= 300 || specific.requiredSizeType == 4 && !TextUtils.equals(specific.categoryKey, "Custom")) {
            this.startProcessing(context)
            return
        }
        // Despite its name, this holds the estimated bitmap size in bytes at 4 bytes per pixel,
        // not a width.
        val pixelWidth = specific.pixelWidth * specific.pixelHeight * 4
        val var3 = getAvailableMemory()
        val var4 = var3?.availMem ?: 0L
        // If memory info is missing, availMem counts as 0, and the dialog is always shown.
        if (pixelWidth < var4 ) {
            this.startProcessing(context)
        } else {
            // The dialog receives the spec's dpi, and the fragment registers itself as the
            // dialog's listener.
            val theme = MemoryCheckSaver(context, specific.dpi)
            theme.listener = this
            theme.show()
            return
        }
    }

}
