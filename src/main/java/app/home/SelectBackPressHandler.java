/*
 * Back on "my ID photos": while selection mode is on, back only leaves it; otherwise the nav
 * controller goes up, and nothing happens when there is none.
 */
package app.home;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.NavController;

/**
 * Back on "my ID photos" (PhotoSelectFragment's role of the merged BackPressHandler, kind 13).
 */
public final class SelectBackPressHandler extends OnBackPressedCallback {
  public final PhotoSelectFragment fragment;

  public SelectBackPressHandler(PhotoSelectFragment fragment) {
    // Enabled from the start, so it takes each back press while registered.
    super(true);
    this.fragment = fragment;
  }

  @Override
  public void handleOnBackPressed() {
    PhotoSelectFragment fragment12 = this.fragment;
    if (fragment12.selectionMode) {
      fragment12.setSelectionMode(false);
      return;
    }
    NavController navController6 = fragment12.getNavController();
    if (navController6 != null) {
      navController6.navigateUp();
    }
  }
}
