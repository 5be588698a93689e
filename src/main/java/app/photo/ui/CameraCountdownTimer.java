/*
 * Runs a capture countdown for the camera screen, ticking once a second. Each tick writes the
 * seconds left, rounded up, into the countdown text and shows it. The finish hides the text and
 * takes a picture with the fragment's ImageCapture, delivering the result to its capture callback
 * on the main thread. Both steps throw UninitializedPropertyAccessException if the fragment's view
 * binding is null.
 */
package app.photo.ui;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;
import androidx.core.content.ContextCompat;

import binding.FragmentCameraXBinding;

import androidx.camera.core.ImageCapture;

public final class CameraCountdownTimer extends CountDownTimer {
  public final CameraXFragment fragment;

  public CameraCountdownTimer(CameraXFragment fragment, long millisInFuture) {
    // Ticks every 1000 ms, while millisInFuture sets the countdown length.
    super(millisInFuture, 1000);
    this.fragment = fragment;
  }

  @Override
  public final void onFinish() {
    CameraXFragment fragment = this.fragment;

    FragmentCameraXBinding animatableTransform = fragment.viewBinding;
    if(animatableTransform != null) {

      AppCompatTextView appCompatTextView = (AppCompatTextView) animatableTransform.cameraCountdownTxt;
      appCompatTextView.setVisibility(View.GONE);

      ImageCapture capture = fragment.getImageCapture();
      // Without an ImageCapture the text is hidden but no picture is taken.
      if(capture != null) {


        capture.takePicture(ContextCompat.getMainExecutor(fragment.requireContext()), fragment.getImageCaptureCallback());


      }

    } else {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
      throw null;
    }

  }

  @Override
  public final void onTick(long millisUntilFinished) {
    CameraXFragment fragment = this.fragment;
    FragmentCameraXBinding animatableTransform = fragment.viewBinding;
    if(animatableTransform != null) {

      // Integer division drops the partial second and adding 1 rounds up, so 2950 ms shows 3 and
      // 999 ms shows 1.
      String textString = String.valueOf((int) (millisUntilFinished / 1000) + 1);
      AppCompatTextView appCompatTextView = (AppCompatTextView) animatableTransform.cameraCountdownTxt;
      appCompatTextView.setText(textString);

      FragmentCameraXBinding animatableTransform2 = fragment.viewBinding;
      if(animatableTransform2 != null) {

        AppCompatTextView appCompatTextView2 = (AppCompatTextView) animatableTransform2.cameraCountdownTxt;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "cameraCountdownTxt");
        appCompatTextView2.setVisibility(View.VISIBLE);


      } else {
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
      }


    } else {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
      throw null;
    }

  }
}
