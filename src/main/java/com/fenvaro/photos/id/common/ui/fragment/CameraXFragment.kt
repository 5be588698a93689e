package com.fenvaro.photos.id.common.ui.fragment

import A4.m_2
import E.Y_2
import E.Z_2
import E.b0_2
import E.f0_2
import E.p0_2
import E.q0_2
import H.b_2
import H.j_2
import J6.l_2
import O8.w
import S.f_2
import V1.z_2
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Trace
import android.preference.PreferenceManager
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.view.PreviewView
import androidx.camera.view.ScreenFlashView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.p_2
import feedback.ui.BaseFragment
import binding.FragmentCameraXBinding
import camera.CaptureCountDownTimer
import camera.FrameAnalyzer
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.ui.widget.CameraFaceView
import com.google.android.gms.internal.measurement.Y0
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.adapter3.c_2
import l0.e_2
import r.B_2
import y.F_2
import y.H_2
import y.N_2
import y.O_2
import y.d0_2
import y.o_2
import y.r_2

/**
 * Camera screen: one preview, one still-capture and one frame-analysis use case, with an optional
 * 3 s or 10 s countdown before capture.
 */
class CameraXFragment : BaseFragment(), View.OnClickListener {

    override fun getRequestTypeId() = 2131296542

    lateinit var viewBinding: FragmentCameraXBinding

    var lensFacingIndex = 0

    lateinit var cameraProviderFuture: b_2

    var cameraConfig: f_2? = null
    var imageCapture: O_2? = null

    var countdownTimer: CaptureCountDownTimer? = null

    /**
     * Defaults to 1, which maps to lensFacingIndex 0. The value is persisted under "cameraFacing"
     * and only ever toggled between 0 and 1.
     */
    var cameraFacing = 1
    /**
     * Must match the cleared flash button, the state every flash cycle in onClick returns to.
     */
    var flashMode = 2

    /**
     * A single thread, so analyzed frames are handled strictly one after another, in arrival
     * order.
     */
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    val analyzer: FrameAnalyzer by lazy {
        FrameAnalyzer(this)
    }

    /**
     * -1 lets the capture button work. 0 and 1 each block capture and show their own toast
     * instead.
     */
    var captureState = -1

