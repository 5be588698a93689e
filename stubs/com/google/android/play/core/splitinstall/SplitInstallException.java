// Stand-in for Play Feature Delivery's install error (see SplitInstallManager).
package com.google.android.play.core.splitinstall;

public final class SplitInstallException extends RuntimeException {
    private final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
