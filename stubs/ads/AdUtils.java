// Stand-in for the ad SDK's banner helper, which can't be had here: no banner is ever loaded into
// an ad slot, so releasing a slot only clears whatever the container holds. Called members only.
package ads;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class AdUtils {
    private AdUtils() {
    }

    /** Releases the banner of the slot requestTypeId shown in container by fragment. */
    public static void releaseAd(int requestTypeId, Fragment fragment, FrameLayout container) {
        container.removeAllViews();
    }
}
