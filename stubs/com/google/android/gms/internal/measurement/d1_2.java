// Stand-in for the ad SDK's banner loader (the code reaches it as d1_2.s(root view, ad container)),
// which can't be had here: no banner ad is ever loaded, the container stays empty. Called members
// only.
package com.google.android.gms.internal.measurement;

import android.view.View;
import android.view.ViewGroup;

public final class d1_2 {
    private d1_2() {
    }

    /** Loads a banner for the screen whose root view is given into the container: no ad here. */
    public static void s(View root, ViewGroup adContainer) {
    }
}
