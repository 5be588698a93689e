/*
 * Tracks banner slots by id and alternates their type. createBanner registers a new id, uses the
 * shared counter in AdPeriodState to pick type 1 or 0, and records the choice. destroyBanner
 * removes the id and acts on the recorded type. While enabled is true, createBanner instead
 * removes any active banner with that id and hides the layout.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ads.open.AppOpenAdsManager;

import com.google.android.gms.internal.measurement.d1_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class AdPeriodUtils {
    public static boolean enabled;

    public static void createBanner(int ulid, Fragment fragment, ViewGroup adLayout) {
        if (enabled) {
            if (activeIds.contains(ulid)) destroyBanner(ulid, fragment, adLayout);
            adLayout.setVisibility(View.GONE);
        } else {
            // Repeat calls for an id that is still active do nothing, so the rotation advances
            // only for new ids.
            if (!activeIds.contains(ulid)) {
                activeIds.add(ulid);
                // With the counter starting at 2, the first new id gets type 1 (3 >= 2, reset to
                // 0), the second gets type 0 (counter 1), and the third gets type 1 (counter 2).
                // Types keep alternating after that.
                AdPeriodState.bannerCounter++;
                Map<Integer, Integer> bannerTypes = AdPeriodState.bannerTypes;
                if (AdPeriodState.bannerCounter >= 2) {
                    AdPeriodState.bannerCounter = 0;
                    bannerTypes.put(ulid, 1);
                    Log.e("AdPeriodUtilsTest", "AdPeriodUtils--createAlwaysCollapsibleBanner: " + ulid);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        Application application = activity.getApplication();
                        AppOpenAdsManager manager = AppOpenAdsManager.getInstance(application);
                        ArrayList pendingItems = manager.adListeners;
                        // Listeners are notified only when the manager has some registered.
                        if (!pendingItems.isEmpty()) {
                            AppOpenAdsManager.notifyListeners(manager, pendingItems.listIterator());
                        }
                        try {
                            // Any exception from this call is caught and dropped, so a failure
                            // here does not leave createBanner.
                            d1_2.s(fragment.getView(), adLayout);
                        } catch (Exception e) {
                        }
                    } else {
                        // Without an activity the manager step is skipped, but the same view call
                        // still runs.
                        try {
                            d1_2.s(fragment.getView(), adLayout);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    bannerTypes.put(ulid, 0);
                    Log.e("AdPeriodUtilsTest", "AdPeriodUtils--createAdaptiveBanner: " + ulid);
                }
            }
        }
    }

    public static void destroyBanner(int ulid, Fragment fragment, ViewGroup adLayout) {
        activeIds.remove(ulid);
        // The type entry stays in bannerTypes after removal, so a later destroy of the same id
        // still finds it.
        Integer type = AdPeriodState.bannerTypes.get(ulid);
        if (type != null && type == 1) {
            Log.e("AdPeriodUtilsTest", "AdPeriodUtils--destroyAlwaysCollapsibleBanner: " + ulid);
            Activity activity = fragment.getActivity();
            if (activity != null) AppOpenAdsManager.getInstance(activity.getApplication()).onAppPaused();
        } else if (type != null && type == 0) {
            Log.e("AdPeriodUtilsTest", "AdPeriodUtils--destroyAdaptiveBanner: " + ulid);
        }
    }

    /**
     * Ids with a live banner, in insertion order, shared across all callers.
     */
    public static final LinkedHashSet<Integer> activeIds = new LinkedHashSet<>();
}
