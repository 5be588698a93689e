/*
 * Handles clicks on the photo preview screen by kind. Kind 0 has the fragment send its photo
 * result back to the camera, and any other kind navigates up.
 */
package app.photo.ui;

import android.view.View;

import com.fenvaro.photos.id.common.ui.fragment.PhotoPreviewFragment;

import androidx.navigation.NavController;

public final class PhotoPreviewClickListener implements View.OnClickListener {
  public final int kind;
  public final PhotoPreviewFragment fragment;

  public PhotoPreviewClickListener(PhotoPreviewFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {

      case 0:
      PhotoPreviewFragment fragment = this.fragment;
      fragment.sendResultToCamera();
      return;

      default:
      PhotoPreviewFragment fragment2 = this.fragment;
      NavController navController = fragment2.getNavController();
      // With no navigation controller the click does nothing.
      if (navController != null) {
        navController.navigateUp();
      }
      return;






    }
  }
}
