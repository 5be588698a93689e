/*
 * Runs the ID-photo editor screen. It inflates one layout and wires the toolbar, compare button,
 * eraser toggle and bottom navigation. It reads the photo spec and segmentation data from the
 * fragment arguments into an IDPhotoView. A nested NavHostController built in onCreate places
 * bottom destinations through the child fragment manager. Saving goes through validateAndProcess,
 * which may compare the photo's pixel memory with available memory, and then processPhoto, which
 * shows a loading dialog and runs SavePhotoTask on a new thread with the current PhotoProcessor.
 * adjustSize and onDpiChanged change the dpi of the held SpecificIDPhoto, and the processor is
 * released in onPause and recreated in onResume and onViewCreated.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import base.BaseEditorFragment
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mmkv.MMKV
import dialog.LoadingDialog
import event.SpecificChangedEvent
import helper.EditorHelper
import idphoto.passport.portrait.pro.R
import kotlinx.coroutines.launch
import listener.AdjustSizeListener
import org.greenrobot.eventbus.EventBus
import processor.PhotoProcessor
import task.SavePhotoTask
import viewmodel.BottomViewModel
import viewmodel.EditorViewModel
import viewmodel.SharedViewModel

/**
 * The overrides further down (adjustSize, reprocess, onDpiChanged, validateAndProcess, getDpi,
 * exitEditor) come from BaseEditorFragment or AdjustSizeListener.
 */
class IDPhotoEditorFragment : BaseEditorFragment(), AdjustSizeListener {

    override val contentId: Int
        get() = R.id.photo_editor_fragment

    private val editorViewModel: EditorViewModel by viewModels()

    private val bottomViewModel: BottomViewModel by viewModels()

    /**
     * Scoped to the host activity, so its data outlives this fragment's view; onViewCreated calls
     * loadData on it.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val mmkv = MMKV.defaultMMKV()
    private var navController: NavHostController? = null
    private var eraserView: View? = null
    private var editorView: IDPhotoView? = null
    private var bottomContainer1: ViewGroup? = null
    private var bottomContainer2: ViewGroup? = null
    private var bottomContainer3: ViewGroup? = null
    /**
     * Set from the arguments and replaced by adjustSize; while it is null, saving, dpi changes and
     * size adjustment do nothing.
     */
    private var specificIdPhoto: SpecificIDPhoto? = null
    /**
     * Null between onPause and onResume.
     */
    private var processor: PhotoProcessor? = null
    private var cachedMemory: Long = 0

    /**
     * Created on the first save and reused for later saves.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Cached root view: onCreateView returns it while it is non-null, and onDestroyView clears it.
     */
    private var rootView: View? = null

