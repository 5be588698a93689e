package app.photoid;

import android.content.Context;

import app.autocloth.AutoClothAddon;
import app.backgrounds.tasks.StateUpdater;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import install.FailureState;

import java.util.ArrayList;

/**
 * Add-on manager of the application component, built from the application context
 * (ContextProviderFactory variant 1): the auto clothes add-on, a Play Feature Delivery module
 * installed on request, and the view models' state updaters that follow its install.
 */
public final class AddonManager {
    public final Context context;
    /** The add-on's module. */
    public final String moduleName = "autoclothes";
    public final SplitInstallManager installManager;
    /** Updaters of the view models that follow the install (locked on this manager). */
    public final ArrayList<StateUpdater> listeners = new ArrayList<>();
    public boolean installed;
    /** The install session started last. */
    public int sessionId;

    public final OnSuccessListener<Integer> successListener = id -> sessionId = id;
    /** A refused install: each view model's state becomes the failure. */
    public final OnFailureListener failureListener = e -> {
        int code = e instanceof SplitInstallException ? ((SplitInstallException) e).getErrorCode() : 0;
        synchronized (this) {
            for (StateUpdater updater : listeners) {
                updater.update(new FailureState(code));
            }
        }
    };

    public AddonManager(Context context) {
        this.context = context;
        this.installManager = SplitInstallManagerFactory.create(context);
        this.installed = installManager.getInstalledModules().contains(moduleName);
    }

    public boolean isInstalled() {
        return installed;
    }

    /**
     * The add-on can be had: installed, or installed on request.
     */
    public boolean getAvailable() {
        return installed || installManager != null;
    }

    /**
     * Auto clothes needs the pro version.
     */
    public boolean getPremium() {
        return billing.PurchaseStore.INSTANCE.getPurchase() != null;
    }

    /**
     * The add-on of the installed module (its entry class comes with the module); none while it is
     * not installed.
     */
    public static AutoClothAddon createAddon(Context context, Object listener) {
        throw new IllegalStateException("AutoClothAddon is not installed");
    }
}
