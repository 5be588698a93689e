package app.photo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.d_2;
import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;

import java.util.Optional;

import kotlin.jvm.internal.Intrinsics;
import imaging.BitmapSource;
import imaging.DetectionInput;
import imaging.MediaImageSource;
import detection.BaseOptions;
import detection.DetectionListener;
import facedetection.FaceDetectorOptionsBuilder;
import facedetection.FaceDetector;
import facedetection.ViewState;
import options.BaseOptionsBuilder;
import camera.Analyzer;
import camera.CameraImage;
import camera.ImageProxy;

/**
 * Hands camera frames to the detector asynchronously. Results and errors come back to this object
 * as the listener.
 */
public final class FaceDetectionAnalyzer implements DefaultLifecycleObserver, Analyzer, DetectionListener {
  public final CameraXFragment fragment;
  public final ViewState detector;

  public FaceDetectionAnalyzer(CameraXFragment fragment, Context context, Lifecycle lifecycle) {
    Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    this.fragment = fragment;
    BaseOptionsBuilder builder = BaseOptions.builder();
    builder.modelPath = Optional.of("blaze_face_short_range.tflite");
    BaseOptions options = builder.build();
    FaceDetectorOptionsBuilder builder3 = FaceDetector.builder();
    builder3.baseOptions = options;
    // Faces scored below 0.6 are not reported.
    builder3.minDetectionConfidence = 0.6f;
    builder3.resultListener = Optional.of(this);
    builder3.errorListener = Optional.of(this);
    builder3.runningMode = 3;
    detector = ViewState.create(context, builder3.build());
    // Registering here lets onDestroy close the detector together with the lifecycle.
    lifecycle.addObserver(this);
  }

  @Override
  public final void onEmpty() {
    fragment.captureState = -1;
  }

  @Override
  public final void analyze(ImageProxy imageProxy) {
    CameraImage imageRef = imageProxy.image;
    try {
      // uptimeMillis is monotonic, so successive frames get increasing timestamps even if the wall
      // clock changes.
      long uptimeMillis = SystemClock.uptimeMillis();
      DetectionInput detectionInput = null;
      // The media image is used directly when present. Otherwise the frame is converted to a
      // bitmap first.
      if (imageRef.getMediaImage() != null) {
        Image mediaImage = imageRef.getMediaImage();
        detectionInput = new DetectionInput(new MediaImageSource(mediaImage), mediaImage.getWidth(), mediaImage.getHeight());
      } else {
        Bitmap bitmap = d_2.g(imageProxy);
        detectionInput = new DetectionInput(new BitmapSource(bitmap), bitmap.getWidth(), bitmap.getHeight());
      }

      detector.detectAsync(detectionInput, uptimeMillis);

    } catch (Exception e) {
      // Any failure in conversion or submission sets captureState to 0 instead of propagating.
      fragment.captureState = 0;
    }
    // Runs after the try, so the frame is released whether or not detection succeeded.
    imageProxy.close();
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) {
    detector.close();
  }
}
