package app.backgrounds.tasks;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import app.gallery.recycle.MessageDispatcher;
import app.portrait.InitSegmenterCoroutine;
import app.portrait.PortraitSegmenter;
import app.segment.SegmentListener;

import c9.h_2;

import com.fenvaro.media.grapher.GrapherNativeBridge;

import detail.DetailCallback;

import feedback.ui.ApplyBitmapContinuation;
import feedback.ui.PhotoEditorFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;

/**
 * Detects a single face in a bitmap and segments the portrait out of it.
 */
public final class SegmentationViewModel extends AndroidViewModel {
    public final SegmentationCache cache = new SegmentationCache();
    public final D9.e_2 segmenterOptions;
    public final N8.k_2 detectorLazy$delegate;
    public final V7.c_2 detector;
    public final N8.k_2 detectorHolder$delegate;
    public final PortraitSegmenter segmenter;
    public final Object lock;
    public final LinkedHashMap pending;
    public final HandlerThread thread;
    public final Handler handler;

    public SegmentationViewModel(Application application) {
        super(application);
        h_2.e(application, "application");
        final D9.e_2 options = P7.a_2.a();
        // The model file is set on the options before any initializer below runs.
        options.c = Optional.of("blaze_face_short_range.tflite");
        this.segmenterOptions = options;
        DetectorInitializer firstInitializer = new DetectorInitializer(this, 0);
        this.detectorLazy$delegate = new N8.k_2(firstInitializer);
        DetectorInitializer secondInitializer = new DetectorInitializer(this, 1);
        // getValue() is called here, so this initializer runs during construction.
        this.detector = ((V7.b_2) new N8.k_2(secondInitializer).getValue()).a();
        DetectorInitializer thirdInitializer = new DetectorInitializer(this, 2);
        this.detectorHolder$delegate = new N8.k_2(thirdInitializer);
        // One PortraitSegmenter is shared across the process; later view models reuse it.
        if (PortraitSegmenter.instance == null) {
            PortraitSegmenter.instance = new PortraitSegmenter();
        }

        PortraitSegmenter instance = PortraitSegmenter.instance;
        h_2.b(instance);
        this.segmenter = instance;
        this.lock = new Object();
        this.pending = new LinkedHashMap<>();
        this.thread = new HandlerThread("seg-thread");
        MessageDispatcher dispatcher = new MessageDispatcher(1, this);
        // The thread must be started before getLooper(), which returns null for a thread that has
        // not started.
        thread.start();
        this.handler = new Handler(thread.getLooper(), dispatcher);

        if (PortraitSegmenter.instance == null) {
            PortraitSegmenter.instance = new PortraitSegmenter();
        }

        PortraitSegmenter initTarget = PortraitSegmenter.instance;
        h_2.b(initTarget);
        Application context = getApplication();
        h_2.e(context, "context");
        Ca.e_2 defaultDispatcher = coroutine.core.F_2.a;
        // The segmenter is initialized with the application context, never an activity.
        va.w.r(va.w.a(Ca.d_2.Z), null, null, new InitSegmenterCoroutine(initTarget, context, null), 3);
        // Message 1 is posted only after the handler exists and the thread is running.
        this.handler.sendEmptyMessage(1);
    }

    /**
     * Exactly one detected face is required; zero or several faces report NoFaceFound.
     * Cancellation is read under lock both before and after the slow segmentation step.
     */
    public final void segment(ItemOptions options, Bitmap origin, DetailCallback callback) {
        Object value = this.detectorHolder$delegate.getValue();
        h_2.d(value, "getValue(...)");
        U7.b_2 faceDetector = (V7.e_2) value;
        G7.e_2 image = new G7.e_2(new G7.c_2(origin), origin.getWidth(), origin.getHeight());
        U7.a_2 processingOptions = U7.a_2.a().y();
        List defaultStreams = V7.e_2.Z;
        // The face detector rejects region-of-interest options.
        if (processingOptions.a.isPresent()) {
            throw new IllegalArgumentException("FaceDetector doesn't support region-of-interest.");
        }
        V7.a_2 result = (V7.a_2) faceDetector.j(image, processingOptions);
        boolean cancelled;
        synchronized (lock) {
            cancelled = options.cancelled;
        }
        // A request cancelled before segmentation also reports NoFaceFound.
        if (!cancelled && result.b.size() == 1) {
            final int width = origin.getWidth();
            final int height = origin.getHeight();
            List detections = result.b;
            M7.c_2 detection = (M7.c_2) detections.get(0);
            RectF box = detection.b;
            Rect rect = new Rect();
            // roundOut expands the box outward to whole pixels, e.g. left 10.2 and right 20.7
            // become 10 and 21.
            box.roundOut(rect);
            Object keypointsValue = detection.c.get();
            h_2.d(keypointsValue, "get(...)");
            List keypoints = (List) keypointsValue;
            // Keypoints are normalized; scale them to pixel coordinates as x/y pairs.
            float[] points = new float[keypoints.size() * 2];
            int size = keypoints.size();
            for (int i = 0; i < size; i++) {
                M7.d_2 keypoint = (M7.d_2) keypoints.get(i);
                int index = i * 2;
                // For example, keypoint (0.5, 0.25) on a 400x200 bitmap becomes (200, 50).
                points[index] = keypoint.a * width;
                points[index + 1] = keypoint.b * height;
            }
            try {
                Bitmap segmented = segmenter.segmentPortrait(origin);
                boolean cancelledAfterSegment;
                synchronized (lock) {
                    cancelledAfterSegment = options.cancelled;
                }
                // After a cancel, neither the result nor a failure is reported, but
                // SegmentationFinished still is.
                if (!cancelledAfterSegment) {
                    SegmentListener listener = (SegmentListener) callback.listener;
                    if (listener != null) {
                        h_2.e(segmented, "segmentedImage");
                        PhotoEditorFragment fragment = (PhotoEditorFragment) listener.fragment;
                        va.w.r(androidx.lifecycle.j0_2.f(fragment.y()), null, null,
                                new ApplyBitmapContinuation(fragment, origin, segmented, rect, points, null), 3);
                    }
                }
            } catch (Exception e) {
                // Only errors from segmentation or result delivery land here; detection errors
                // propagate to the caller.
                va.w.r(androidx.lifecycle.j0_2.h(this), null, null, new SegmentationFailure(callback, null), 3);
            }
        } else {
            va.w.r(androidx.lifecycle.j0_2.h(this), null, null, new NoFaceFound(callback, null), 3);
        }

        // Posted after every outcome that reaches this point.
        va.w.r(androidx.lifecycle.j0_2.h(this), null, null, new SegmentationFinished(callback, null), 3);
    }

    /**
     * Closes the detector, releases the native model if one was loaded, then stops the thread.
     * quitSafely still runs messages that are already due.
     */
    @Override
    public final void onCleared() {
        Object value = this.detectorHolder$delegate.getValue();
        h_2.d(value, "getValue(...)");
        ((V7.e_2) value).close();

        try {
            Long handle = this.segmenter.modelHandle;
            if (handle != null) {
                int libraryState = GrapherNativeBridge.libraryState;
                GrapherNativeBridge.releasePortraitSeg(handle);
            }
        } catch (Exception e) {
            // Release errors are logged, not rethrown, so the thread below is still quit.
            Log.e("P*SegViewModel", "releaseSeg error: " + e);
        }

        this.thread.quitSafely();
    }
}
