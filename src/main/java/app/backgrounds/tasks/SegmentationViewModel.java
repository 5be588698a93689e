/*
 * Runs face detection and portrait segmentation and reports the outcome through coroutines. The
 * constructor builds MediaPipe face-detector options and takes or creates the shared
 * PortraitSegmenter. It also starts the segmenter's setup on the IO dispatcher and a dedicated
 * handler thread with one initial message. segment works on the calling thread: it detects faces,
 * reads the request's cancelled flag under lock before and after segmenting, then launches one
 * outcome coroutine followed by a finishing one. onCleared closes the detector, frees the native
 * model handle and stops the thread.
 */
package app.backgrounds.tasks;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.gallery.recycle.MessageDispatcher;
import app.portrait.InitSegmenterCoroutine;
import app.portrait.PortraitSegmenter;
import app.segment.SegmentListener;

import com.google.mediapipe.framework.image.BitmapImageBuilder;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Detection;
import com.google.mediapipe.tasks.components.containers.NormalizedKeypoint;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.ImageProcessingOptions;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetector;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult;

import com.fenvaro.media.grapher.GrapherNativeBridge;

import detail.DetailCallback;

import feedback.ui.ApplyBitmapContinuation;
import feedback.ui.PhotoEditorFragment;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Detects a single face in a bitmap and segments the portrait out of it.
 */
public final class SegmentationViewModel extends AndroidViewModel {
    public final BaseOptions.Builder segmenterOptions;
    public final Lazy detectorLazy$delegate;
    public final FaceDetector.FaceDetectorOptions detector;
    public final Lazy detectorHolder$delegate;
    public final PortraitSegmenter segmenter;
    public final Object lock;
    public final LinkedHashMap pending;
    public final HandlerThread thread;
    public final Handler handler;

    public SegmentationViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        final BaseOptions.Builder options = BaseOptions.builder();
        options.setModelAssetPath("blaze_face_short_range.tflite");
        this.segmenterOptions = options;
        DetectorInitializer firstInitializer = new DetectorInitializer(this, 0);
        this.detectorLazy$delegate = LazyKt.lazy(firstInitializer);
        DetectorInitializer secondInitializer = new DetectorInitializer(this, 1);
        // The second lazy is read at once, so the detector options are built in the constructor
        // rather than on demand.
        this.detector = ((FaceDetector.FaceDetectorOptions.Builder) LazyKt.lazy(secondInitializer).getValue()).build();
        DetectorInitializer thirdInitializer = new DetectorInitializer(this, 2);
        // The FaceDetector itself is made on first access, which in this class is the first
        // segment call or onCleared.
        this.detectorHolder$delegate = LazyKt.lazy(thirdInitializer);
        // Creates the process-wide segmenter singleton only if no instance has been stored yet.
        if (PortraitSegmenter.instance == null) {
            PortraitSegmenter.instance = new PortraitSegmenter();
        }

        PortraitSegmenter instance = PortraitSegmenter.instance;
        Intrinsics.checkNotNull(instance);
        this.segmenter = instance;
        this.lock = new Object();
        this.pending = new LinkedHashMap<>();
        this.thread = new HandlerThread("seg-thread");
        MessageDispatcher dispatcher = new MessageDispatcher(1, this);
        // The thread is started before getLooper, which returns null for a thread that is not yet
        // alive.
        thread.start();
        this.handler = new Handler(thread.getLooper(), dispatcher);

        if (PortraitSegmenter.instance == null) {
            PortraitSegmenter.instance = new PortraitSegmenter();
        }

