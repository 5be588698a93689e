package app.photoid;

import android.content.Context;

/**
 * Add-on manager of the application component, built from the application context
 * (ContextProviderFactory variant 1).
 */
public final class AddonManager {
    public final Context context;

    public AddonManager(Context context) {
        this.context = context;
    }
}
