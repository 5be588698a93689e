// Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery, served by no
// registry here; it installs modules through the Play Store): no module is installed, and an install
// request fails with MODULE_UNAVAILABLE, as on a device without the Play Store. Called members only.
package com.google.android.play.core.splitinstall;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Set;

public final class SplitInstallManager {
    public Set<String> getInstalledModules() {
        return Collections.emptySet();
    }

    public Task<Integer> startInstall(SplitInstallRequest request) {
        return Task.failed(new SplitInstallException(SplitInstallErrorCode.MODULE_UNAVAILABLE));
    }
}