        PortraitSegmenter initTarget = PortraitSegmenter.instance;
        Intrinsics.checkNotNull(initTarget);
        Application context = getApplication();
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs in a fresh scope rather than viewModelScope, so clearing this view model does not
        // cancel the segmenter setup.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitSegmenterCoroutine(initTarget, context));
        // Posts an empty message with what = 1 to the dispatcher on seg-thread.
        this.handler.sendEmptyMessage(1);
    }

    public final void segment(ItemOptions options, Bitmap origin, DetailCallback callback) {
        Object value = this.detectorHolder$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        FaceDetector faceDetector = (FaceDetector) value;
        MPImage image = new BitmapImageBuilder(origin).build();
        ImageProcessingOptions processingOptions = ImageProcessingOptions.builder().build();
        // A default-built options object has no region of interest, so this check passes unless
        // the builder call above is changed.
        if (processingOptions.regionOfInterest().isPresent()) {
            throw new IllegalArgumentException("FaceDetector doesn't support region-of-interest.");
        }
        FaceDetectorResult result = faceDetector.detect(image, processingOptions);
        boolean cancelled;
        synchronized (lock) {
            cancelled = options.cancelled;
        }
        // Zero faces, several faces and a request cancelled before this point all go to the
        // NoFaceFound branch.
        if (!cancelled && result.detections().size() == 1) {
            final int width = origin.getWidth();
            final int height = origin.getHeight();
            List detections = result.detections();
            Detection detection = (Detection) detections.get(0);
            RectF box = detection.boundingBox();
            Rect rect = new Rect();
            // roundOut floors left and top and ceils right and bottom, so (10.2, 5.7, 50.1, 80.0)
            // becomes (10, 5, 51, 80).
            box.roundOut(rect);
            // Optional.get throws NoSuchElementException if the detection has no keypoints, and
            // this sits outside the try block.
            Object keypointsValue = detection.keypoints().get();
            Intrinsics.checkNotNullExpressionValue(keypointsValue, "get(...)");
            List keypoints = (List) keypointsValue;
            // Keypoints are normalized; scale them to pixel coordinates as x/y pairs.
            float[] points = new float[keypoints.size() * 2];
            int size = keypoints.size();
            for (int i = 0; i < size; i++) {
                NormalizedKeypoint keypoint = (NormalizedKeypoint) keypoints.get(i);
                int index = i * 2;
                // For a 400 × 800 image, a keypoint at (0.5, 0.25) becomes (200, 200).
                points[index] = keypoint.x() * width;
                points[index + 1] = keypoint.y() * height;
            }
            try {
                Bitmap segmented = segmenter.segment(origin);
                boolean cancelledAfterSegment;
                // Read again after segmenting, so a cancel arriving during segmentation drops the
                // result; no failure or no-face callback is sent then.
                synchronized (lock) {
                    cancelledAfterSegment = options.cancelled;
                }
                if (!cancelledAfterSegment) {
                    SegmentListener listener = (SegmentListener) callback.listener;
                    if (listener != null) {
                        Intrinsics.checkNotNullParameter(segmented, "segmentedImage");
                        PhotoEditorFragment fragment = (PhotoEditorFragment) listener.fragment;
                        // Hands the original, the cut-out, the face box and the keypoints to the
                        // fragment on its lifecycle scope, which is cancelled once the fragment is
                        // destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new ApplyBitmapContinuation(fragment, origin, segmented, rect, points, null));
                    }
                }
            } catch (Exception e) {
                // Exceptions from segmenting or from the listener and fragment casts end up here
                // and are reported as a segmentation failure.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SegmentationFailure(callback, null));
            }
        } else {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NoFaceFound(callback, null));
        }

        // Launched after every branch that completes normally, cancelled ones included; an
        // exception thrown before the try skips it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SegmentationFinished(callback, null));
    }

    @Override
    public final void onCleared() {
        // Reading the lazy here builds a detector if segment was never called, only to close it.
        Object value = this.detectorHolder$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        ((FaceDetector) value).close();

        try {
            // Native release errors are logged, not rethrown, so the handler thread is still
            // stopped below.
            Long handle = this.segmenter.modelHandle;
            if (handle != null) {
                GrapherNativeBridge.releasePortraitSeg(handle);
            }
        } catch (Exception e) {
            Log.e("P*SegViewModel", "releaseSeg error: " + e);
        }

        // quitSafely lets messages already due run and then ends the looper; messages timed later
        // are dropped.
        this.thread.quitSafely();
    }
}