    /**
     * editorView must already be assigned, because it is dereferenced with !! when the spec is
     * present. If there are no arguments, nothing is loaded.
     */
    private fun loadArguments() {
        arguments?.let {
            val specific = com.bumptech.glide.d_2.I(it, "specific", Specific::class.java) as Specific?
            val segmentRotation = it.getInt("segmentRotation")
            val faceBorder = com.bumptech.glide.d_2.I(it, "faceBorder", Rect::class.java) as Rect?
            val matrixValues = com.bumptech.glide.d_2.I(it, "matrixArray", MatrixValues::class.java) as MatrixValues?
            val positionRectF = com.bumptech.glide.d_2.I(it, "positionRectF", RectF::class.java) as RectF?
            if (specific is SpecificIDPhoto) {
                specificIdPhoto = SpecificIDPhoto(specific)
                editorView!!.setSpecificIdPhoto(specificIdPhoto)
            }
            // Runs in the view's lifecycle scope, so the segment loading is cancelled if the view
            // is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                loadSegmentInfo(
                    faceBorder,
                    positionRectF,
                    segmentRotation,
                    matrixValues
                )
            }
        }
    }

    /**
     * Works on the view's current ID photo and the processor as it is at call time; the dialog
     * stays shown until the callback handles it.
     */
    private fun processPhoto(ctx: Context) {
        if (progressDialog == null) {
            progressDialog = LoadingDialog(ctx)
        }
        progressDialog!!.show()
        val callback = SaveCompleteCallback(this, progressDialog!!, ctx)
        val task = SavePhotoTask(
            ctx,
            callback, editorView!!.getIdPhoto(),
            processor
        )
        // A plain thread is used, so the save is not tied to any lifecycle scope and keeps running
        // if the view goes away.
        val thread = Thread(task)
        thread.start()
        val eventParams = HashMap<String, String>()
        val specificIdPhoto = specificIdPhoto
        if (specificIdPhoto != null) {
            eventParams["specific"] = specificIdPhoto.key
            eventParams["dpi"] = specificIdPhoto.dpi.toString()
        }
        // onSave is only reported while the fragment is still attached.
        if (context != null) {
            EditorHelper.instance.onSave()
        }
    }

    /**
     * allowStateLoss lets the add commit even after state has been saved instead of throwing. The
     * refresh is queued on the group so it runs after the current main-thread work.
     */
    fun showFragmentInGroup(group: ViewGroup, f: Fragment) {
        group.visibility = View.VISIBLE
        childFragmentManager.commit(allowStateLoss = true) {
            add(group.id, f)
        }
        group.post {
            refreshGroupFragment(this, group)
        }
    }

    /**
     * Builds the nested NavHostController. It uses this fragment as lifecycle owner and view-model
     * store, so its back-stack entries live as long as this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = requireContext()
        // A nested controller owned by this fragment. Its navigators use the child fragment
        // manager, so bottom destinations live inside ixreTro_editor_bottomView.
        navController = NavHostController(ctx).apply {
            setLifecycleOwner(this@IDPhotoEditorFragment)
        }
        val nav = navController!!
        // The view-model store is set while the back stack is still empty; the graph is only
        // assigned later in onViewCreated.
        nav.setViewModelStore(viewModelStore)
        nav.navigatorProvider.addNavigator(
            DialogFragmentNavigator(
                requireContext(),
                childFragmentManager
            )
        )
        nav.navigatorProvider.addNavigator(
            FragmentNavigator(
                ctx,
                childFragmentManager,
                R.id.ixreTro_editor_bottomView
            )
        )
        // Creates the bottom view model together with the fragment.
        bottomViewModel
    }

    /**
     * Returns the cached root if there is one, so repeated calls inflate the layout at most once
     * per view lifetime.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView =
                inflater.inflate(
                    R.layout.fragment_id_photo_editor,
                    container, false
                )
        }
        return rootView
    }

    /**
     * Recycles the segment bitmap only when it exists and is not already recycled. It then clears
     * editorView so the next onViewCreated takes the full wiring branch.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
        editorView?.run {
            if (mSegmentBmp != null && !mSegmentBmp!!.isRecycled) {
                mSegmentBmp!!.recycle()
                mSegmentBmp = null
            }
            editorView = null
        }
    }

    /**
     * Nulling the processor makes onResume build a fresh one.
     */
    override fun onPause() {
        super.onPause()
        processor?.release()
        processor = null
    }

    override fun onResume() {
        super.onResume()
        if (processor == null) {
            processor = PhotoProcessor()
        }
    }

    /**
     * When editorView survived, only the arguments are reloaded. Otherwise every listener and
     * container is wired again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new processor is created for every view. onPause releases it and onResume creates a
        // new one.
        processor = PhotoProcessor()
        if (editorView != null) {
            loadArguments()
        } else {
            val toolbar =
                view.findViewById<Toolbar>(R.id.ixreTro_editor_toolbar).apply {
                    setNavigationOnClickListener {
                        closeEditor()
                    }
                }
            editorView = view.findViewById(R.id.ixreTro_editorView)
            loadArguments()
            // Seeds the view model with the view's current colour; the collector below pushes
            // later changes back into the view.
            editorViewModel.setBackgroundColor(editorView!!.getIdPhotoBackgroundColor())
            toolbar.setOnMenuItemClickListener {
                validateAndProcess(requireContext())
                true
            }
            // Returning true consumes ACTION_DOWN, so UP and CANCEL reach this listener and the
            // original image is hidden again.
            view.findViewById<View>(R.id.ixreTro_editor_compare)
                .setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> editorView?.setShowOriginal(true)
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> editorView?.setShowOriginal(false)
                    }
                    true
                }
            eraserView =
                view.findViewById<View>(R.id.ixreTro_editor_eraser)
                    .apply {
                        setOnClickListener {
                            // Only toggles the selected state of the eraser button.
                            it.isSelected = !it.isSelected
                        }
                    }
            bottomContainer1 =
                view.findViewById(R.id.ixreTro_editor_bottomView1)
            bottomContainer2 =
                view.findViewById(R.id.ixreTro_editor_bottomView2)
            bottomContainer3 =
                view.findViewById(R.id.ixreTro_editor_bottomView3)
            val bottomNaviView =
                view.findViewById<BottomNavigationView>(R.id.ixreTro_editorBottomNavi)
            val bottomFragmentContainer =
                view.findViewById<View>(R.id.ixreTro_editor_bottomView)
            navController?.run {
                // Attaching the controller to the container lets lookups from the bottom
                // destinations find this nested controller. Assigning the graph then shows its
                // start destination.
                Navigation.setViewNavController(bottomFragmentContainer, navController)
                graph =
                    navInflater.inflate(R.navigation.navi_editor_bottom)
                // The callback is tied to viewLifecycleOwner and is removed with the view. While
                // it is registered, every back press closes the editor.
                bottomNaviView.findViewTreeOnBackPressedDispatcherOwner()?.onBackPressedDispatcher?.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            closeEditor()
                        }
                    }
                )
                com.bumptech.glide.f_2.K(
                    bottomNaviView,
                    this,
                    { view.requestLayout() },
                    EditorHelper()
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.loadData()
        }
        // Uses the fragment scope, not the view scope, so collection continues across view
        // recreation; editorView?. skips colours that arrive while no view exists.
        lifecycleScope.launch {
            editorViewModel.backgroundColor.collect {
                editorView?.setBackgroundColor(it)

            }
        }

    }

    /**
     * Works on a copy of the spec, trying only sizes below the current dpi, in the reverse order
     * of sizes. After each applyDpi it estimates pixelH*pixelW*4 bytes and keeps the first size
     * where available memory is strictly larger. Example: 600x800 pixels needs 1,920,000 bytes,
     * which fails with 1,500,000 available.
     */
    override fun adjustSize() {
        val specificIdPhoto = specificIdPhoto
        if (specificIdPhoto != null) {
            val ableSpecific = SpecificIDPhoto(specificIdPhoto)
            val memoryInfo = memoryInfo
            // A missing memoryInfo counts as 0 available bytes, so no size fits.
            val availMem = memoryInfo?.availMem ?: 0
            val dpiChangedSpecificIdPhotoList = sizes.reversed()
            // Steps the dpi down until the photo fits into the available memory.
            var fits = false
            for (size in dpiChangedSpecificIdPhotoList) {
                if (size < ableSpecific.dpi) {
                    applyDpi(
                        size,
                        ableSpecific
                    )
                    val expectedMemorySpace =
                        ableSpecific.pixelH * ableSpecific.pixelW * 4
                    if (availMem > expectedMemorySpace) {
                        fits = true
                        break
                    }
                }
            }
            // If no size fits, the held spec, the view and the save are left untouched.
            if (fits) {
                this.specificIdPhoto = ableSpecific
                editorView!!.setSpecificIdPhoto(this.specificIdPhoto!!)
                // Subscribers receive the same adjusted spec object that is now held here.
                EventBus.getDefault().post(
                    SpecificChangedEvent().apply {
                        idPhoto = ableSpecific
                    }
                )
                context?.run {
                    processPhoto(this)
                }
            }
        }
    }

    /**
     * Saves again with the current spec and processor, without any memory check.
     */
    override fun reprocess() {
        context?.run {
            processPhoto(this)
        }
    }

    /**
     * Hands the held spec to applyDpi and then redraws the view with it.
     */
    override fun onDpiChanged(dpi: Int) {
        val specificIdPhoto = specificIdPhoto
        if (specificIdPhoto != null) {
            applyDpi(dpi, specificIdPhoto)
            editorView!!.setSpecificIdPhoto(this.specificIdPhoto)
        }
    }

    /**
     * The memory check only applies when dpi is above 300 and the spec is not flag 4 with a digit
     * other than "Custom". Examples: dpi 350, flag 4, digit "Custom" is checked; dpi 350, flag 4,
     * any other digit saves directly; dpi 300 always saves directly. When memory is short, no save
     * starts here and this fragment is handed to the c_2 object built with the dpi.
     */
    override fun validateAndProcess(context: Context) {
        val specificIdPhoto = specificIdPhoto
        if (specificIdPhoto != null) {
            if (specificIdPhoto.dpi > 300 && !(specificIdPhoto.flag == 4 && !TextUtils.equals(
                    specificIdPhoto.digit,
                    "Custom"
                ))
            ) {
                val expectedMemorySpace =
                    specificIdPhoto.pixelH * specificIdPhoto.pixelW * 4
                val memoryInfo = memoryInfo
                // Strict comparison, with a missing memoryInfo counted as 0, so in that case the
                // check always fails.
                val isSpaceEnough = expectedMemorySpace < (memoryInfo?.availMem ?: 0)
                if (isSpaceEnough) {
                    processPhoto(context)
                } else {
                    androidx.appcompat.widget.c_2(context, specificIdPhoto.dpi).apply {
                        m = this@IDPhotoEditorFragment
                        c()
                    }
                }
            } else {
                processPhoto(context)
            }
        }
    }

    /**
     * The held spec's dpi takes precedence; the base value is used only when no spec is loaded.
     */
    override fun getDpi(): Int {
        var dpi = super.getDpi()
        val specificIdPhoto = specificIdPhoto
        if (specificIdPhoto != null) {
            dpi = specificIdPhoto.dpi
        }
        return dpi
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun refreshGroupFragment(fragment: IDPhotoEditorFragment, group: ViewGroup) {
            val f = fragment.childFragmentManager.findFragmentById(group.id)
            if (f != null) {
                group.post {
                    f.view?.let {
                        group.requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Leaves the editor through the same closeEditor path used by the toolbar and back press.
     */
    override fun exitEditor() {
        closeEditor()
    }

}
