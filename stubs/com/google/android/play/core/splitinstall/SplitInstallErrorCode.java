// Stand-in for Play Feature Delivery's error codes (see SplitInstallManager): the one it answers.
package com.google.android.play.core.splitinstall;

public final class SplitInstallErrorCode {
    /** The module is not available to this device. */
    public static final int MODULE_UNAVAILABLE = -2;
}
