package app.solsarex

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cutout.draw.CutoutViewListener
import app.cutout.ui.ShapeAdapter
import app.cutout.ui.SizeAdapter
import app.portrait.PortraitSegmenter
import com.fenvaro.aicutoutlib.R
import com.fenvaro.aicutoutlib.view.MySolsaRexView
import com.fenvaro.cutout.model.CutoutParameter
import com.fenvaro.cutout.view.ShapeView
import cutout.CutoutListener
import kotlinx.coroutines.launch
import shape.ShapeGroup
import shape.ShapePath
import app.cutout.task.CutoutTask

/**
 * The AI cutout: touches up the portrait's mask on the photo (MySolsaRexView). Keep strokes bring
 * the photo back, erase strokes take it away, a lasso cuts an area out; undo and redo step through
 * them. Done renders the result at the photo's size and hands it with the strokes that made it
 * (CutoutParameter, to start from next time) to resultListener; close hands back nothing.
 *
 * Arguments: SaveType (what a save does with the result, MySolsaRexView.saveType), isUri with
 * imageUri or imagePath (the photo, unless sourceBitmap is set), key_is_hide_shape,
 * key_is_show_ai_button, key_operate_mode (the first tool), key_change_bar_color,
 * key_dismiss_cutout, key_style (embedded rather than a dialog).
 */
class SolsaRexDialogFragment : DialogFragment(), CutoutViewListener {
    @JvmField var sourceBitmap: Bitmap? = null
    @JvmField var aiBitmap: Bitmap? = null
    @JvmField var cutoutParameter: CutoutParameter? = null
    @JvmField var aiOn = true
    @JvmField var resultListener: CutoutListener? = null
    /** Told when a result has been saved (the library activity finishes then). */
    @JvmField var onCutoutResultListener: (() -> Unit)? = null

    lateinit var mSolsaRexView: MySolsaRexView
    lateinit var mShapeView: ShapeView
    lateinit var mCutoutRecycler: RecyclerView
    lateinit var loadingView: View
    lateinit var bgSwitchButton: View
    @JvmField var titleAdapter: SizeAdapter? = null
    @JvmField var shapeAdapter: ShapeAdapter? = null

    /** The shape groups and, in their order, all their shapes (CutoutImageLoader fills both). */
    @JvmField val shapeGroups = ArrayList<ShapeGroup>()
    @JvmField val mShapeList = ArrayList<ShapePath>()
    @JvmField val shapeIconGroups: Array<IntArray> = Array(6) { intArrayOf(R.drawable.cutout_shape_icon, R.drawable.cutout_shape_icon) }
    @JvmField val titleResIds = intArrayOf(
        R.string.cutout_shapes_basic, R.string.cutout_shapes_round, R.string.cutout_shapes_pointed,
        R.string.cutout_shapes_angled, R.string.cutout_shapes_stars, R.string.cutout_shapes_hearts
    )
    @JvmField var mShapePosition = 0
    @JvmField var mShapeTitlePosition = 0

    @JvmField var canOperate = false
    @JvmField var supportAi = true
    @JvmField var isSaving = false
    @JvmField var dismissCutout = true
    @JvmField var isUri = false
    @JvmField var imageUri: Uri? = null
    @JvmField var imagePath: String? = null
    @JvmField var timeoutHandler: Handler? = null
    @JvmField val logTag = "SolsaRexDialogFragment"
    @JvmField var lastAiHintTime = 0L
    /** The photo's width and height as its EXIF tells them (0 when unknown). */
    @JvmField var pendingFlag = 0
    @JvmField var pendingCount = 0
    /** 1 on a low-RAM device (photos load at 1080 at most), else 0. */
    @JvmField var devicePerfLevel = 0
    @JvmField var screenWidth = 1080
    @JvmField var portraitSegment: PortraitSegmenter? = null

