/*
 * Runs a camera screen on CameraX, binding a preview, a still capture and an RGBA frame analysis
 * to the fragment's lifecycle for the chosen lens. The lens choice is kept in default
 * SharedPreferences as cameraFacing and mapped to lensFacingIndex, which bindCameraUseCases reads
 * on every bind. onClick cycles button flags to pick the flash mode and an optional countdown. The
 * capture button shoots at once through imageCaptureCallback, starts the armed countdown with
 * controls hidden, or cancels a running one, while captureState values 0 and 1 block it with a
 * toast. Call order matters: the provider future is made in onCreate and the binding in
 * onCreateView, and both are used from onViewCreated on.
 */
package com.fenvaro.photos.id.common.ui.fragment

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
import feedback.ui.BaseFragment
import binding.FragmentCameraXBinding
import app.photo.ui.CameraCountdownTimer as CaptureCountDownTimer
import app.photo.ui.FaceDetectionAnalyzer as FrameAnalyzer
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.ui.widget.CameraFaceView
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.callbacks.CameraProviderReadyTask
import app.photo.ui.CaptureResultCallback
import android.util.Log
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.navigation.Navigation
import com.google.common.util.concurrent.ListenableFuture

/**
 * Hosts the camera screen and acts as the single click listener for its buttons and root, with
 * onClick dispatching on the clicked view's ID.
 */
class CameraXFragment : BaseFragment(), View.OnClickListener {

    override fun getRequestTypeId() = 2131296542

    lateinit var viewBinding: FragmentCameraXBinding

    /**
     * CameraX lens-facing value passed to CameraSelector, where 0 is LENS_FACING_FRONT and 1 is
     * the back lens; onAttach and onClick keep it as the complement of cameraFacing.
     */
    var lensFacingIndex = 0

    /**
     * Assigned in onCreate and read in onViewCreated, so it must not be touched before onCreate
     * has run.
     */
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    /**
     * Provider that a lens switch rebinds with; while it is null, a switch only stores the new
     * facing, and the next bind picks it up.
     */
    var cameraConfig: ProcessCameraProvider? = null
    /**
     * Newest still-capture use case, replaced on every bind; while it is null, flash changes reach
     * no use case and capture clicks take no picture.
     */
    var imageCapture: ImageCapture? = null

    /**
     * Timer armed by the countdown button with 3000 or 10000 ms; null when no countdown is chosen.
     */
    var countdownTimer: CaptureCountDownTimer? = null

    /**
     * Persisted facing choice, 0 or 1, flipped by the switch button and read back in onAttach with
     * default 1.
     */
    var cameraFacing = 1
    /**
     * ImageCapture flash mode constant: 0 auto, 1 on, 2 off, 3 screen flash; it starts at off.
     */
    var flashMode = 2

    /**
     * A single worker thread, so frames are analysed one at a time off the main thread; it is shut
     * down in onDestroy.
     */
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Created on first use inside bindCameraUseCases, which therefore needs the fragment attached
     * for requireContext to succeed.
     */
    val analyzer: FrameAnalyzer by lazy {
        FrameAnalyzer(this, requireContext(), lifecycle)
    }

    @JvmField var captureState = -1

