/*
 * Detaches a layout-change listener from an ad container view when the observed lifecycle is
 * destroyed, so the listener is not left attached to the view after its owner ends.
 */
package net.fenvaro.android.xmlparser.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

class AdsUtils$1 implements DefaultLifecycleObserver {
    public final View.OnLayoutChangeListener layoutListener;
    public final ViewGroup viewGroup;

    public AdsUtils$1(FrameLayout viewGroup, AdsLayoutChangeListener onLayoutChangeListener) {
        this.viewGroup = viewGroup;
        this.layoutListener = onLayoutChangeListener;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.viewGroup.removeOnLayoutChangeListener(this.layoutListener);
    }
}
