/*
 * Handles back on the print preview. A visible bottom panel or side panel is handled first, each
 * through its animate call with false, and the press ends there. Otherwise it navigates up and
 * disables itself.
 */
package app.photo.ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

/**
 * Back on the print preview (kind 10 of the merged BackPressHandler): an open panel closes first,
 * then the screen goes up.
 */
public final class PrintBackPressHandler extends OnBackPressedCallback {
  public final PrintPreviewFragment target;

  public PrintBackPressHandler(PrintPreviewFragment target) {
    super(true);
    this.target = target;
  }

  @Override
  public void handleOnBackPressed() {
    PrintPreviewFragment fragment9 = this.target;

    // A visible closeButton marks the bottom panel as open. During an animation the press is
    // consumed and nothing happens.
    boolean visible3 = fragment9.closeButton.getVisibility() == View.VISIBLE;
    if (visible3) {
      boolean animating = fragment9.isAnimating;
      if (!animating) {
        boolean animate = false;
        fragment9.animateBottomPanel(animate);
      }
      return;
    }


    // The side panel is checked only after the bottom panel, and the same rule applies while
    // animating.
    boolean visible4 = fragment9.sidePanel.getVisibility() == View.VISIBLE;
    if (visible4) {
      boolean animating = fragment9.isAnimating;
      if (!animating) {
        boolean animate = false;
        fragment9.animateSidePanel(animate);
      }
      return;
    }


    FragmentActivity fragmentHostActivity = fragment9.requireActivity();
    NavController previewNavController = Navigation.findNavController(fragmentHostActivity, 2131296871);
    previewNavController.navigateUp();
    // Once disabled, later presses pass to the dispatcher's other callbacks.
    setEnabled(false);
    return;
  }
}
