package X4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.photoid.AddonManager;

/**
 * The add-on view model: the one view model of the app's view-model component
 * (app.photoid.ApplicationHolder, keyed by this class in ViewModelFactoryProvider), built from the
 * application and the application component's add-on manager.
 */
public final class p_2 extends AndroidViewModel {

    public final AddonManager addonComponent;

    public p_2(Application application, AddonManager addonManager) {
        super(application);
        this.addonComponent = addonManager;
    }
}
