/*
 * Sets up a LinearLayout to draw edge to edge as soon as it is built. setupForInsets registers a
 * CallbackAdapter as the view's insets listener through InsetsListeners, then changes the window:
 * on R and above through a version-specific insets controller when the context is an Activity, and
 * below R through system UI flags.
 */
package com.fenvaro.photos.gallery.simple.widget;

import app.callbacks.CallbackAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.j_2;

import java.util.WeakHashMap;

import view.InsetsControllerApi26;
import view.InsetsControllerApi30;
import view.InsetsControllerApi35;
import view.InsetsControllerLegacy;
import view.InsetsListeners;
import view.ViewRegistry;

public class FitSystemWindowLinearLayout extends LinearLayout {
    public static final int NO_FLAGS = 0;

    public FitSystemWindowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setupForInsets(context);
    }

    private void setupForInsets(Context context) {
        CallbackAdapter listener = new CallbackAdapter(24, this);
        WeakHashMap views = ViewRegistry.views;
        InsetsListeners.setListener(this, listener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and above, a context that is not an Activity gives no Window, so nothing more
            // is changed.
            if (context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                j_2 windowInsetsControllerCompat = new j_2(this);
               // In this branch the level is at least R, so InsetsControllerApi35 is picked from
               // Vanilla Ice Cream upward and InsetsControllerApi30 otherwise, and the chosen one
               // receives applyMode(2).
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
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content lay out behind the status bar
            // while the reported insets stay steady as bars show or hide.
            setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }



}
