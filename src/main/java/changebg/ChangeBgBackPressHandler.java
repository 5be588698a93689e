package changebg;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.fenvaro.photos.id.common.ui.fragment.ChangeBackgroundFragment;

/**
 * Back on the change-background screen (kind 7 of app.photo.ui.BackPressHandler, moved out of
 * it): the screen is left by navigating up unless it holds back to ask whether to save its draft;
 * while it is not added the press is only consumed.
 */
public final class ChangeBgBackPressHandler extends OnBackPressedCallback {
    public final ChangeBackgroundFragment fragment;

    public ChangeBgBackPressHandler(ChangeBackgroundFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (fragment.isAdded() && !fragment.interceptBack(fragment.requireContext())) {
            try {
                NavHostFragment.findNavController(fragment).navigateUp();
            } catch (IllegalStateException ex) {
                Log.e("ChangePhotoBackgroundFragment", "handleOnBackPressed: ", ex);
            }
        }
    }
}
