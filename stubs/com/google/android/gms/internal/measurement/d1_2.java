// Stand-in for the ad SDK's banner loader (the code reaches it as d1_2.s(root view, ad container)),
// which can't be had here: no banner ad is ever loaded, the container stays empty. Called members
// only. y stands in for the in-house promotion library's exit prompt (the home back press): it
// hands the app a view that asks whether to leave (listener.showContent); "leave" reports the
// choice (listener.onClose()), "stay" (2131297222) is the app's to close.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import callbacks.ClickListener;

import com.fenvaro.photos.id.R;

public final class d1_2 {
    private d1_2() {
    }

    /** Loads a banner for the screen whose root view is given into the container: no ad here. */
    public static void s(View root, ViewGroup adContainer) {
    }

    /** The exit prompt for the app of that package. */
    public static void y(Activity activity, String packageName, ClickListener listener) {
        View prompt = LayoutInflater.from(activity).inflate(R.layout.promo_exit_prompt, null);
        prompt.findViewById(R.id.promo_exit_leave).setOnClickListener(v -> listener.onClose());
        listener.showContent(prompt);
    }
}
