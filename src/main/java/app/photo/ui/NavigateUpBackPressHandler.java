package app.photo.ui;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Back press of the specification catalogue and the country list (BackPressHandler kinds 12 and 0):
 * goes up one destination in the navigation graph. Starts enabled.
 */
public final class NavigateUpBackPressHandler extends OnBackPressedCallback {
  public final Fragment fragment;

  public NavigateUpBackPressHandler(Fragment fragment) {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public void handleOnBackPressed() {
    NavController navController = NavHostFragment.findNavController(fragment);
    navController.navigateUp();
  }
}
