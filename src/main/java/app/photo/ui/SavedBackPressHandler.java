package app.photo.ui;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import app.promo.PromoState;
import com.fenvaro.photos.id.fragment.SavedFragment;
import contact.ContactInfo;
import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.dialog.e_2;

/**
 * Back on the saved screen (kind 11 of the merged BackPressHandler, moved out of it): it goes
 * back to the home screen, past the editor, and now and then offers the rate prompt.
 */
public final class SavedBackPressHandler extends OnBackPressedCallback {
  public final SavedFragment target;

  public SavedBackPressHandler(SavedFragment target) {
    super(true);
    this.target = target;
  }

  @Override
  public void handleOnBackPressed() {
      SavedFragment fragment10 = target;
      NavController navController4 = fragment10.getNavController();


      if (navController4 != null) {
        // Back to the home screen (homeFragment), whatever lies between.
        navController4.popBackStack(2131296941, false, false);
      }

      FragmentActivity activity5 = fragment10.requireActivity();

      // The shared preferences are cached lazily on first use.
      SharedPreferences sharedPrefs = PromoState.m;
      if (sharedPrefs == null) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity5);
        PromoState.m = sharedPrefs;
      }


      SharedPreferences sharedPrefs2 = PromoState.m;
      boolean appRate = false;


      // Offered only when APP_RATE is false or unset and PromoState.p is false.
      boolean showRateDialog = (sharedPrefs2 != null ? !sharedPrefs2.getBoolean("APP_RATE", appRate) : !appRate)
        && !PromoState.p;
      if (showRateDialog) {
        SharedPreferences sharedPrefs3 = PromoState.m;
        long rateCount = sharedPrefs3.getLong("rate_dialog_showed_count", 0L);
        // the rating dialog is offered only on odd show counts
        boolean oddCount = rateCount % 2 != 0L;
        if (oddCount) {
          // the promotion library's rate prompt, with the app's contact, as the home's back does
          Application application = activity5.getApplication();
          if (application instanceof AbstractApplication) {
            ContactInfo rateParams = ((AbstractApplication) application).getContactInfo();
            if (rateParams != null && rateParams.appId != null) {
              PromoState.p = true;
              e_2.q0(activity5.getSupportFragmentManager(), rateParams.email, rateParams.appId);
            }
          }
        }
      }
  }
}
