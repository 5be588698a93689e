/*
 * Gives a FrameLayout the same edge-to-edge setup as the LinearLayout variant: it registers a
 * CallbackAdapter as insets listener, then changes the window by SDK level. It also calls
 * InsetsRequester.requestInsets on itself right after the listener is set. Once inflation ends it
 * finds the child with id fit_container and keeps it in fitContainer.
 */
package com.fenvaro.photos.gallery.simple.widget;

import app.callbacks.CallbackAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.j_2;

import java.util.WeakHashMap;

import view.InsetsControllerApi26;
import view.InsetsControllerApi30;
import view.InsetsControllerApi35;
import view.InsetsControllerLegacy;
import view.InsetsListeners;
import view.InsetsRequester;
import view.ViewRegistry;

public class SelectDetailFitSystemLayout extends FrameLayout {
    public static final int NO_FLAGS = 0;

    /**
     * Null until onFinishInflate runs, and stays null if no view in this hierarchy has the
     * fit_container id.
     */
    public ViewGroup fitContainer;

    public SelectDetailFitSystemLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setupForInsets(context);
    }

    private void setupForInsets(Context context) {
        CallbackAdapter listener = new CallbackAdapter(25, this);
        WeakHashMap views = ViewRegistry.views;
        InsetsListeners.setListener(this, listener);
        // Called only after setListener, so the listener is registered before insets are
        // requested.
        InsetsRequester.requestInsets(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With a non-Activity context no Window is reached and the window is left as it is.
            if (context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                j_2 windowInsetsControllerCompat = new j_2(this);
                // The level here is at least R, so InsetsControllerApi35 is used from Vanilla Ice
                // Cream upward and InsetsControllerApi30 below it.
                int vc= android.os.Build.VERSION.SDK_INT;
                (vc >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                        ? new InsetsControllerApi35(window, windowInsetsControllerCompat)
                       :vc >= Build.VERSION_CODES.R
                        ? new InsetsControllerApi30(window, windowInsetsControllerCompat)
                       : vc >= Build.VERSION_CODES.O
                        ? new InsetsControllerApi26(window, windowInsetsControllerCompat)
                       :new InsetsControllerLegacy(window, windowInsetsControllerCompat)).applyMode(2);
            }
        } else {
            setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // findViewById searches this view and its descendants; the cast throws ClassCastException
        // if the match is not a ViewGroup.
        fitContainer = (ViewGroup) findViewById(R.id.fit_container);
    }


}
