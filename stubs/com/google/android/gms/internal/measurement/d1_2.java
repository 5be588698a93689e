// Stand-in for the ad SDK's banner loader (the code reaches it as d1_2.s(root view, ad container)),
// which can't be had here: no banner ad is ever loaded, the container stays empty. Called members
// only. y stands in for the in-house promotion library's exit/rate prompt (the home back press):
// its UI can't be had here, so it acts as if the user chose to leave (listener.onClose()).
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import callbacks.ClickListener;

public final class d1_2 {
    private d1_2() {
    }

    /** Loads a banner for the screen whose root view is given into the container: no ad here. */
    public static void s(View root, ViewGroup adContainer) {
    }

    /** The exit/rate prompt for the app of that package: no prompt here, the app closes. */
    public static void y(Activity activity, String packageName, ClickListener listener) {
        listener.onClose();
    }
}