    val sharedPreferences by lazy<SharedPreferences> {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        cameraFacing =
            sharedPreferences.getInt("cameraFacing", 1)
        sharedPreferences.getBoolean("key-setting-mirror", true)
        // cameraFacing 1 gives index 0, and any other stored value gives index 1. The switch
        // button keeps the same mapping.
        lensFacingIndex = if (cameraFacing == 1) 0 else 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val cameraXImpl = f_2.b.a
        // Initialise the shared camera provider once and reuse its future afterwards
        var providerFuture: V6.a_2? = null
        // Only the first caller builds the init chain and caches it in Y. Later callers, including
        // recreated fragments, reuse that cached future.
        synchronized(cameraXImpl.X) {
            providerFuture = cameraXImpl.Y as H.d_2?
            if (providerFuture == null) {
                val cameraX = r_2(context, null)
                val initFuture = H.d_2.a(cameraXImpl.Z as V6.a_2)
                val initChain = j_2.g(initFuture, D.k_2(13, m_2(4, cameraX)), Y0.g())
                cameraXImpl.Y = initChain
                initChain.j(H.i_2(initChain, 0, z_2(cameraXImpl, cameraX, context, 23)), Y0.g())
                providerFuture = j_2.d(initChain)
            }
        }
        cameraProviderFuture =
            j_2.g(providerFuture, k2.d_2(6, F.r_2(10, A4.c_2(11))), Y0.g())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131492981, container, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = 2131296533
        if (l_2.m<ConstraintLayout>(view, 2131296533) != null) {
            missingId = 2131296535
            val cameraBackBtn: AppCompatImageView? = l_2.m(view, 2131296535)
            if (cameraBackBtn != null) {
                missingId = 2131296536
                val cameraPhotosBtn: AppCompatImageView? = l_2.m(view, 2131296536)
                if (cameraPhotosBtn != null) {
                    // Cast only after the outer ConstraintLayout child was found, so the inflated
                    // root is taken as the binding root.
                    val root = view as ConstraintLayout
                    missingId = 2131296538
                    val cameraCountdownBtn: AppCompatImageView? = l_2.m(view, 2131296538)
                    if (cameraCountdownBtn != null) {
                        missingId = 2131296539
                        val cameraCountdownTxt: AppCompatTextView? = l_2.m(view, 2131296539)
                        if (cameraCountdownTxt != null) {
                            missingId = 2131296540
                            val cameraFaceView: CameraFaceView? = l_2.m(view, 2131296540)
                            if (cameraFaceView != null) {
                                missingId = 2131296541
                                val cameraFlashBtn: AppCompatImageView? = l_2.m(view, 2131296541)
                                if (cameraFlashBtn != null) {
                                    missingId = 2131296543
                                    val cameraScreenFlash: ScreenFlashView? = l_2.m(view, 2131296543)
                                    if (cameraScreenFlash != null) {
                                        missingId = 2131296544
                                        val cameraSelectedSpecific: AppCompatTextView? =
                                            l_2.m(view, 2131296544)
                                        if (cameraSelectedSpecific != null) {
                                            missingId = 2131296534
                                            val cameraSwitchBtn: AppCompatImageView? = l_2.m(view, 2131296534)
                                            if (cameraSwitchBtn != null) {
                                                missingId = 2131296548
                                                if (l_2.m<AppCompatTextView>(view, 2131296548) != null) {
                                                    missingId = 2131296549
                                                    val cameraTopBar: ConstraintLayout? = l_2.m(view, 2131296549)
                                                    if (cameraTopBar != null) {
                                                        missingId = 2131296550
                                                        val cammeraGridLines: AppCompatImageView? =
                                                            l_2.m(view, 2131296550)
                                                        if (cammeraGridLines != null) {
                                                            missingId = 2131297355
                                                            val cameraPreview: PreviewView? = l_2.m(view, 2131297355)
                                                            if (cameraPreview != null) {
                                                                missingId = 2131297603
                                                                val cameraCaptureBtn: AppCompatImageButton? =
                                                                    l_2.m(view, 2131297603)
                                                                if (cameraCaptureBtn != null) {
                                                                    viewBinding = FragmentCameraXBinding(
                                                                        root, cameraBackBtn, cameraPhotosBtn,
                                                                        cameraCountdownBtn, cameraCountdownTxt,
                                                                        cameraFaceView, cameraFlashBtn,
                                                                        cameraScreenFlash, cameraSelectedSpecific,
                                                                        cameraSwitchBtn, cameraTopBar,
                                                                        cammeraGridLines, cameraPreview,
                                                                        cameraCaptureBtn
                                                                    )
                                                                    return root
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
            }
        }
        // Holds the ID of the first lookup that returned null, turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onPause() {
        super.onPause()
        // Only an armed countdown needs undoing. The timer object is kept, so the chosen 3 s or 10
        // s mode survives the pause.
        countdownTimer?.let {
            it.cancel()
            viewBinding.cameraCountdownTxt.visibility = View.GONE
            showControls()
            viewBinding.cameraCaptureBtn.isSelected = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.root.setOnClickListener(this)
        // The listener runs once the provider future completes, on the executor taken from the
        // context.
        cameraProviderFuture.j(
            D.l_2(17, this),
            e_2.c(requireContext())
        )
        val window: Window = requireActivity().window
        // The screen flash needs the window before bindCameraUseCases reads screenFlash with !!,
        // so binding must come after this.
        viewBinding.cameraScreenFlash.setScreenFlashWindow(window)
        viewBinding.cameraPreview.controller
        viewBinding.cameraScreenFlash.setController(null)
        viewBinding.cameraFaceView.setFaceContourResources(2131231375)
        viewBinding.cameraFaceView.setFaceLineResources(2131231374)
        viewBinding.cameraBackBtn.setOnClickListener(this)
        viewBinding.cameraCaptureBtn.setOnClickListener(this)
        viewBinding.cameraSwitchBtn.setOnClickListener(this)
        viewBinding.cameraCountdownBtn.setOnClickListener(this)
        viewBinding.cameraFlashBtn.setOnClickListener(this)
        viewBinding.cameraPhotosBtn.setOnClickListener(this)
        viewBinding.cammeraGridLines.setOnClickListener(this)
        // Only a SpecificIDPhoto argument fills the label. Any other type or a missing argument
        // leaves its text unchanged.
        arguments?.let { bundle ->
            val specific = x3.a_2.x(bundle, "specific", Specific::class.java) as Specific?
            if (specific is SpecificIDPhoto) {
                viewBinding.cameraSelectedSpecific.text =
                    A2.l_2.l(getString(2131952016), getString(specific.categoryKey))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            2131296535 -> {
                Va.d_2.n(requireActivity()).c()
            }

            2131296534 -> {
                // Toggles 1→0 and 0→1. The mapping is inverted: facing 0 uses lens index 1.
                cameraFacing = (cameraFacing + 1) % 2
                if (cameraFacing == 0) {
                    lensFacingIndex = 1
                } else if (cameraFacing == 1) {
                    lensFacingIndex = 0
                }
                sharedPreferences.edit().putInt("cameraFacing", cameraFacing).apply()
                // Rebinds only once a provider has been stored. Before that the new facing is
                // simply used at the first bind.
                cameraConfig?.let { bindCameraUseCases(it) }
            }

            2131296538 -> {
                val selected = v.isSelected
                val activated = v.isActivated
                // Cycles off → 3 s (selected) → 10 s (selected and activated) → off. Each press
                // replaces the timer, and the last step drops it.
                if (!activated && !selected) {
                    v.isSelected = true
                    countdownTimer =
                        CaptureCountDownTimer(this, 3000L)
                    viewBinding.cameraCountdownTxt.text = "3"
                } else if (selected && !activated) {
                    v.isActivated = true
                    countdownTimer =
                        CaptureCountDownTimer(this, 10000L)
                    viewBinding.cameraCountdownTxt.text = "10"
                }else if(selected){
                    v.isSelected = false
                    v.isActivated = false
                    countdownTimer = null
                }
            }

            2131296541 -> {
                val selected = v.isSelected
                val activated = v.isActivated
                // With lens index 0 the button only toggles between mode 2 and mode 3, the
                // screen-flash mode named in the checks below. The other lens cycles 2 → 1 → 0 →
                // 2.
                if (lensFacingIndex == 0) {
                    v.isActivated = !activated
                    flashMode =
                        if (activated) 2 else 3
                } else {
                    if (selected && activated) {
                        v.isSelected = false
                        v.isActivated = false
                        flashMode = 2
                    } else if (!selected && !activated) {
                        v.isActivated = true
                        flashMode = 1
                    } else if (activated) {
                        v.isSelected = true
                        flashMode = 0
                    }
                }
                imageCapture?.let { capture ->
                    val mode = flashMode
                    com.bumptech.glide.d_2.h("ImageCapture", "setFlashMode: flashMode = $mode")
                    // Accepts only modes 0–3. Mode 3 also needs a screen flash set and, once
                    // bound, a camera whose facing reports 0, otherwise it throws.
                    if (mode != 0 && mode != 1 && mode != 2) {
                        if (mode != 3) {
                            throw IllegalArgumentException(p_2.f(mode, "Invalid flash mode: "))
                        }
                        if (capture.u.a == null) {
                            throw IllegalArgumentException("ScreenFlash not set for FLASH_MODE_SCREEN")
                        }
                        // The facing check is skipped while the use case is not yet attached to a
                        // camera.
                        if (capture.c() != null) {
                            val camera: y.k_2? = capture.c()
                            if ((if (camera != null) camera.a().b() else -1) != 0) {
                                throw IllegalArgumentException("Not a front camera despite setting FLASH_MODE_SCREEN")
                            }
                        }
                    }
                    // The mode is written under the capture's lock so it cannot interleave with
                    // other readers of s.
                    synchronized(capture.q) {
                        capture.s = mode
                        capture.H()
                    }
                }
            }

            2131296536 -> {
                // Forwards the same arguments, so the next screen receives the same "specific".
                navigate(2131296345, arguments)
            }

            2131296550 -> {
                // The overlay and the grid button flip together, keeping their selected states
                // equal.
                viewBinding.cameraFaceView.let {
                    it.isSelected = !it.isSelected
                }
                v.isSelected = !v.isSelected
            }

            2131297603 -> {
                if (captureState == 1) {
                    if (context != null) {
                        Toast.makeText(
                            context,
                            2131951988,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (captureState == 0) {
                    if (context != null) {
                        Toast.makeText(
                            context,
                            2131951987,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else {
                    // A selected capture button means a countdown is running, so the second press
                    // cancels it instead of capturing.
                    if (!v.isSelected) {
                        // Without a bound capture use case the press does nothing.
                        if (imageCapture != null) {
                            val activated = viewBinding.cameraCountdownBtn.isActivated
                            val selected = viewBinding.cameraCountdownBtn.isSelected
                            // No countdown chosen: capture at once. Otherwise controls are hidden
                            // until the timer finishes or is cancelled.
                            if (!activated && !selected) {
                                imageCapture?.G(
                                    Y0.p(),
                                    imageCaptureCallback
                                )
                            } else {
                                viewBinding.cameraTopBar.visibility = View.INVISIBLE
                                viewBinding.cameraSwitchBtn.visibility = View.GONE
                                viewBinding.cammeraGridLines.visibility = View.GONE
                                viewBinding.cameraSelectedSpecific.visibility = View.GONE
                                viewBinding.cameraCaptureBtn.isSelected = true
                                countdownTimer?.start()
                            }
                        }
                    }else{
                        viewBinding.cameraCountdownTxt.visibility = View.GONE
                        countdownTimer?.cancel()
                        v.isSelected = false
                        showControls()
                    }

                }
            }
        }
    }

    fun showControls() {
        viewBinding.cameraTopBar.visibility = View.VISIBLE
        viewBinding.cameraSwitchBtn.visibility = View.VISIBLE
        viewBinding.cammeraGridLines.visibility = View.VISIBLE
        viewBinding.cameraSelectedSpecific.visibility = View.VISIBLE
    }

    fun bindCameraUseCases(cameraProvider: f_2) {
        val previewBuilder = x.c_2(2)
        val previewConfig = q0_2(p0_2.a(previewBuilder.Y))
        b0_2.B(previewConfig)
        val preview = d0_2(previewConfig)
        preview.q = d0_2.x
        val lensFacing = lensFacingIndex
        // Fails fast if the index is -1. The switch logic only produces 0 or 1.
        y.c_2.h(lensFacing != -1, "The specified lens facing is invalid.")
        val cameraSelector = o_2(linkedSetOf(f0_2(lensFacing)))
        val aspectRatio = Q.a_2.a
        // The target of 1920×1440 keeps the 4:3 ratio.
        val resolutionStrategy = Q.c_2(Size(1920, 1440), 4)
        val resolutionSelector = Q.b_2(aspectRatio, resolutionStrategy)
        // Falls back to rotation 0 when the preview's display cannot be read, for example before
        // the view is attached.
        val rotation =
            try {
                viewBinding.cameraPreview.display.rotation
            } catch (e: Exception) {
                0
            }
        val captureBuilder = R.f_2(2)
        val targetRotation = b0_2.k
        captureBuilder.Y.m(targetRotation, rotation)
        // Requires the window set in onViewCreated, or the !! throws.
        val screenFlash: N_2 = viewBinding.cameraScreenFlash.screenFlash!!
        captureBuilder.Y.m(Z_2.j0, screenFlash)
        captureBuilder.Y.m(b0_2.r, resolutionSelector)
        val captureUseCase = captureBuilder.a()
        // Stored before binding so flash changes in onClick apply to this instance.
        imageCapture = captureUseCase
        val analysisBuilder = x.c_2(1)
        analysisBuilder.Y.m(b0_2.j, 0)
        analysisBuilder.Y.m(targetRotation, rotation)
        analysisBuilder.Y.m(Y_2.Y, 0)
        analysisBuilder.Y.m(Y_2.d0, 2)
        val analysisConfig = Y_2(p0_2.a(analysisBuilder.Y))
        b0_2.B(analysisConfig)
        val analysis = F_2(analysisConfig)
        val executor = cameraExecutor
        val frameAnalyzer = analyzer
        // Attach the analyzer and its executor to the analysis use case
        synchronized(analysis.p) {
            // An existing processor gets the wrapped analyzer and executor under its own lock.
            val analysisProcessor: H_2? = analysis.q
            if (analysisProcessor != null) {
                val wrappedAnalyzer = B_2(12, frameAnalyzer)
                synchronized(analysisProcessor.s0) {
                    analysisProcessor.X = wrappedAnalyzer
                    analysisProcessor.f0 = executor
                }
            }
            // n() runs only when no analyzer was attached yet.
            if (analysis.s == null) {
                analysis.n()
            }
            // Frames go to the single-thread cameraExecutor.
            analysis.r = executor
            analysis.s = frameAnalyzer
        }
        preview.D(viewBinding.cameraPreview.surfaceProvider)
        cameraProvider.a.g()
        // The copy keeps all three use cases: preview, capture and analysis.
        val useCases = Arrays.copyOf(arrayOf<y.p0_2>(preview, captureUseCase, analysis), 3)
        val cameraXImpl = cameraProvider.a
        // The finally block closes the trace section even when binding throws.
        Trace.beginSection(G.h_2.D("CX:bindToLifecycle"))
        val camera: S.b_2
        try {
            val cameraCoordinator = cameraXImpl.d0 as r_2?
            if ((if (cameraCoordinator != null) cameraCoordinator.b().b.b else 0) == 2) {
                throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first")
            }
            W5.b_2.d(cameraXImpl, 1)
            // The use cases are bound to this fragment's lifecycle, so the camera follows its
            // start and stop.
            camera = W5.b_2.e(
                cameraXImpl,
                this,
                cameraSelector,
                T.d_2(O8.k_2.h0(useCases), w.X, E.j_2.h)
            )
        } finally {
            Trace.endSection()
        }
        camera.Z.X.Z
    }


    val imageCaptureCallback = c_2(16, this)
}
