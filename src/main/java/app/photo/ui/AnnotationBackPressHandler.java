package app.photo.ui;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.fenvaro.photos.id.fragment.AnnotationFragment;

/**
 * Back on the caption screen (kind 6 of the merged BackPressHandler, moved out of it).
 */
public final class AnnotationBackPressHandler extends OnBackPressedCallback {
  public final AnnotationFragment target;

  public AnnotationBackPressHandler(AnnotationFragment target) {
    super(true);
    this.target = target;
  }

  @Override
  public void handleOnBackPressed() {
      AnnotationFragment fragment4 = target;
      // While the fragment is added, each press shows or closes the question whether to leave.
      if (fragment4.isAdded()) {
        if(fragment4.memoryCheckSaver.isShowing()) {
          fragment4.memoryCheckSaver.dismiss();
        } else {
          fragment4.memoryCheckSaver.show();
        }
        return;
      }
      // Disabling first makes the activity's back dispatch skip this callback instead of
      // re-entering it; it is re-enabled afterwards.
      setEnabled(false);
      ComponentActivity activity4 = fragment4.getActivity();
      if (activity4 != null) {
        activity4.onBackPressed();
      }
      setEnabled(true);
  }
}
