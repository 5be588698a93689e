/*
 * Declares an abstract preference store that is both a SharedPreferences and its own change
 * listener, with one static weak-keyed cache shared across instances.
 */
package com.fenvaro.lib.cameracompat.preferences;

import android.content.SharedPreferences;

import androidx.preference.f_2;

import java.util.WeakHashMap;

public abstract class CameraPreferenceStore extends f_2 implements SharedPreferences,
        SharedPreferences.OnSharedPreferenceChangeListener {

    public static final WeakHashMap cache = new WeakHashMap();
}
