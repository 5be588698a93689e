/*
 * Each back press on the trim screen dismisses the fragment's permissionChecker if it shows, and
 * shows it otherwise. The press is never passed on.
 */
package app.photo.ui;

import androidx.activity.OnBackPressedCallback;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

/**
 * Back on the trim screen (kind 9 of the merged BackPressHandler).
 */
public final class TrimBackPressHandler extends OnBackPressedCallback {
  public final PhotoTrimFragment target;

  public TrimBackPressHandler(PhotoTrimFragment target) {
    super(true);
    this.target = target;
  }

  @Override
  public void handleOnBackPressed() {
      PhotoTrimFragment fragment8 = target;
      // When the fragment is not added, the press does nothing at all.
      if (fragment8.isAdded()) {
        if(fragment8.permissionChecker.isShowing()) {
          fragment8.permissionChecker.dismiss();
        } else {
          fragment8.permissionChecker.show();
        }
      }
  }
}
