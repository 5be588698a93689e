package app.photo.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;

/**
 * Receives the still picture of CameraXFragment: turns it upright (and mirrors a front-camera shot
 * while "key-setting-mirror" is on), then opens the photo preview with the bitmap under
 * "bitmapBinder" and the camera's own arguments ("specific").
 */
public final class CaptureResultCallback extends ImageCapture.OnImageCapturedCallback {
  private static final String TAG = "CaptureResultCallback";

  public final CameraXFragment fragment;

  public CaptureResultCallback(CameraXFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCaptureSuccess(@NonNull ImageProxy image) {
    Bitmap bitmap;
    try {
      Bitmap frame = image.toBitmap();
      Matrix matrix = new Matrix();
      matrix.postRotate(image.getImageInfo().getRotationDegrees());
      // Lens index 0 is the front camera.
      if (fragment.getLensFacingIndex() == 0
          && fragment.getSharedPreferences().getBoolean("key-setting-mirror", true)) {
        matrix.postScale(-1f, 1f);
      }
      bitmap = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
    } finally {
      image.close();
    }
    // The picture may arrive after the fragment has left the screen.
    if (!fragment.isAdded()) {
      return;
    }
    Bundle bundle = new Bundle();
    Bundle arguments = fragment.getArguments();
    if (arguments != null) {
      bundle.putAll(arguments);
    }
    bundle.putBinder("bitmapBinder", new BitmapAidlStub(0, bitmap));
    fragment.navigateWithAd(R.id.action_cameraXFragment_to_photoPreviewFragment, bundle);
  }

  @Override
  public void onError(@NonNull ImageCaptureException exception) {
    Log.e(TAG, "takePicture failed: " + exception.getImageCaptureError(), exception);
  }
}
