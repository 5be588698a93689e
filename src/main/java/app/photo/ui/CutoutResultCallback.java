/*
 * Receives the cutout tool's output for two positioning screens, choosing the screen by kind: kind
 * 0 treats owner as a ChangeBgPositionFragment, and any other kind as a PositionAdjustFragment. A
 * result and a preview are handled the same way. The fragment stores the bitmap and the cutout
 * parameter, and the photo view's gesture controller is reset to the new bitmap with no rotation
 * and an identity matrix and laid out again. Then the fragment resets its controls. For a
 * PositionAdjustFragment a copy of the bitmap also goes to the PortraitViewModel. Closing the tool
 * puts the host window back into edge-to-edge drawing with transparent system bars.
 */
package app.photo.ui;

import app.backgrounds.tasks.PortraitViewModel;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.cutout.model.CutoutParameter;
import com.fenvaro.photos.id.common.ui.fragment.ChangeBgPositionFragment;
import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment;
import com.fenvaro.photos.id.common.widgets.PositionPhotoView;

import cutout.CutoutListener;

import feedback.ui.BaseFragment;

import app.idphoto.PhotoGestureController;

import display.CutoutHelper;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.internal.Intrinsics;

public final class CutoutResultCallback extends CutoutListener {
  public final int kind;
  public final BaseFragment owner;


  public CutoutResultCallback(BaseFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onResult(Bitmap bitmap, CutoutParameter parameter) {
    switch(kind) {


      case 0:
      ChangeBgPositionFragment fragment = (ChangeBgPositionFragment) owner;
      fragment.bitmap = bitmap;
      PositionPhotoView photoView = fragment.photoView;
      PhotoGestureController controller = photoView.cropHelper;
      // With no gesture controller the bitmap and parameter are still stored and resetView runs,
      // but the view is not laid out again.
      if (controller != null) {
        controller.bitmap = bitmap;
        // Both rotation fields return to 0 and the matrix to identity, so the new bitmap starts
        // unrotated and untransformed rather than keeping the previous image's placement.
        controller.startRotation = 0.0f;
        controller.rotation = 0.0f;
        controller.imageMatrix.reset();
        photoView.requestLayout();
      }
      fragment.cutoutParameter = parameter;
      fragment.resetView();
      return;

      default:
      PositionAdjustFragment fragment1 = (PositionAdjustFragment) owner;
      fragment1.originalBitmap = bitmap;

      PositionPhotoView positionPhotoView = fragment1.photoView;
      // A missing photo view fails here with a NullPointerException, after originalBitmap has been
      // set but before any other state is touched.
      Intrinsics.checkNotNull(positionPhotoView);

      // Reads back the bitmap just stored, so the controller and the fragment hold the same
      // object.
      Bitmap bitmap2 = fragment1.originalBitmap;
      PhotoGestureController controller2 = positionPhotoView.cropHelper;
      if (controller2 != null) {
        controller2.bitmap = bitmap2;
        controller2.startRotation = 0.0f;
        controller2.rotation = 0.0f;
        controller2.imageMatrix.reset();
        positionPhotoView.requestLayout();
      }

      // A null bitmap still clears the photo view but leaves the view model's portrait unchanged.
      // The view model gets a copy, as the view recycles its own when the screen goes.
      if (bitmap != null) {
        ((PortraitViewModel) fragment1.viewModel.getValue()).setPortraitBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
      }

      fragment1.cutoutParameter = parameter;
      fragment1.resetValue();
      return;


    }

  }

  @Override
  public void onPreview(Bitmap bitmap, CutoutParameter parameter) {

    // Does the same work as onResult, so each preview also replaces the bitmap, resets the gesture
    // state and, for a PositionAdjustFragment, pushes a fresh copy to the view model.
    switch(kind) {


      case 0:
      ChangeBgPositionFragment fragment = (ChangeBgPositionFragment) owner;
      fragment.bitmap = bitmap;
      PositionPhotoView photoView = fragment.photoView;
      PhotoGestureController controller = photoView.cropHelper;
      if (controller != null) {
        controller.bitmap = bitmap;
        controller.startRotation = 0.0f;
        controller.rotation = 0.0f;
        controller.imageMatrix.reset();
        photoView.requestLayout();
      }
      fragment.cutoutParameter = parameter;
      fragment.resetView();
      return;

      default:
      PositionAdjustFragment fragment1 = (PositionAdjustFragment) owner;
      fragment1.originalBitmap = bitmap;

      PositionPhotoView positionPhotoView = fragment1.photoView;
      Intrinsics.checkNotNull(positionPhotoView);

      Bitmap bitmap2 = fragment1.originalBitmap;
      PhotoGestureController controller2 = positionPhotoView.cropHelper;
      if (controller2 != null) {
        controller2.bitmap = bitmap2;
        controller2.startRotation = 0.0f;
        controller2.rotation = 0.0f;
        controller2.imageMatrix.reset();
        positionPhotoView.requestLayout();
      }

      if (bitmap != null) {
        ((PortraitViewModel) fragment1.viewModel.getValue()).setPortraitBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
      }

      fragment1.cutoutParameter = parameter;
      fragment1.resetValue();
      return;


    }
  }

  @Override
  public void onClose() {

    switch(kind) {


      case 0:

      // requireActivity throws IllegalStateException when the fragment is detached; that is caught
      // and logged instead of propagating.
      try {
        ChangeBgPositionFragment fragment = (ChangeBgPositionFragment) owner;
        FragmentActivity fragmentHostActivity = fragment.requireActivity();
        Window window = fragmentHostActivity.getWindow();
        // With the decor not fitting system windows, content draws behind the status and
        // navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        // the light bars of the screen under the cutout's dark ones
        insetsController.setAppearanceLightStatusBars(true);
        // Color 0 is fully transparent ARGB, letting that content show through the bars.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        // Older releases skip the cutout helper entirely.
        if (Build.VERSION.SDK_INT >= 28) {
          CutoutHelper.apply(window.getAttributes());
        }
      } catch (IllegalStateException ex) {
        String errorMessage = ex.getMessage();
        Log.e("ChangeBgPositionFragmen", "onClose: " + errorMessage);
      }

      return;

      default:

      try {
        PositionAdjustFragment fragment = (PositionAdjustFragment) owner;
        FragmentActivity activity = fragment.requireActivity();
        Window window2 = activity.getWindow();
        // Same window restoration as kind 0, logged under the other screen's tag.
        WindowCompat.setDecorFitsSystemWindows(window2, false);
        View decorView2 = window2.getDecorView();
        WindowInsetsControllerCompat insetsController2 = new WindowInsetsControllerCompat(window2, decorView2);
        insetsController2.setAppearanceLightStatusBars(true);
        window2.setStatusBarColor(0);
        window2.setNavigationBarColor(0);
        if (Build.VERSION.SDK_INT >= 28) {
          CutoutHelper.apply(window2.getAttributes());
        }
      } catch (IllegalStateException ex2) {
        String errorMessage2 = ex2.getMessage();
        Log.e("PositionAdjustFragment", "onClose: " + errorMessage2);
      }

      return;


    }

  }
}