    private var saveType = 3
    private var previewing = false
    private var resultSaved = false
    private var changeBarColor = false
    private lateinit var undoButton: View
    private lateinit var redoButton: View
    private lateinit var aiButton: View
    private val toolButtons = ArrayList<View>()
    private var zoomScale = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SolsaRexDialogTheme)
        val args = arguments ?: Bundle()
        saveType = args.getInt("SaveType", 3)
        isUri = args.getBoolean("isUri", false)
        args.getString("imageUri")?.let { if (!TextUtils.isEmpty(it)) imageUri = Uri.parse(it) }
        imagePath = args.getString("imagePath")
        supportAi = args.getBoolean("key_is_show_ai_button", true)
        dismissCutout = args.getBoolean("key_dismiss_cutout", true)
        changeBarColor = args.getBoolean("key_change_bar_color", false)
        val context = requireContext()
        screenWidth = context.resources.displayMetrics.widthPixels
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        devicePerfLevel = if (activityManager.isLowRamDevice) 1 else 0
        portraitSegment = PortraitSegmenter.instance ?: PortraitSegmenter().also { PortraitSegmenter.instance = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.solsarex_dialog_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        mSolsaRexView = view.findViewById(R.id.cutout_view)
        mShapeView = view.findViewById(R.id.cutout_shape_view)
        mCutoutRecycler = view.findViewById(R.id.cutout_shape_list)
        loadingView = view.findViewById(R.id.cutout_loading)
        bgSwitchButton = view.findViewById(R.id.cutout_bg_switch)
        undoButton = view.findViewById(R.id.cutout_undo)
        redoButton = view.findViewById(R.id.cutout_redo)
        aiButton = view.findViewById(R.id.cutout_ai)

        val canvas = mSolsaRexView
        canvas.setCutoutViewListener(this)
        canvas.setDrawMode(true)
        canvas.setSaveType(saveType)
        canvas.setUseAi(supportAi && aiOn)
        aiButton.isSelected = supportAi && aiOn
        aiButton.visibility = if (supportAi) View.VISIBLE else View.GONE
        imagePath?.let { canvas.setSaveName(java.io.File(it).nameWithoutExtension) }
        // the canvas fits the photo to its size, so the photo goes in once it is laid out
        canvas.doOnLayout {
            sourceBitmap?.let { canvas.setBitmap(it) }
            cutoutParameter?.let { canvas.setCutoutParameter(it) }
        }

        val tools = mapOf(R.id.cutout_keep to 3, R.id.cutout_erase to 1, R.id.cutout_lasso to 0)
        for ((id, mode) in tools) {
            val button = view.findViewById<View>(id)
            toolButtons.add(button)
            button.setOnClickListener { selectTool(mode) }
        }
        selectTool(cutoutParameter?.cutoutType ?: args.getInt("key_operate_mode", 3))
        undoButton.setOnClickListener { if (canOperate) updateHistory(mSolsaRexView.undo()) }
        redoButton.setOnClickListener { if (canOperate) updateHistory(mSolsaRexView.redo()) }
        restoreState(3, canvas.lastSize, canvas.nextSize)
        aiButton.setOnClickListener {
            if (canOperate) {
                it.isSelected = !it.isSelected
                mSolsaRexView.setUseAi(it.isSelected)
                mSolsaRexView.invalidate()
            }
        }
        bgSwitchButton.setOnClickListener {
            it.isSelected = !it.isSelected
            view.findViewById<View>(R.id.cutout_bg).visibility = if (it.isSelected) View.INVISIBLE else View.VISIBLE
        }
        view.findViewById<SeekBar>(R.id.cutout_brush_size).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mSolsaRexView.setPaintSize(8f + progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        view.findViewById<View>(R.id.cutout_close).setOnClickListener { showColorPicker() }
        view.findViewById<View>(R.id.cutout_done).setOnClickListener { applyResult(false, true) }

        // the shape picker: the groups above their shapes
        val shapePanel = view.findViewById<View>(R.id.cutout_shape_panel)
        shapePanel.visibility = if (args.getBoolean("key_is_hide_shape", false)) View.GONE else View.VISIBLE
        titleAdapter = SizeAdapter().apply {
            fragment = this@SolsaRexDialogFragment
            activity = requireActivity()
            inflater = layoutInflater
            items = ArrayList<Any>()
        }
        view.findViewById<RecyclerView>(R.id.cutout_group_list).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = titleAdapter
        }
        shapeAdapter = ShapeAdapter().apply {
            fragment = this@SolsaRexDialogFragment
            inflater = layoutInflater
            items = mShapeList
            itemWidth = resources.getDimensionPixelSize(R.dimen.cutout_shape_item_width)
        }
        mCutoutRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mCutoutRecycler.adapter = shapeAdapter

        dialog?.setOnKeyListener(DialogBackKeyListener(this))
        loadingView.visibility = View.VISIBLE
        val handler = HostHandler(this)
        timeoutHandler = handler
        if (supportAi) {
            handler.sendEmptyMessageDelayed(2, AI_TIMEOUT_MS)
        }
        viewLifecycleOwner.lifecycleScope.launch(CoroutineErrorHandler(this)) { runCutoutPipeline() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (changeBarColor) {
                window.statusBarColor = resources.getColor(R.color.cutout_background, null)
                window.navigationBarColor = resources.getColor(R.color.cutout_background, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timeoutHandler?.removeCallbacksAndMessages(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (resultSaved) {
            onCutoutResultListener?.invoke()
        }
    }

    private fun selectTool(mode: Int) {
        mSolsaRexView.setOperateMode(mode)
        val ids = intArrayOf(R.id.cutout_lasso, R.id.cutout_erase, -1, R.id.cutout_keep)
        for (button in toolButtons) {
            button.isSelected = mode in ids.indices && button.id == ids[mode]
        }
    }

    private fun updateHistory(state: Int) {
        restoreState(state, mSolsaRexView.lastSize, mSolsaRexView.nextSize)
    }

    /** The AI bitmap did not come in time, or the photo needs none: the strokes work on the photo itself. */
    fun onAiTimeout() {
        timeoutHandler?.removeMessages(2)
        supportAi = false
        if (view == null) return
        aiButton.visibility = View.GONE
        mSolsaRexView.setUseAi(false)
        refreshCutoutBounds(this)
    }

    /** Back (the dialog's back key) or close: leaves without a result. */
    fun showColorPicker() {
        if (isSaving) return
        resultListener?.onClose()
        dismissAllowingStateLoss()
    }

    /** The undo history after a stroke, an undo or a redo: how many strokes stand and how many can come back. */
    fun restoreState(state: Int, lastSize: Int, nextSize: Int) {
        if (view == null) return
        undoButton.isEnabled = state != 3 && lastSize > 0
        redoButton.isEnabled = state != 3 && nextSize > 0
    }

    /** The canvas zoom; the brush keeps its size on screen (the canvas recomputes it). */
    fun onScaleChanged(scale: Float) {
        zoomScale = scale
    }

    /**
     * Renders the touched-up photo (CutoutTask on the canvas) and hands it on: as a preview, or
     * as the result (closing when close is set and key_dismiss_cutout allows it).
     */
    fun applyResult(preview: Boolean, close: Boolean) {
        if (!canOperate || isSaving || mSolsaRexView.maskBitmap == null) return
        isSaving = true
        canOperate = false
        previewing = preview
        dismissCutout = close && (arguments?.getBoolean("key_dismiss_cutout", true) ?: true)
        resultSaved = !preview
        loadingView.visibility = View.VISIBLE
        mSolsaRexView.setSave(true)
        CutoutTask(mSolsaRexView, 0).execute()
    }

    /** The rendered result of a save (save types 0 and 1; path is where type 1 wrote it). */
    fun saveResult(path: String?, bitmap: Bitmap?) {
        val parameter = mSolsaRexView.buildCutoutParameter(imagePath, imageUri, isUri, !bgSwitchButton.isSelected)
        if (previewing) {
            resultListener?.onPreview(bitmap, parameter)
        } else {
            resultListener?.onResult(bitmap, parameter)
        }
        isSaving = false
        if (!dismissCutout || previewing) {
            // the canvas stays: it draws as before once the task has ended
            timeoutHandler?.post {
                mSolsaRexView.setSave(false)
                loadingView.visibility = View.GONE
                canOperate = true
            }
        }
    }

    companion object {
        private const val AI_TIMEOUT_MS = 15_000L

        /** The photo and AI bitmap are in: the canvas shows them and takes strokes. */
        @JvmStatic
        fun refreshCutoutBounds(fragment: SolsaRexDialogFragment) {
            if (fragment.view == null) return
            val canvas = fragment.mSolsaRexView
            val ai = fragment.aiBitmap
            if (ai != null && canvas.aiBitmap !== ai) {
                canvas.setAiBitmap(ai)
            }
            fragment.loadingView.visibility = View.GONE
            fragment.canOperate = true
            canvas.invalidate()
        }
    }
}