    /**
     * First read in onAttach right after super.onAttach, when requireContext already succeeds.
     */
    val sharedPreferences by lazy<SharedPreferences> {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        cameraFacing =
            sharedPreferences.getInt("cameraFacing", 1)
        sharedPreferences.getBoolean("key-setting-mirror", true)
        // Example: stored 1 gives index 0 (front lens), and stored 0 gives 1 (back lens).
        lensFacingIndex = if (cameraFacing == 1) 0 else 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Initialise the shared camera provider once and reuse its future afterwards
        cameraProviderFuture =
            ProcessCameraProvider.getInstance(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131492981, container, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = 2131296533
        if (view.findViewById<ConstraintLayout>(2131296533) != null) {
            missingId = 2131296535
            val cameraBackBtn: AppCompatImageView? = view.findViewById(2131296535)
            if (cameraBackBtn != null) {
                missingId = 2131296536
                val cameraPhotosBtn: AppCompatImageView? = view.findViewById(2131296536)
                if (cameraPhotosBtn != null) {
                    // The inflated view itself becomes the root, so a layout whose top view is not
                    // a ConstraintLayout throws ClassCastException here.
                    val root = view as ConstraintLayout
                    missingId = 2131296538
                    val cameraCountdownBtn: AppCompatImageView? = view.findViewById(2131296538)
                    if (cameraCountdownBtn != null) {
                        missingId = 2131296539
                        val cameraCountdownTxt: AppCompatTextView? = view.findViewById(2131296539)
                        if (cameraCountdownTxt != null) {
                            missingId = 2131296540
                            val cameraFaceView: CameraFaceView? = view.findViewById(2131296540)
                            if (cameraFaceView != null) {
                                missingId = 2131296541
                                val cameraFlashBtn: AppCompatImageView? = view.findViewById(2131296541)
                                if (cameraFlashBtn != null) {
                                    missingId = 2131296543
                                    val cameraScreenFlash: ScreenFlashView? = view.findViewById(2131296543)
                                    if (cameraScreenFlash != null) {
                                        missingId = 2131296544
                                        val cameraSelectedSpecific: AppCompatTextView? =
                                            view.findViewById(2131296544)
                                        if (cameraSelectedSpecific != null) {
                                            missingId = 2131296534
                                            val cameraSwitchBtn: AppCompatImageView? = view.findViewById(2131296534)
                                            if (cameraSwitchBtn != null) {
                                                missingId = 2131296548
                                                // This child is only checked for presence and is not
                                                // passed to the binding.
                                                if (view.findViewById<AppCompatTextView>(2131296548) != null) {
                                                    missingId = 2131296549
                                                    val cameraTopBar: ConstraintLayout? = view.findViewById(2131296549)
                                                    if (cameraTopBar != null) {
                                                        missingId = 2131296550
                                                        val cammeraGridLines: AppCompatImageView? =
                                                            view.findViewById(2131296550)
                                                        if (cammeraGridLines != null) {
                                                            missingId = 2131297355
                                                            val cameraPreview: PreviewView? = view.findViewById(2131297355)
                                                            if (cameraPreview != null) {
                                                                missingId = 2131297603
                                                                val cameraCaptureBtn: AppCompatImageButton? =
                                                                    view.findViewById(2131297603)
                                                                if (cameraCaptureBtn != null) {
                                                                    // The binding exists only once every lookup returned
                                                                    // non-null; onPause, onClick and bindCameraUseCases
                                                                    // all rely on it afterwards.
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
        // missingId holds the ID assigned just before the failing findViewById, so the message
        // names that view's resource entry.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onPause() {
        super.onPause()
        // Any armed timer is cancelled and the idle UI restored, so returning to the screen does
        // not find controls hidden behind a countdown that no longer runs; this also happens for a
        // timer that was never started.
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
        // CameraProviderReadyTask runs on the main executor once the provider is available, so its
        // work happens on the UI thread.
        cameraProviderFuture.addListener(
            CameraProviderReadyTask(this),
            ContextCompat.getMainExecutor(requireContext())
        )
        val window: Window = requireActivity().window
        // The screen flash needs the activity window to light the screen during a screen-flash
        // capture; bindCameraUseCases later reads screenFlash from this view.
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
        // With no arguments, or with a Specific that is not a SpecificIDPhoto, the label keeps its
        // layout text.
        arguments?.let { bundle ->
            val specific = BundleCompat.getParcelable(bundle, "specific", Specific::class.java) as Specific<*>?
            if (specific is SpecificIDPhoto) {
                // The label is a fixed prefix string followed by the photo type's title, both read
                // from resources.
                viewBinding.cameraSelectedSpecific.text =
                    getString(2131952016) + getString(specific.titleRes)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            2131296535 -> {
                Navigation.findNavController(requireActivity(), 2131296871).navigateUp()
            }

            2131296534 -> {
                // Flips between 0 and 1: (1 + 1) % 2 = 0 selects the back lens (index 1), and (0 +
                // 1) % 2 = 1 selects the front lens (index 0).
                cameraFacing = (cameraFacing + 1) % 2
                if (cameraFacing == 0) {
                    lensFacingIndex = 1
                } else if (cameraFacing == 1) {
                    lensFacingIndex = 0
                }
                // apply() writes asynchronously, and onAttach restores this facing the next time
                // the fragment attaches.
                sharedPreferences.edit().putInt("cameraFacing", cameraFacing).apply()
                // The rebind unbinds the previous use cases first, so the preview changes lens at
                // once.
                cameraConfig?.let { bindCameraUseCases(it) }
            }

            2131296538 -> {
                val selected = v.isSelected
                val activated = v.isActivated
                // Cycles on the button's two flags: neither set becomes selected with a 3 s timer,
                // selected becomes selected and activated with 10 s, and both set are cleared with
                // the timer dropped; the label text only primes the countdown and is not made
                // visible here.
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
                // The front lens (index 0) toggles the activated flag between off (2) and screen
                // flash (3); an activated button was showing screen flash, so a click returns to
                // off.
                if (lensFacingIndex == 0) {
                    v.isActivated = !activated
                    flashMode =
                        if (activated) 2 else 3
                } else {
                    // The back lens cycles: no flags becomes activated with flash on (1),
                    // activated alone becomes activated and selected with auto (0), and both set
                    // are cleared to off (2).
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
                // The new mode goes straight to the live capture use case without a rebind, and
                // bindCameraUseCases reuses flashMode for later builds.
                imageCapture?.let { capture ->
                    val mode = flashMode
                    Log.d("ImageCapture", "setFlashMode: flashMode = $mode")
                    capture.flashMode = mode
                }
            }

            2131296536 -> {
                // This fragment's arguments are passed on, so the chosen Specific travels with the
                // navigation.
                navigateWithAd(2131296345, arguments)
            }

            // Flips CameraFaceView and the button together, so their selected states stay equal as
            // long as they start equal.
            2131296550 -> {
                viewBinding.cameraFaceView.let {
                    it.isSelected = !it.isSelected
                }
                v.isSelected = !v.isSelected
            }

            2131297603 -> {
                // captureState 1 and 0 each block capture with their own message, and the context
                // check skips the toast once the fragment is detached.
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
                    // An unselected capture button means no countdown is running.
                    if (!v.isSelected) {
                        if (imageCapture != null) {
                            val activated = viewBinding.cameraCountdownBtn.isActivated
                            val selected = viewBinding.cameraCountdownBtn.isSelected
                            // Both countdown flags clear means no timer is armed, so the picture
                            // is taken at once and its result goes to imageCaptureCallback on the
                            // main thread.
                            if (!activated && !selected) {
                                imageCapture?.takePicture(
                                    ContextCompat.getMainExecutor(requireContext()),
                                    imageCaptureCallback
                                )
                            } else {
                                // Otherwise the controls are hidden and the capture button is
                                // marked selected, so a second click reaches the cancel branch
                                // below.
                                viewBinding.cameraTopBar.visibility = View.INVISIBLE
                                viewBinding.cameraSwitchBtn.visibility = View.GONE
                                viewBinding.cammeraGridLines.visibility = View.GONE
                                viewBinding.cameraSelectedSpecific.visibility = View.GONE
                                viewBinding.cameraCaptureBtn.isSelected = true
                                countdownTimer?.start()
                            }
                        }
                    }else{
                        // Cancelling mid-countdown undoes what the start path changed: the label
                        // is hidden, the button unselected and the controls shown again.
                        viewBinding.cameraCountdownTxt.visibility = View.GONE
                        countdownTimer?.cancel()
                        v.isSelected = false
                        showControls()
                    }

                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the worker thread, which is created once per fragment instance, so the analyzer
        // gets no new executor after this.
        cameraExecutor.shutdown()
    }

    /**
     * Restores the four controls hidden when a countdown starts, and leaves the capture button's
     * own state to the callers.
     */
    fun showControls() {
        viewBinding.cameraTopBar.visibility = View.VISIBLE
        viewBinding.cameraSwitchBtn.visibility = View.VISIBLE
        viewBinding.cammeraGridLines.visibility = View.VISIBLE
        viewBinding.cameraSelectedSpecific.visibility = View.VISIBLE
    }

    /**
     * Builds preview, capture and analysis use cases for lensFacingIndex and binds them. It is
     * called again on each lens switch, and unbindAll clears the previous set before the new one
     * is bound.
     */
    fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        val lensFacing = lensFacingIndex
        // Only -1 is rejected here; any other value reaches requireLensFacing unchecked.
        require(lensFacing != -1) { "The specified lens facing is invalid." }
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        val aspectRatio = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
        // Targets 1920×1440, which is itself 4:3 (1920 / 1440 = 1.333) and so matches the aspect
        // strategy; if that size is unavailable, the closest smaller size is used.
        val resolutionStrategy = ResolutionStrategy(Size(1920, 1440), ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER)
        val resolutionSelector = ResolutionSelector.Builder().setAspectRatioStrategy(aspectRatio)
            .setResolutionStrategy(resolutionStrategy).build()
        // display is null while the preview is not attached to a window; the catch then falls back
        // to rotation 0.
        val rotation =
            try {
                viewBinding.cameraPreview.display.rotation
            } catch (e: Exception) {
                0
            }
        val captureBuilder = ImageCapture.Builder()
        captureBuilder.setTargetRotation(rotation)
        // The !! throws if the ScreenFlashView has no screen flash to offer.
        val screenFlash: ImageCapture.ScreenFlash = viewBinding.cameraScreenFlash.screenFlash!!
        captureBuilder.setScreenFlash(screenFlash)
        captureBuilder.setResolutionSelector(resolutionSelector)
        // A rebind (a lens switch) keeps the flash mode chosen before; the screen flash (3) is the
        // front lens's alone.
        if (flashMode != 3 || lensFacing == CameraSelector.LENS_FACING_FRONT) captureBuilder.setFlashMode(flashMode)
        val captureUseCase = captureBuilder.build()
        // Stored before binding, so later flash changes and capture clicks in onClick target this
        // newest instance.
        imageCapture = captureUseCase
        @Suppress("DEPRECATION")
        val analysisBuilder = ImageAnalysis.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3)
        analysisBuilder.setTargetRotation(rotation)
        // KEEP_ONLY_LATEST drops older frames while the analyzer is busy, so analysis works on the
        // newest frame instead of working through a queue.
        analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        // RGBA_8888 output hands the analyzer a single RGBA plane instead of YUV planes.
        analysisBuilder.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
        val analysis = analysisBuilder.build()
        val executor = cameraExecutor
        val frameAnalyzer = analyzer
        analysis.setAnalyzer(executor, frameAnalyzer)
        preview.setSurfaceProvider(viewBinding.cameraPreview.surfaceProvider)
        // Clearing first makes a lens switch replace the earlier use cases instead of adding to
        // them.
        cameraProvider.unbindAll()
        val useCases = Arrays.copyOf(arrayOf<UseCase>(preview, captureUseCase, analysis), 3)
        // Binding to the fragment's lifecycle lets CameraX stop the camera when the fragment stops
        // and start it again when the fragment starts.
        val camera = cameraProvider.bindToLifecycle(this, cameraSelector, *useCases)
        camera.cameraInfo
    }


    /**
     * Created once per fragment at construction and passed to every takePicture call.
     */
    val imageCaptureCallback = CaptureResultCallback(this)
}
