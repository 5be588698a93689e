/*
 * Routes many unrelated callback interfaces through one object. Each override casts the two
 * captured values, primary and secondary, to the types that callback expects, and methods that
 * serve several uses switch on kind to pick a branch. The callbacks cover camera surface and
 * capture futures, event-store SQL reads and deletes, MediaPipe result packets with latency
 * statistics, animation and fragment cancellation, window-insets layout, menu selection, component
 * creation and remote worker start. Methods share no state beyond the three read-only fields, so
 * whoever builds an instance must pair the kind with values of the matching types; a mismatch
 * shows up only as a ClassCastException when the callback fires.
 */
package app.callbacks

import android.animation.Animator
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Build
import android.os.IInterface
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteListenableDelegatingWorker
import androidx.work.multiprocess.parcelable.ParcelableRemoteWorkRequest

import anim.PendingAnimation
import api.ApiError
import background.HidePanelTask
import background.ShowPanelTask
import backends.DeliveryContext
import callbacks.ErrorCallback
import cameraimpl.CaptureSettings
import cameraimpl.ImageAvailableListener
import cameraimpl.ImageSource
import cameraimpl.ManagedSurface
import cameraimpl.SurfaceClosedError
import cameraimpl.SurfaceReleaser
import cameracore.CameraRuntime
import cameracore.InitTask
import cameracore.SurfaceOrder
import cameracore.TaggedImageReader
import cameracore.TransformationDetails
import cameracore.TransformationListener
import camerainterop.CaptureSessionController
import camerainterop.FlashController
import camerainterop.SyncSession
import cancel.CancelListener
import capture.CaptureHandler
import capture.CaptureStage
import clothes.ChangeClothFragment
import completer.Completer
import completer.PendingResult
import completer.Resolver
import components.Container
import components.InstanceFactory
import concurrent.DirectExecutor
import concurrent.FlagRunnable
import concurrent.FutureAdapters
import detection.FaceResultListener
import effects.CompleterConsumer
import effects.SnapshotRequest
import effects.SurfaceProcessor
import errors.ErrorCode
import errors.RequestError
import eventstore.DatabaseFunction
import eventstore.MetadataEntry
import eventstore.PersistedRecord
import eventstore.SqlEventStore
import futures.AsyncFunction
import futures.FutureHelpers
import futures.ResolvedFuture
import glutil.GlChecks
import glutil.SourceFormat
import imageload.BitmapCallback
import insets.InsetsListener
import insets.WindowInsetsHolder
import listenable.PendingValue
import logging.EventKind
import metadata.LibraryVersion
import output.ResultHandler
import packets.ErrorListener
import packets.PacketConverter
import preview.TexturePreview
import remote.RemoteCallback
import remote.RemoteDispatcher
import remote.WorkerBinder
import request.RequestTracker
import results.DetectionResult
import runnables.RowCollector
import runnables.TaskRunnable
import scheduling.EventUploader
import scheduling.TimedResolver
import stats.InvocationStats
import stats.StatsSnapshot
import support.SafeImageReader
import sync.CriticalSection
import tasks.FailureListener
import transport.DropReason
import versions.VersionExtractor

import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment
import com.fenvaro.photos.id.fragment.SavedFragment
import com.fenvaro.photos.id.widget.PagerPrintTips
import com.google.android.gms.internal.measurement.Y0
import com.google.firebase.FirebaseCommonRegistrar
import com.google.mediapipe.framework.MediaPipeException
import com.google.mediapipe.framework.Packet
import com.google.mediapipe.framework.PacketListCallback
import com.google.mediapipe.proto.MediaPipeLoggingProto

import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import net.fenvaro.android.xmlparser.activity.PromotionInterstitialActivity

/**
 * Shared callback object; [kind] selects which behaviour each callback method runs,
 * with [primary] and [secondary] holding the captured values.
 */
