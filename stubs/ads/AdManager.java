// Stand-in for the ad SDK's interstitial manager, which can't be had here: no interstitial ad is
// ever loaded, so showInterstitial shows nothing and answers false (the caller navigates at once).
// Called members only.
package ads;

import android.app.Activity;
import android.app.Application;

public final class AdManager {
    private static AdManager instance;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Application application) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Shows an interstitial ad if one is loaded; true when one is shown. No ad here. */
    public boolean showInterstitial(Activity activity, Runnable onDismissed) {
        return false;
    }
}
