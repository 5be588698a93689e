/*
 * The manager's activity reference is the shared state: resume sets it, destroy clears it, and
 * only for kind 1. Every other kind, and the five remaining callbacks, leave it untouched.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.ads.open.AppOpenAdsManager;

/**
 * Activity callbacks of the ads helpers. Kind 1 keeps the app-open ads manager pointed at the
 * resumed activity that may show an ad (activities on its excluded list are skipped).
 */
public final class AdsActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    /**
     * For kind 1 this must be an AppOpenAdsManager, or the casts throw ClassCastException.
     */
    public final Object target;

    public AdsActivityCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (kind == 1) {
            AppOpenAdsManager manager = (AppOpenAdsManager) target;
            for (Class<?> excluded : manager.getExcludedActivities()) {
                // isInstance also matches subclasses of an excluded class, and an excluded
                // activity returns early, so the reference keeps its previous value.
                if (excluded.isInstance(activity)) {
                    return;
                }
            }
            manager.setActivityRef(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (kind == 1) {
            AppOpenAdsManager manager = (AppOpenAdsManager) target;
            WeakReference<?> ref = manager.getActivityRef();
            // The identity check means that when an older activity is destroyed, a reference
            // already replaced by a later activity is not cleared.
            if (ref != null && ref.get() == activity) {
                manager.setActivityRef(null);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
