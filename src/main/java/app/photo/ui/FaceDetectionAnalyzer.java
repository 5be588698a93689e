/*
 * Runs each CameraX analysis frame through a live-stream face detector and reports the outcome in
 * the fragment's captureState: -1 when a face is found, 1 when none is, and 0 when detection or
 * submission fails. analyze submits frames asynchronously, and results arrive later through run or
 * onError. The analyzer observes the lifecycle passed in and closes the detector when that
 * lifecycle is destroyed.
 */
package app.photo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;

import kotlin.jvm.internal.Intrinsics;
import com.google.mediapipe.framework.image.BitmapImageBuilder;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.framework.image.MediaImageBuilder;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;
import com.google.mediapipe.tasks.vision.core.ImageProcessingOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetector;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetector.FaceDetectorOptions;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult;
import androidx.camera.core.ImageAnalysis.Analyzer;
import androidx.camera.core.ImageProxy;

public final class FaceDetectionAnalyzer implements DefaultLifecycleObserver, Analyzer,
    OutputHandler.ResultListener<FaceDetectorResult, MPImage>, ErrorListener {
  public final CameraXFragment fragment;
  public final FaceDetector detector;

  public FaceDetectionAnalyzer(CameraXFragment fragment, Context context, Lifecycle lifecycle) {
    Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    this.fragment = fragment;
    BaseOptions.Builder builder = BaseOptions.builder();
    // Loaded from the app's assets by file name.
    builder.setModelAssetPath("blaze_face_short_range.tflite");
    BaseOptions options = builder.build();
    FaceDetectorOptions.Builder builder3 = FaceDetectorOptions.builder();
    builder3.setBaseOptions(options);
    // Detections scoring under 0.6 are dropped, so a faint face counts as no face.
    builder3.setMinDetectionConfidence(0.6f);
    builder3.setResultListener(this);
    builder3.setErrorListener(this);
    // Live-stream mode requires the result listener set above and accepts frames only through
    // detectAsync.
    builder3.setRunningMode(RunningMode.LIVE_STREAM);
    detector = FaceDetector.createFromOptions(context, builder3.build());
    lifecycle.addObserver(this);
  }

  /**
   * Sets -1, the state that run records when a face is found.
   */
  public final void onEmpty() {
    fragment.captureState = -1;
  }

  /** A frame with no face blocks capture (state 1); any face lets it run again. */
  @Override
  public final void run(FaceDetectorResult result, MPImage input) {
    if (result.detections().isEmpty()) {
      fragment.captureState = 1;
    } else {
      onEmpty();
    }
  }

  /** A failed detection blocks capture with state 0, as a failed submission does in analyze. */
  @Override
  public final void onError(RuntimeException e) {
    fragment.captureState = 0;
  }

  @Override
  public final void analyze(ImageProxy imageProxy) {
    
    try {
      // Live-stream detection needs timestamps that increase from frame to frame, and the
      // monotonic uptime clock gives them.
      long uptimeMillis = SystemClock.uptimeMillis();
      MPImage detectionInput = null;
      if (imageProxy.getImage() != null) {
        Image mediaImage = imageProxy.getImage();
        detectionInput = new MediaImageBuilder(mediaImage).build();
      } else {
        // Frames without a backing media image go through a Bitmap conversion instead.
        Bitmap bitmap = imageProxy.toBitmap();
        detectionInput = new BitmapImageBuilder(bitmap).build();
      }

      // The frame comes as the sensor is mounted: the detector turns it upright first.
      ImageProcessingOptions upright = ImageProcessingOptions.builder()
          .setRotationDegrees(imageProxy.getImageInfo().getRotationDegrees()).build();
      // Returns without waiting; the result reaches run or onError later.
      detector.detectAsync(detectionInput, upright, uptimeMillis);

    } catch (Exception e) {
      fragment.captureState = 0;
    }
    // Closed on every path so CameraX can deliver the next frame to the analyzer.
    imageProxy.close();
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) {
    // Releases the detector once the observed lifecycle ends.
    detector.close();
  }
}
