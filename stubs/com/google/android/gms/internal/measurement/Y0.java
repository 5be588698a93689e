// Stand-in for Google Play services' measurement/ads SDK (com.google.android.gms.internal.measurement):
// not part of this build.
package com.google.android.gms.internal.measurement;

/**
 * k() hands out the SDK's instance for the current app, which the gallery picker asks for before
 * offering its collect prompt. Without the SDK there is none.
 */
public final class Y0 {
    private Y0() {
    }

    public static Object k() {
        return null;
    }
}
