/*
 * Holds a Context that serves three jobs: building a context-based model loader, telling whether
 * the current binder caller is an instant app, and looking up package info through the package
 * manager.
 */
package app.loader;

import loading.ContextModelLoader;
import loading.ModelLoader;
import loading.ModelLoaderFactory;
import loading.MultiModelLoaderFactory;

import checks.Preconditions;

import instantapp.InstantApps;

import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

public final class PackageInfoProvider implements ModelLoaderFactory {

    public final Context context;

    /**
     * The application context is kept instead of the service itself, and both are null-checked, so
     * a null service or context fails here rather than later.
     */
    public PackageInfoProvider(Service service) {
        Preconditions.checkNotNull(service);
        Context applicationContext = service.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new ContextModelLoader(this.context, 2);
    }

    public boolean isCallerInstantApp() {
        PackageManager packageManager;
        String nameForUid;
        // A call from this same process is checked against this app's own context.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp(this.context);
        }
        // PackageManager.isInstantApp(String) exists only from API 26, so older versions answer
        // false, as does a caller uid that has no package name.
        if (Build.VERSION.SDK_INT < 26 || (nameForUid = (packageManager = this.context.getPackageManager()).getNameForUid(Binder.getCallingUid())) == null) {
            return false;
        }
        return packageManager.isInstantApp(nameForUid);
    }

    /**
     * The parameter order is reversed from PackageManager.getPackageInfo; it throws
     * NameNotFoundException when the package is not installed.
     */
    public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Unlike the service constructor, the context is stored as given, with no null check and no
     * switch to the application context.
     */
    public PackageInfoProvider(Context context) {
        this.context = context;
    }
}