class TaggedDispatcher : ImageAvailableListener, CriticalSection, CancelListener, DatabaseFunction, BitmapCallback,
    Resolver, TransformationListener,
    PacketListCallback, AsyncFunction, RemoteDispatcher,
    com.google.android.material.navigation.k_2, InsetsListener, FailureListener, InstanceFactory {

    @JvmField
    val primary: Any?
    @JvmField
    val kind: Int
    @JvmField
    val secondary: Any?

    constructor(service: ExecutorService, block: () -> Any?) : this(service, 7, block)

    /**
     * No validation happens here: a kind with no matching branch falls into each method's else
     * branch. The two-argument constructor fixes kind to 7, which is the attachCompleter branch
     * that runs the block on the given executor service.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.primary = primary
        this.kind = kind
        this.secondary = secondary
    }

    /**
     * A null bitmap leaves both views untouched. On success the bitmap goes into the primary image
     * view, if there is one, and the secondary view is made visible.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val holder = PromotionInterstitialActivity.holder
        if (bitmap != null) {
            val imageView = primary as AppCompatImageView?
            imageView?.setImageBitmap(bitmap)
            (secondary as AppCompatImageView).visibility = View.VISIBLE
        }
    }

    /**
     * Holds the tracker's monitor while notifying, so this loop is serialized with any other code
     * that synchronizes on the same tracker. Each registered callback gets its own new
     * RequestError built with the captured context.
     */
    override fun onFailure(exception: Exception) {
        val tracker = primary as RequestTracker
        val context = secondary as Context
        synchronized(tracker) {
            // Only status code -6 maps to NETWORK_ERROR, and every other code becomes UNKNOWN. The
            // exception must be an ApiError, or the cast throws.
            if ((exception as ApiError).status.statusCode == -6) {
                for (callback in tracker.callbacks as ArrayList<ErrorCallback>) {
                    callback.onError(RequestError(context, ErrorCode.NETWORK_ERROR))
                }
            } else {
                for (callback in tracker.callbacks as ArrayList<ErrorCallback>) {
                    callback.onError(RequestError(context, ErrorCode.UNKNOWN))
                }
            }
        }
    }

    /**
     * The source argument is ignored; the captured reader is forwarded instead, as a
     * SafeImageReader for kind 0 and as a TaggedImageReader for every other kind.
     */
    override fun onImageAvailable(source: ImageSource) {
        when (kind) {
            0 -> (secondary as ImageAvailableListener).onImageAvailable(primary as SafeImageReader)
            else -> (secondary as ImageAvailableListener).onImageAvailable(primary as TaggedImageReader)
        }
    }

    /**
     * Kind 10 starts a snapshot, kind 17 tears a capture session down, and kind 18 builds a timed
     * result on the flash executor. Any other kind checks the list of surfaces passed in as p0.
     */
    override fun apply(p0: Any?): PendingValue {
        when (kind) {
            10 -> {
                val stage = primary as CaptureStage
                val arrayList = secondary as ArrayList<*>
                val options = (arrayList[0] as CaptureSettings).options
                // If quality was never set, retrieve throws IllegalArgumentException and the
                // default of 100 stays. Rotation below follows the same pattern with a default of
                // 0.
                var quality: Any? = 100
                try {
                    quality = options.retrieve(CaptureSettings.OPTION_QUALITY)
                } catch (e: IllegalArgumentException) {
                    // option not set: keep the default
                }
                // requireNonNull only fails when the option exists but holds null; an absent
                // option has already been replaced by the default.
                val intValue: Int = Objects.requireNonNull(quality as Int?)
                val rotationOptions = (arrayList[0] as CaptureSettings).options
                var rotation: Any? = 0
                try {
                    rotation = rotationOptions.retrieve(CaptureSettings.OPTION_ROTATION)
                } catch (e: IllegalArgumentException) {
                    // option not set: keep the default
                }
                val intValue2: Int = Objects.requireNonNull(rotation as Int?)
                // The pipeline is read at call time, so a capture requested before the pipeline
                // exists takes the failure branch instead of queueing.
                val pipeline = (stage.node.handler as CaptureHandler).pipeline
                val result: PendingValue
                if (pipeline != null) {
                    val processor = pipeline.processor as SurfaceProcessor
                    result = FutureHelpers.nonCancelling(
                        FutureAdapters.fromResolver(
                            SnapshotRequest(
                                intValue,
                                intValue2,
                                processor
                            )
                        )
                    )
                } else {
                    // Returns a ResolvedFuture carrying the exception, so the caller gets an
                    // answer without the processor ever being reached.
                    result = ResolvedFuture(1, Exception("Failed to take picture: pipeline is not ready."))
                }
                return result
            }
            17 -> {
                // Order matters here: pending work is cancelled and the surfaces are released
                // before the session release is started, and the value from releaseSession is what
                // the caller waits on.
                val controller = primary as CaptureSessionController
                controller.cancelPending()
                (secondary as SurfaceReleaser).release()
                return controller.releaseSession()
            }
            18 -> {
                val flashController = primary as FlashController
                // Three seconds become 3000 ms, which goes to the TimedResolver together with the
                // pending result and the flash controller's own executor.
                val timeMillis = TimeUnit.SECONDS.toMillis(3L)
                val pendingResult = secondary as PendingResult
                val executor = flashController.executor
                return FutureAdapters.fromResolver(
                    TimedResolver(
                        pendingResult,
                        executor,
                        timeMillis,
                        2
                    )
                )
            }
            else -> {
                // p0 holds the surfaces that were resolved, and secondary must be a list in the
                // same order, because a null entry is mapped back to its ManagedSurface by index.
                val surfaces = p0 as List<*>
                val session = primary as SyncSession
                com.bumptech.glide.d_2.h("SyncCaptureSessionBase", "[$session] getSurface done with results: $surfaces")
                val result: ResolvedFuture
                // An empty list fails at once, because a capture session cannot open without at
                // least one surface.
                if (surfaces.isEmpty()) {
                    result = ResolvedFuture(1, IllegalArgumentException("Unable to open capture session without surfaces"))
                } else if (surfaces.contains(null)) {
                    // Only the first null is reported: for results [s0, null, s2], indexOf gives
                    // 1, so secondary[1] is named in the SurfaceClosedError.
                    val surface = (secondary as ArrayList<*>)[surfaces.indexOf(null)] as ManagedSurface
                    result = ResolvedFuture(1, SurfaceClosedError("Surface closed", surface))
                } else {
                    result = FutureHelpers.immediate(surfaces)
                }
                return result
            }
        }
    }

    /**
     * Selecting the clothes item shows the panel container, commits a ChangeClothFragment into
     * fr_cloth and posts a show task. Any other item posts a hide task, but only when a fragment
     * is currently in fr_cloth.
     */
    override fun b(menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        val text = primary as ChangeBackgroundFragment
        val frameLayout = secondary as ViewGroup
        var handled = false
        if (itemId == R.id.item_back_clothes) {
            frameLayout.visibility = View.VISIBLE
            val changeClothFragment = ChangeClothFragment()
            val pViewManager: FragmentManager = text.p()
            val fragmentTransaction = androidx.fragment.app.a_2(pViewManager)
            fragmentTransaction.g(R.id.fr_cloth, changeClothFragment, null, 1)
            fragmentTransaction.e(true)
            // Posting queues the task on the container's message queue, so it runs after the
            // current callback returns, once the fragment transaction has been issued.
            frameLayout.post(ShowPanelTask(text, frameLayout, 0))
            handled = true
        } else {
            // This branch always returns false, even when a hide task is posted, so the menu item
            // is reported as not handled.
            val fragmentTag: Fragment? = text.p().findFragmentById(R.id.fr_cloth)
            if (fragmentTag != null) {
                frameLayout.post(HidePanelTask(1, frameLayout, fragmentTag, text))
            }
        }
        // True only for the clothes item.
        return handled
    }

    /**
     * Builds a LibraryVersion from the name captured in primary and a version string chosen by the
     * extractor's own kind, which is a separate value from this object's kind. Every fallback
     * yields an empty string rather than null.
     */
    override fun create(componentContainer: Container): Any {
        val ctx = componentContainer.get(Context::class.java) as Context
        val version: String = when ((secondary as VersionExtractor).kind) {
            19 -> {
                val applicationInfo = ctx.applicationInfo
                // If the context has no application info, the version is an empty string.
                if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
            }
            20 -> {
                val applicationInfo = ctx.applicationInfo
                if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
            }
            21 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // Features are checked in a fixed order, and the first match wins. The embedded
                // check only runs on API 26 and above; with no match the result is an empty
                // string.
                if (ctx.packageManager.hasSystemFeature("android.hardware.type.television")) {
                    "tv"
                } else if (ctx.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                    "watch"
                } else if (ctx.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                    "auto"
                } else if (sdkInt >= 26 && ctx.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                    "embedded"
                } else {
                    ""
                }
            }
            else -> {
                // When no installer is recorded, null comes back and the version becomes an empty
                // string.
                val installerPackageName = ctx.packageManager.getInstallerPackageName(ctx.packageName)
                if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
            }
        }
        return LibraryVersion(primary as String, version)
    }

    /**
     * Kind 1 deletes uploaded events by id. Any other kind records drop counts for each key in the
     * captured map. Both paths return null.
     */
    override fun execute(): Any? {
        when (kind) {
            1 -> {
                val eventStore = (primary as EventUploader).eventStore as SqlEventStore
                val ids = secondary as Iterable<*>
                // With no ids, no statement is compiled or run at all.
                if (ids.iterator().hasNext()) {
                    // toInClause turns the ids into the parenthesized list that the IN clause
                    // needs.
                    val sql = "DELETE FROM events WHERE _id in " + SqlEventStore.toInClause(ids)
                    eventStore.getDatabase().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = primary as EventUploader
                // Each map value must be an Int; it is widened to Long and recorded under its
                // String key with the INVALID_PAYLOD reason.
                for ((key, value) in (secondary as HashMap<*, *>).entries) {
                    val count = (value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    (uploader.healthStore as SqlEventStore).recordDropped(count, reason, key as String)
                }
                return null
            }
        }
    }

    /**
     * YUV input is chosen only when the camera supports it and the update asks for it; otherwise
     * the default format is used.
     */
    override fun onTransformationUpdate(details: TransformationDetails) {
        val processor = primary as SurfaceProcessor
        var x = SourceFormat.DEFAULT
        if ((secondary as SurfaceOrder).camera.supportsYuv() && details.yuvPreferred) {
            x = SourceFormat.YUV
        }
        val cameraStream = processor.renderer
        // Both checks run before the renderer is touched, so this must be called after renderer
        // setup and on its GL thread.
        GlChecks.checkInitialized(cameraStream.initState, true)
        GlChecks.checkGlThread(cameraStream.thread)
        // The renderer is reconfigured only when the format actually changes, so repeated updates
        // with the same preference cost nothing.
        if (cameraStream.inputFormat != x) {
            cameraStream.inputFormat = x
            cameraStream.reconfigure(cameraStream.currentSurface)
        }
    }

    /**
     * Packs the worker class name and the parameters of the delegating worker into a
     * ParcelableRemoteWorkRequest, marshals it to bytes and hands those bytes, with the callback,
     * to the remote binder. A failing binder call surfaces as RemoteException.
     */
    @Throws(RemoteException::class)
    override fun execute(binder: IInterface, callback: RemoteCallback) {
        val workerBinder = binder as WorkerBinder
        val parameters: WorkerParameters = (secondary as RemoteListenableDelegatingWorker).f
        val workerClassName = primary as String
        val bytes = parcel.ParcelConverter.marshall(ParcelableRemoteWorkRequest(workerClassName, parameters))
        workerBinder.startWork(callback, bytes)
    }

    /**
     * Each branch wires the completer to some asynchronous work and returns a label describing
     * that work; kind 7 returns Unit instead of a label.
     */
    override fun attachCompleter(completer: Completer): Any? {
        when (kind) {
            7 -> {
                // The flag starts false. FlagRunnable is registered on a direct executor, so a
                // cancellation is recorded on the thread that cancels, and TaskRunnable can check
                // the flag before or while it runs the block.
                val atomicBoolean = AtomicBoolean(false)
                completer.addCancellationListener(FlagRunnable(atomicBoolean, 1), DirectExecutor.INSTANCE)
                val block = secondary as () -> Any?
                (primary as ExecutorService).execute(TaskRunnable(atomicBoolean, completer, block))
                return Unit
            }
            11 -> {
                val preview = primary as TexturePreview
                com.bumptech.glide.d_2.h("TextureViewImpl", "Surface set on Preview.")
                val requestProvider = preview.surfaceRequest
                val executor = Y0.g()
                // The consumer wraps the completer, so the outcome of provideSurface is reported
                // back through it.
                val consumer = CompleterConsumer(2, completer)
                val surface = secondary as Surface
                requestProvider.provideSurface(surface, executor, consumer)
                return "provideSurface[request=" + preview.surfaceRequest + " surface=" + surface + "]"
            }
            19 -> {
                val flashController = primary as FlashController
                val executor = Y0.s()
                val reference = secondary as AtomicReference<*>
                // The flash controller, the shared reference and the completer all go to a
                // TaskRunnable constructed with 18, which runs on that executor.
                executor.execute(TaskRunnable(flashController, reference, completer, 18))
                return "OnScreenFlashStart"
            }
            24 -> {
                val runtime = primary as CameraRuntime
                // The timestamp is taken before the task is queued, so InitTask receives the
                // moment initialization was requested, not when it started running.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val ctx = secondary as Context
                val executor = runtime.executor
                executor.execute(InitTask(runtime, ctx, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            else -> {
                // No work is started here: the completer is stored in the shared reference, and
                // whoever holds that reference must complete it later. The hash code only makes
                // the label distinct per surface order.
                val surfaceOrder = primary as SurfaceOrder
                (secondary as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + surfaceOrder.hashCode() + ")"
            }
        }
    }

    /**
     * Kind 3 finishes the pending animation before running the secondary runnable. Any other kind
     * ends the animator and logs at verbose level.
     */
    override fun onCancel() {
        when (kind) {
            3 -> {
                (primary as PendingAnimation).finish()
                (secondary as androidx.appcompat.app.o_2).run()
            }
            else -> {
                val operation = secondary as androidx.fragment.app.n0_2
                (primary as Animator).end()
                // Level 2 is Log.VERBOSE, so the message is only built when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
                }
            }
        }
    }

    /**
     * Converts a packet batch into a result and either stores it or pushes a face-count state to
     * the listener. Latency statistics are then updated from the first packet's timestamp, so the
     * list must not be empty.
     */
    override fun process(packets: List<Packet>) {
        val handler = primary as ResultHandler
        val stats = secondary as InvocationStats
        try {
            val output = (handler.converter as PacketConverter).toResult(packets)
            // With no listener, the latest result and its timestamp are kept for polling. A later
            // batch overwrites them.
            if (handler.resultListener == null) {
                handler.latestResult = output
                handler.latestTimestamp = packets[0].b()
            } else {
                (handler.converter as PacketConverter).toInput(packets)
                val listener = handler.resultListener as FaceResultListener
                val detections = (output as DetectionResult).detections
                // 0: no face, -1: one face, 1: several faces
                val faceState = if (detections != null && !detections.isEmpty()) {
                    if (detections.size > 1) 1 else -1
                } else {
                    0
                }
                listener.host.faceCountState = faceState
            }
        } catch (exception: MediaPipeException) {
            // A conversion failure goes to the error listener if one is set, and is logged
            // otherwise. The statistics below are updated either way.
            val errorListener = handler.errorListener as ErrorListener?
            if (errorListener != null) {
                errorListener.onError()
            } else {
                Log.e("OutputHandler", "Error occurs when getting MediaPipe task result. $exception")
            }
        }
        val timestamp = packets[0].b()
        if (stats.pendingTimestamps.containsKey(timestamp)) {
            // The start time is removed from the map as it is read, so a timestamp that arrives
            // twice is measured only once.
            val latency = System.currentTimeMillis() - stats.pendingTimestamps.remove(timestamp)!!
            // finishedCount rises for every matched packet, but only latencies of 3000 ms or less
            // feed the total and the peaks.
            stats.finishedCount.incrementAndGet()
            if (latency <= 3000L) {
                stats.totalLatency.addAndGet(latency)
                val peakLatency = stats.peakLatency
                peakLatency.set(Math.max(peakLatency.get(), latency))
                val overallPeakLatency = stats.overallPeakLatency
                overallPeakLatency.set(Math.max(overallPeakLatency.get(), latency))
                var currentTime = StatsSnapshot(0, 0, 0, 0, 0L, 0L, 0L)
                var shouldReport = false
                // Under the stats lock, a report is due only when more than 30 s have passed since
                // the last one. The lock keeps two threads from both cutting the same report.
                synchronized(stats) {
                    if (System.currentTimeMillis() > stats.lastReportTime + 30000L) {
                        // Pending entries older than the current timestamp are taken as lost: they
                        // are counted as dropped and then removed.
                        stats.droppedCount.addAndGet(stats.pendingTimestamps.headMap(timestamp).size)
                        stats.pendingTimestamps.headMap(timestamp).clear()
                        val started = stats.startedCount.get()
                        val requested = stats.requestCount.get()
                        val finished = stats.finishedCount.get()
                        val dropped = stats.droppedCount.get()
                        val totalLatency = stats.totalLatency.get()
                        // The peak for the period is read and reset to 0, so every report carries
                        // its own peak. overallPeakLatency is never reset.
                        val andSet = stats.peakLatency.getAndSet(0L)
                        val elapsed = System.currentTimeMillis() - stats.lastReportTime
                        currentTime = StatsSnapshot(started, requested, finished, dropped, totalLatency, andSet, elapsed)
                        stats.lastReportTime = System.currentTimeMillis()
                        shouldReport = true
                    }
                }
                if (shouldReport) {
                    val previous = stats.lastSnapshot
                    // The counters are cumulative, so each report sends differences: if the
                    // previous snapshot had 40 finished and this one has 55, the report says 15.
                    // Peak and elapsed time are already per-period and pass through unchanged.
                    val startedDelta = currentTime.started - previous.started
                    val requestedDelta = currentTime.requested - previous.requested
                    val finishedDelta = currentTime.finished - previous.finished
                    val droppedDelta = currentTime.dropped - previous.dropped
                    val latencyDelta = currentTime.totalLatencyMs - previous.totalLatencyMs
                    val peak = currentTime.peakLatencyMs
                    val elapsed = currentTime.elapsedMs
                    val delta = StatsSnapshot(startedDelta, requestedDelta, finishedDelta, droppedDelta, latencyDelta, peak, elapsed)
                    val builder: com.google.protobuf.U_2 = MediaPipeLoggingProto.SolutionEvent.newBuilder()
                    val solution = stats.solution
                    builder.e()
                    (builder.Y as MediaPipeLoggingProto.SolutionEvent).setSolutionName(solution)
                    val eventKind = EventKind.EVENT_INVOCATONS
                    builder.e()
                    (builder.Y as MediaPipeLoggingProto.SolutionEvent).setEventName(eventKind)
                    val report = stats.buildReport(delta)
                    builder.e()
                    (builder.Y as MediaPipeLoggingProto.SolutionEvent).setInvocationReport(report)
                    stats.log(builder.a() as MediaPipeLoggingProto.SolutionEvent)
                    // The cumulative snapshot becomes the new baseline for the next report's
                    // differences.
                    stats.lastSnapshot = currentTime
                }
            }
        }
    }

    override fun onApplyInsets(p0: View, p1: WindowInsetsHolder): WindowInsetsHolder {
        // Insets are fetched with type mask 519, and their top and bottom values drive every
        // layout change below.
        val f = p1.impl.getInsets(519)
        (primary as View).setPadding((primary as View).paddingLeft, (primary as View).paddingLeft + f.top, (primary as View).paddingRight, f.bottom)
        val savedFragment = secondary as SavedFragment
        // The print tips overlay is set up only on the first entry and outside special mode. The
        // bottom margin below is updated on every insets pass.
        if (savedFragment.isFirstEntry) {
            val root = savedFragment.viewBinding.rootLayout as ConstraintLayout
            if (!savedFragment.isSpecialMode) {
                (savedFragment.viewBinding.printTips as PagerPrintTips).visibility = View.VISIBLE
                (savedFragment.viewBinding.printTips as PagerPrintTips).topInset = f.top
                // Unit 1 is dip, so these are 10 dp of highlight padding and a 4 dp corner radius,
                // converted to pixels with the fragment's display metrics.
                val applyDimension = TypedValue.applyDimension(1, 10.0f, savedFragment.c0().resources.displayMetrics)
                val applyDimension2 = TypedValue.applyDimension(1, 4.0f, savedFragment.c0().resources.displayMetrics)
                val binding = savedFragment.viewBinding
                val findViewById = root.findViewById<View>(R.id.view_pager)
                val radii = floatArrayOf(applyDimension2, applyDimension2, applyDimension2, applyDimension2)
                val tips = binding.printTips as PagerPrintTips
                // The highlight targets the view pager and uses the same radius on all four
                // corners; postInvalidate schedules a redraw, so this is valid off the UI thread
                // as well.
                tips.targetView = findViewById
                tips.cornerRadii = radii
                tips.highlightPadding = applyDimension
                tips.postInvalidate()
                val tips2 = savedFragment.viewBinding.printTips as PagerPrintTips
                tips2.tipsText = tips2.context.resources.getString(2131952915)
                tips2.postInvalidate()
            }
        }
        // The bottom panel's margin follows the bottom inset. The params are assigned back to the
        // view so the change triggers a new layout.
        val frameLayout = savedFragment.viewBinding.bottomLayout as FrameLayout
        val layoutParams = frameLayout.layoutParams
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = f.bottom
        frameLayout.layoutParams = params
        // The insets are returned unchanged, so they are not consumed and still reach child views.
        return p1
    }

    /**
     * Loads one batch of events for the delivery context, then attaches each event's stored
     * metadata. The result is a list of PersistedRecord, in cursor order, with matching events
     * rebuilt.
     */
    override fun applyTo(p0: Any?): Any {
        val sQLiteDatabase = p0 as SQLiteDatabase
        val eventStore = primary as SqlEventStore
        val arrayList = ArrayList<PersistedRecord>()
        val deliveryContext = secondary as DeliveryContext
        // If the context has no stored id, no event query runs and the list stays empty.
        val lQuery = SqlEventStore.getContextId(sQLiteDatabase, deliveryContext)
        if (lQuery != null) {
            // The row limit comes from the store's loadBatchSize, so one call returns at most one
            // batch.
            val query = sQLiteDatabase.query(
                "events",
                arrayOf(
                    "_id",
                    "transport_name",
                    "timestamp_ms",
                    "uptime_ms",
                    "payload_encoding",
                    "payload",
                    "code",
                    "inline"
                ),
                "context_id = ?",
                arrayOf(lQuery.toString()),
                null,
                null,
                null,
                eventStore.config.loadBatchSize.toString()
            )
            // RowCollector reads each row into a PersistedRecord and adds it to arrayList.
            SqlEventStore.withCursor(query, RowCollector(eventStore, arrayList, deliveryContext, 3))
        }
        val hashMap = HashMap<Long, MutableSet<MetadataEntry>>()
        val strB = StringBuilder("event_id IN (")
        var i = 0
        // Ids are joined with commas only between items, so records with ids 5 and 7 give event_id
        // IN (5,7).
        while (i < arrayList.size) {
            strB.append(arrayList[i].id)
            if (i < arrayList.size - 1) {
                strB.append(',')
            }
            i++
        }
        strB.append(')')
        sQLiteDatabase.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            strB.toString(),
            null,
            null,
            null,
            null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Rows are grouped by event id, and each id gets its own set the first time it is
                // seen.
                var set = hashMap[eventId]
                if (set == null) {
                    set = HashSet()
                    hashMap[eventId] = set
                }
                set.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        }
        // The list iterator replaces records in place, keeping their order.
        val iterator = arrayList.listIterator()
        while (iterator.hasNext()) {
            val record = iterator.next()
            // Events without metadata rows are kept exactly as they were loaded.
            if (!hashMap.containsKey(record.id)) {
                continue
            }
            val builder = record.event.toBuilder()
            val eventId = record.id
            for (item in hashMap[eventId]!!) {
                builder.addMetadata(item.key, item.value)
            }
            val event = builder.build()
            // The rebuilt record keeps the original id and context and carries the event with its
            // metadata added.
            iterator.set(PersistedRecord(eventId, record.context, event))
        }
        return arrayList
    }
}
